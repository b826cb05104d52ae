/*
 * Shows one image, taken from a URL or a local file path in the arguments, in a zoomable preview,
 * and lets the user save it to the media store or open a QR code found in it. A tap on the image
 * calls the host's onExit. A long press starts a worker thread that looks for a QR code in the
 * displayed bitmap and reports the result to MHandle. MHandle shows a save dialog, with a scan
 * option when a code was found. Saving runs SaveRunnable on another thread, which reports success
 * or failure so the progress dialog can update and close. The context, dialogs, runnables and
 * handler are all created in onCreateView, and the handler's work relies on them.
 */
package com.valvobex.imagepickerlibrary;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valvobex.imagepickerlibrary.view.CropDialog;
import com.valvobex.imagepickerlibrary.view.SavePicDialog;
import com.qbafb.ibrarybasic.SpfUtils;
import com.qbafb.ibrarybasic.glide.GlideApp;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

import uk.co.senab.photoview.PhotoViewAttacher;

/*
    保存操作
 */
public class SavePreviewFragment extends Fragment {
    /**
     * Host callback, set in onAttach and cleared in onDetach, so the tap handler checks it for
     * null.
     */
    private OnFragmentInteractionListener mListener;
    ImageView preview;
    ImageView play;
    /**
     * Path or URL from the PATH argument, read in onCreateView and read again by SaveRunnable to
     * fetch the original image.
     */
    String media_path;
    public static final String PATH = "path";
    /**
     * Adds pinch zoom and the tap and long-press callbacks to preview; update() is called after
     * each bitmap arrives so the zoom state matches the new image.
     */
    PhotoViewAttacher attacher;
    /**
     * Progress dialog shown while saving; MHandle changes its text to the result and then
     * dismisses it.
     */
    private CropDialog cropDialog;
    private Context context;
    private SaveRunnable saveRunnable;
    /**
     * Handler on the thread that builds the view; both worker runnables post their results through
     * it, and onDestroy empties and nulls it.
     */
    private MHandle mHandle;
    private ScanRunnable scanRunnable;

    public SavePreviewFragment() {
        // Required empty public constructor
    }

    /**
     * Throws a RuntimeException unless the host context implements OnFragmentInteractionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Stores the path and the isNetPic flag in the arguments bundle, which onCreateView and
     * SaveRunnable both read back.
     */
    public static SavePreviewFragment getInstance(String media_path, boolean isNetPic) {
        SavePreviewFragment fragment = new SavePreviewFragment();
        Bundle args = new Bundle();
        args.putBoolean("isNetPic", isNetPic);
        args.putString(PATH, media_path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        // The context comes from the parent container, so this method needs a non-null container.
        context = container.getContext();
        cropDialog = new CropDialog(context);
        saveRunnable = new SaveRunnable();
        scanRunnable = new ScanRunnable();
        mHandle = new MHandle(this);
        play = view.findViewById(R.id.iv_play);
        preview = view.findViewById(R.id.preview_image);
        attacher = new PhotoViewAttacher(preview);
        media_path = getArguments().getString(PATH);
        // The flag decides whether Glide loads media_path as a URL string or as a File; both
        // branches set the bitmap on preview and then refresh attacher.
        boolean isNetPic = getArguments().getBoolean("isNetPic");
        if (isNetPic) {
            GlideApp.with(container.getContext())
                    .asBitmap()
                    .load(media_path)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            preview.setImageBitmap(resource);
                            attacher.update();
                        }
                    });
        } else {
            GlideApp.with(container.getContext())
                    .asBitmap()
                    .load(new File(media_path))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            preview.setImageBitmap(resource);
                            attacher.update();
                        }
                    });
        }
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (mListener != null) {
                    mListener.onExit();
                }
            }
        });
        attacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Each long press decodes on a new thread. Returning true consumes the press.
                new Thread(scanRunnable).start();
                return true;
            }
        });
        return view;
    }

    /**
     * Removes queued callbacks and messages so no result dialog appears after destruction, then
     * drops the handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandle != null) {
            mHandle.removeCallbacks(saveRunnable);
            mHandle.removeCallbacksAndMessages(null);
            mHandle = null;
        }

    }

    /**
     * Implemented by the host activity; onExit is called when the user taps the preview.
     */
    public interface OnFragmentInteractionListener {
        void onExit();
    }


    /**
     * Holds the fragment through a WeakReference so queued messages do not keep it alive.
     */
    private static class MHandle extends Handler {
        WeakReference<SavePreviewFragment> weakReference;

        MHandle(SavePreviewFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final SavePreviewFragment fragment = weakReference.get();
            // Message codes: 17 means the save finished, 20 that it failed, 18 means no QR code
            // was found in the preview, and 19 means one was found, with the decoded text in msg.obj.
            if (msg.what == 17 || msg.what == 20) {
                fragment.cropDialog.setText(fragment.context.getString(msg.what == 17 ? R.string.str_save_to_album : R.string.str_save_failed));
                // Drops any other queued results before the delayed dismiss is scheduled.
                fragment.mHandle.removeCallbacksAndMessages(null);
                // Leaves the saved-to-album or failed text visible for 300 ms before the dialog closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.cropDialog.dismiss();
                    }
                }, 300);
            } else if (msg.what == 18) {
                // No QR code was found, so the dialog offers saving only. Confirming shows the
                // progress dialog with the saving text and starts SaveRunnable.
                final SavePicDialog dialog = new SavePicDialog(fragment.context);
                dialog.setClickListener(new SavePicDialog.OnSaveClickListener() {
                    @Override
                    public void onSave() {
                        fragment.cropDialog.show();
                        fragment.cropDialog.setText(fragment.context.getString(R.string.str_saving));
                        new Thread(fragment.saveRunnable).start();
                    }
                });
                dialog.show();

            } else if (msg.what == 19) {
                final String url = (String) msg.obj;
                // The true flag builds the dialog variant that adds a scan action next to save.
                final SavePicDialog dialog = new SavePicDialog(fragment.context, true);
                dialog.setClickListener(new SavePicDialog.OnSaveClickListener() {
                    @Override
                    public void onSave() {
                        fragment.cropDialog.show();
                        fragment.cropDialog.setText(fragment.context.getString(R.string.str_saving));
                        new Thread(fragment.saveRunnable).start();
                    }
                });
                dialog.setScanListener(new SavePicDialog.OnScanListener() {
                    @Override
                    public void onScanQrCodeResult() {
                        // Reads the stored shop base URL, defaulting to an empty string. An empty
                        // value makes isShopUrl return false, so the decoded text opens in the web
                        // activity.
                        String mUrl = (String) SpfUtils.get(fragment.context, "docking_shop_url", "");
                        if (url != null && mUrl != null) {
                            if (isShopUrl(url, mUrl)) {
                                //对接商城
                                Intent intent = new Intent();
                                // Both branches start an activity by class name and pass the
                                // decoded text as the url extra.
                                intent.setClassName(fragment.context, "com.belvera.shop.ShopActivity2");
                                intent.putExtra("url", url);
                                fragment.context.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClassName(fragment.context, "com.belvera.shop.WebActivity");
                                intent.putExtra("url", url);
                                fragment.context.startActivity(intent);
                            }
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    private static boolean isShopUrl(String url, String shopUrl) {
        if (shopUrl.isEmpty() || !url.startsWith(shopUrl)) {
            return false;
        }
        String shopHost = Uri.parse(shopUrl).getHost();
        String targetHost = Uri.parse(url).getHost();
        return shopHost != null && !shopHost.isEmpty() && shopHost.equalsIgnoreCase(targetHost);
    }

    private class ScanRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Reads the bitmap the preview is already showing, not the source file.
                Bitmap bitmap = ((BitmapDrawable) preview.getDrawable()).getBitmap();
                if (bitmap == null) {
                    return;
                }
                if (bitmap.isRecycled()) {
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // getPixels fills one ARGB int per pixel, so a 1000 by 800 image fills 800,000
                // ints. RGBLuminanceSource turns these into grey levels.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                // HybridBinarizer turns grey levels into black and white using local thresholds
                // before QRCodeReader searches for a code.
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader qrCodeReader = new QRCodeReader();
                Result result = null;
                // decode throws when no code is found. Catching that leaves result null, which
                // becomes message 18.
                try {
                    result = qrCodeReader.decode(binaryBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    Message msg = Message.obtain();
                    msg.what = 18;
                    mHandle.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 19;
                    msg.obj = result.getText();
                    mHandle.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the image again from its source rather than from the preview, decodes it, and writes
     * it as a new JPEG entry in the shared image collection.
     */
    private class SaveRunnable implements Runnable {
        @Override
        public void run() {
            //图片路径为网络路径或本地文件路径
            String filePath = System.currentTimeMillis() + ".jpg";
            boolean saved = false;
            try {
                // Network paths open as a URL, and local paths become file URLs, so one
                // URLConnection path reads both.
                URL url = getArguments().getBoolean("isNetPic") ? new URL(media_path) : new File(media_path).toURI().toURL();
                URLConnection conn = url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filePath);
                // From API 29 the file is placed through RELATIVE_PATH under DCIM/Camera. Older
                // versions set the DATA column to the file's path in the public Pictures directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //大于等于29
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
                } else {
                    //小于29
                    values.put(MediaStore.Images.Media.DATA, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filePath).getPath());
                }
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
                // insert creates the media row and returns its content Uri. A null Uri leaves
                // saved false, which leads to message 20.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    OutputStream os = context.getContentResolver().openOutputStream(uri);
                    if (os != null) {
                        // Writes the decoded image as a quality 90 JPEG directly into the new
                        // media entry.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                        os.flush();
                        os.close();
                        saved = true;
                    }
                }
                // Recycles the decoded copy, which no view holds, to release its memory right
                // away.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                // Message 17 is posted only when the picture was written, and 20 otherwise.
                Message msg = Message.obtain();
                msg.what = saved ? 17 : 20;
                mHandle.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                // onDestroy may already have cleared the handler, so the failure message is sent
                // only while it is still set.
                if (mHandle != null) {
                    mHandle.sendEmptyMessage(20);
                }
            }
        }
    }
}
