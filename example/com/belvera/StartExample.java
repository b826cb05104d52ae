/*
 * Runs MainActivity under Robolectric with plain HTTP routed through a local server and a user id
 * already stored, then prints one report of what the screen shows and saves a PNG of the window.
 * The server starts first because its port becomes the proxy before any request is made. The
 * activity is then created, and the main looper is stepped so replies from background threads get
 * handled. The report reads toasts, views, the latest dialog, the next started intent and stored
 * values, then binds every row of each live tab's list by hand.
 */
package com.belvera;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qbafb.ibrarybasic.SpfUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.ShopLiveServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a signed-in user against the stand-in server (stubs/server), with Robolectric
 * as its host, prints what the main screen shows and writes a screenshot of it. An example, run by
 * the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        ShopLiveServer server = ShopLiveServer.fromSettings();
        // start returns the port the server listens on, which is used as the proxy port below.
        int port = server.start();
        // The JVM's default proxy selector reads these properties, so plain HTTP requests made
        // after this point reach the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Application app = RuntimeEnvironment.getApplication();
        // This must happen before the activity is built, because onCreate reads wx_user_id;
        // -Dstub.user overrides the default of 1001.
        SpfUtils.put(app, "wx_user_id", System.getProperty("stub.user", "1001"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each pass runs 30 ms of looper time and sleeps 30 ms of real time, so replies posted to
        // the main thread by io threads get delivered; 100 passes allow about three seconds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(30);
        }

        StringBuilder out = new StringBuilder("\n== Main screen ==\n");
        // This reports every toast shown so far, in order.
        for (Toast toast : shadowOf(app).getShownToasts()) {
            out.append("toast: ").append(shadowOf(toast).getTextOfLatestToast()).append('\n');
        }
        out.append("bind prompt: ").append(shown(activity.findViewById(R.id.tv_bind))).append('\n');
        ViewGroup tabBar = activity.findViewById(R.id.lin_tab);
        out.append("tab bar: ").append(shown(tabBar));
        // Each child is an item_main_tab view added by getTabImgList, so every child has a
        // tab_text.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            out.append(" [").append(((TextView) tabBar.getChildAt(i).findViewById(R.id.tab_text)).getText()).append(']');
        }
        out.append("\nlive page: ").append(shown(activity.findViewById(R.id.fl_live))).append('\n');
        // The update prompt from getAppVersion is an AlertDialog, whose message sits in
        // android.R.id.message; it is reported only while still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog: ").append(((TextView) dialog.findViewById(android.R.id.message)).getText()).append('\n');
        }
        // peek leaves the intent queued. An explicit intent such as the shop page prints its short
        // class name, and an implicit one prints its action; a missing url extra prints as null.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        if (started != null) {
            out.append("opened: ").append(started.getComponent() != null ? started.getComponent().getShortClassName() : started.getAction())
                    .append(' ').append(started.getStringExtra("url")).append('\n');
        }
        // Each value falls back to an empty string when nothing is stored under its key.
        out.append("stored: docking_shop_url=").append(SpfUtils.get(app, "docking_shop_url", ""))
                .append(" live_link=").append(SpfUtils.get(app, "live_link", ""))
                .append(" applets_appid=").append(SpfUtils.get(app, "applets_appid", "")).append('\n');

        // This is the LiveFragment that onCreate adds to fl_live.
        Fragment live = activity.getSupportFragmentManager().findFragmentById(R.id.fl_live);
        TabLayout tabs = live.getView().findViewById(R.id.tablayout);
        int index = 0;
        // Each child page is paired with the tab at the same position, counting from 0.
        for (Fragment page : live.getChildFragmentManager().getFragments()) {
            out.append("live tab: ").append(((TextView) tabs.getTabAt(index++).getCustomView().findViewById(R.id.tab_text)).getText()).append('\n');
            RecyclerView list = page.getView().findViewById(R.id.rv_live_list_fragment);
            for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
                // A fresh holder of view type 0 is created and bound for each row, so rows outside
                // the visible area are reported too.
                BaseViewHolder holder = (BaseViewHolder) list.getAdapter().createViewHolder(list, 0);
                list.getAdapter().bindViewHolder(holder, row);
                out.append("  ").append(text(holder, R.id.title)).append(" | room ").append(text(holder, R.id.tvId))
                        .append(" | ").append(text(holder, R.id.tv_name_live_list_item))
                        .append(" | ").append(status(holder))
                        .append(" | likes ").append(text(holder, R.id.tv_zan_num))
                        .append(holder.getView(R.id.imgTop).getVisibility() == View.VISIBLE ? " | top badge" : "")
                        .append(holder.getView(R.id.framTopElse).getVisibility() == View.VISIBLE ? " | top " + text(holder, R.id.tvTop) : "")
                        .append(holder.getView(R.id.linPay).getVisibility() == View.VISIBLE ? " | pay" : "").append('\n');
            }
        }

        View screen = activity.getWindow().getDecorView();
        // The size comes from the decor view's laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Fresco fades a freshly fetched picture in, starting at the draw after it arrives: draw once,
        // let the fade run, then draw the screenshot.
        screen.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clearing the first pass keeps the second draw from blending over it.
        bitmap.eraseColor(Color.TRANSPARENT);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream throws.
        File png = new File("target/main-screen.png");
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        out.append("screenshot: ").append(png.getAbsolutePath()).append('\n');
        System.out.println(out);
        // The server is stopped only when nothing above has thrown.
        server.stop();
    }

    private static String shown(View view) {
        // INVISIBLE and GONE both count as hidden.
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    private static CharSequence text(BaseViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText();
    }

    /**
     * The preparing view is checked before the live view; when neither is visible the row counts
     * as history.
     */
    private static String status(BaseViewHolder holder) {
        if (holder.getView(R.id.tv_prepare).getVisibility() == View.VISIBLE) {
            return "preparing";
        }
        if (holder.getView(R.id.rel_live).getVisibility() == View.VISIBLE) {
            return "live, " + text(holder, R.id.tv_person_number_live_list_item);
        }
        return "history, " + text(holder, R.id.tv_person_number_history);
    }
}
