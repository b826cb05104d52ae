/*
 * Checks the picture preview opened from a nine-picture grid: a tap on the grid starts the preview
 * at that picture, a tap on the preview closes it, and a long press offers saving to the gallery
 * and, for a picture holding a QR code, scanning it. The pictures are PNGs drawn here and served
 * by the mock server. openPreview builds the preview activity from an intent and waits until the
 * fragment for the wanted path shows a decoded bitmap; longPressForDialog then presses it and
 * waits for a new save dialog, and save runs the save and returns the saving dialog's last text.
 */
package com.valvobex.imagepickerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ally.libres.ninegrid.ImageInfo;
import com.ally.libres.ninegrid.NineGridView;
import com.belvera.NineGridViewClickAdapter;
import com.belvera.TestServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qbafb.ibrarybasic.SpfUtils;
import com.valvobex.imagepickerlibrary.view.CropDialog;
import com.valvobex.imagepickerlibrary.view.SavePicDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static com.belvera.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    private static final String PICS = "http://img.example/pics/";
    /**
     * Index 0 has no code, index 1 encodes a link under the shop URL set in the scan test, and
     * index 2 a link elsewhere.
     */
    private static final List<String> URLS = Arrays.asList(PICS + "plain.png", PICS + "shop.png", PICS + "other.png");

    /** A white picture, with a QR code of text drawn on it unless text is null. */
    private static Buffer picture(String text) throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // The code is encoded at the picture's own 300 by 300 size, so each pixel reads one matrix
        // cell; null text leaves the picture all white.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code != null && code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Callers clone this buffer for each reply so the shared bytes stay whole for later
        // requests.
        return new Buffer().write(png.toByteArray());
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Buffer plain = picture(null);
        Buffer shop = picture("http://shop.example/s9/goods/7");
        Buffer other = picture("http://other.example/page");
        TestServer.reply("plain.png", r -> new MockResponse().setBody(plain.clone()));
        TestServer.reply("shop.png", r -> new MockResponse().setBody(shop.clone()));
        TestServer.reply("other.png", r -> new MockResponse().setBody(other.clone()));
    }

    private Intent tapGridPicture(int index) {
        // A bare activity hosts the grid, and only bigImageUrl is set on each ImageInfo.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<ImageInfo> infos = new ArrayList<>();
        for (String url : URLS) {
            ImageInfo info = new ImageInfo();
            info.bigImageUrl = url;
            infos.add(info);
        }
        NineGridView grid = new NineGridView(host);
        grid.setAdapter(new NineGridViewClickAdapter(host, infos));
        host.setContentView(grid);
        grid.getChildAt(index).performClick();
        // Returns the intent that the grid's click adapter started from the host.
        return shadowOf(host).getNextStartedActivity();
    }

    /** Opens the preview at index, as a tap on the grid does, and waits for its picture. */
    private ImageView openPreview(int index, SavePreviewActivity[] opened) {
        return openPreview(tapGridPicture(index), URLS.get(index), opened);
    }

    private ImageView openPreview(Intent intent, String path, SavePreviewActivity[] opened) {
        // opened works as an out parameter: slot 0 receives the activity so the caller can check
        // it or read what it started.
        SavePreviewActivity activity = Robolectric.buildActivity(SavePreviewActivity.class, intent).setup().get();
        opened[0] = activity;
        ImageView[] preview = new ImageView[1];
        // Polls the fragments for the page whose PATH argument equals path and that has a view,
        // until its image holds a decoded BitmapDrawable.
        await(() -> {
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page instanceof SavePreviewFragment && path.equals(page.getArguments().getString(SavePreviewFragment.PATH)) && page.getView() != null) {
                    preview[0] = page.getView().findViewById(R.id.preview_image);
                }
            }
            return preview[0] != null && preview[0].getDrawable() instanceof BitmapDrawable;
        });
        return preview[0];
    }

    private static void touch(View view, boolean longPress) {
        long down = SystemClock.uptimeMillis();
        // Touches the centre of the 300-pixel picture; without an UP event the press stays down
        // and becomes a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 150, 150, 0));
        if (!longPress) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 150, 150, 0));
        }
        // One second of main-looper time outlasts the long-press timeout and runs pending tap
        // callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static SavePicDialog longPressForDialog(ImageView preview) {
        // The previous dialog is kept so the wait needs a new SavePicDialog, not one left from an
        // earlier press.
        Dialog before = ShadowDialog.getLatestDialog();
        touch(preview, true);
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SavePicDialog);
        return (SavePicDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void gridTapOpensThePreviewAtThatPictureAndATapClosesIt() {
        Intent intent = tapGridPicture(1);
        assertEquals(SavePreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(URLS, intent.getStringArrayListExtra("urls"));
        assertEquals(1, intent.getIntExtra("index", -1));

        SavePreviewActivity[] activity = new SavePreviewActivity[1];
        ImageView preview = openPreview(1, activity);
        // A 300-pixel-wide bitmap shows that the served picture was decoded at full size.
        assertEquals(300, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        touch(preview, false);
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void longPressOnAPlainPictureSavesItToTheGallery() {
        ImageView preview = openPreview(0, new SavePreviewActivity[1]);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Collects the bytes written to the gallery row URI ending in 1, where the save is
        // expected to write.
        shadowOf(preview.getContext().getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);

        SavePicDialog dialog = longPressForDialog(preview);
        // The plain picture has no QR code, so the scan option is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_scan).getVisibility());
        dialog.findViewById(R.id.tv_save).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        // Saving shows a CropDialog whose text changes to the saved message once the write is
        // done.
        assertTrue(saving instanceof CropDialog);
        TextView text = saving.findViewById(R.id.tv_crop);
        await(() -> "已保存到相册".equals(text.getText().toString()));
        assertTrue(gallery.size() > 0);
        // The inserted gallery row records the JPEG MIME type.
        assertEquals("image/JPEG", shadowOf(preview.getContext().getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The saving dialog closes by itself after showing the result.
        await(() -> !saving.isShowing());
    }

    /** Taps save on the long-press dialog and answers the saving dialog's last text once it closes. */
    private static String save(ImageView preview) {
        longPressForDialog(preview).findViewById(R.id.tv_save).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        // Waits until the saving dialog closes; its text then holds the final result.
        await(() -> !saving.isShowing());
        return ((TextView) saving.findViewById(R.id.tv_crop)).getText().toString();
    }

    @Test
    public void aLocalPictureIsSavedAndAFailedDownloadSaysSo() throws Exception {
        File file = File.createTempFile("local", ".png");
        Files.write(file.toPath(), picture(null).readByteArray());
        // A local file is passed as its own path with isNetPic false, so openPreview matches the
        // fragment by that path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavePreviewActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(file.getPath()))).putExtra("isNetPic", false);
        ImageView local = openPreview(intent, file.getPath(), new SavePreviewActivity[1]);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(local.getContext().getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        assertEquals("已保存到相册", save(local));
        assertTrue(gallery.size() > 0);

        ImageView net = openPreview(0, new SavePreviewActivity[1]);
        // The reply turns to 500 only after this preview is shown, so the save's own download of
        // the URL fails and the dialog reports failure.
        TestServer.reply("plain.png", r -> new MockResponse().setResponseCode(500));
        assertEquals("保存失败", save(net));
    }

    @Test
    public void scannedLinkOpensTheShopForTheDockedShopAndTheWebScreenOtherwise() {
        SavePreviewActivity[] activity = new SavePreviewActivity[1];
        ImageView preview = openPreview(1, activity);
        // The shop URL is stored after the preview opens but before the scan; picture 1's code
        // starts with it, so the scan opens ShopActivity2 with the full link.
        SpfUtils.put(activity[0], "docking_shop_url", "http://shop.example/s9/");
        SavePicDialog dialog = longPressForDialog(preview);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_scan).getVisibility());
        dialog.findViewById(R.id.tv_scan).performClick();
        Intent shop = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals("com.belvera.shop.ShopActivity2", shop.getComponent().getClassName());
        assertEquals("http://shop.example/s9/goods/7", shop.getStringExtra("url"));

        // Picture 2's link lies outside the shop URL, so its scan opens WebActivity; slot 0 now
        // holds this second preview.
        preview = openPreview(2, activity);
        longPressForDialog(preview).findViewById(R.id.tv_scan).performClick();
        Intent web = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals("com.belvera.shop.WebActivity", web.getComponent().getClassName());
        assertEquals("http://other.example/page", web.getStringExtra("url"));
    }
}
