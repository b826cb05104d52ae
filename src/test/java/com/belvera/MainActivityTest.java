/*
 * Robolectric tests that start MainActivity against TestServer and check how its start-up requests
 * shape the screen, the stored preferences and the activities it launches. setUp resets the server
 * with the default start-up replies and stores a user id. Each test then replaces the reply for
 * one address part before start(). It polls with await, which runs the main looper, until the
 * reply's effect shows.
 */
package com.belvera;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvera.shop.ShopActivity2;
import com.qbafb.ibrarybasic.SpfUtils;

import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvera.TestServer.await;
import static com.belvera.TestServer.received;
import static com.belvera.TestServer.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.replyToStart();
        app = RuntimeEnvironment.getApplication();
        // The logged_sync form body is expected to carry this stored user id.
        SpfUtils.put(app, "wx_user_id", "u1");
    }

    private MainActivity start() {
        // setup drives the activity through create, start and resume, so its start-up requests go
        // out.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void shopSyncStoresDockingValuesAndChoosesTheVersion() {
        // This confirms the manifest makes MainActivity the launcher entry the tests start.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = start();
        // Waiting for getLiveListUrl means the sync reply has been handled, since that request
        // carries shop_id=s9 taken from logged_sync.
        await(() -> received("getLiveListUrl") != null);
        assertEquals("s9", SpfUtils.get(app, "docking_shop_id", ""));
        assertEquals("http://shop.example/s9/", SpfUtils.get(app, "docking_shop_url", ""));
        assertTrue(received("logged_sync").getBody().readUtf8().contains("wx_user_id=u1"));
        assertTrue(received("getLiveListUrl").getRequestLine().contains("shop_id=s9"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_live).getVisibility());

        // With version "5" and an empty shop url in place of version "3" and a url, a new
        // activity's live frame must end up gone.
        reply("logged_sync", "{\"status\":1,\"data\":{\"last_data\":{\"version\":\"5\",\"docking_shop_id\":\"s9\",\"docking_shop_url\":\"\"}}}");
        View live = start().findViewById(R.id.fl_live);
        await(() -> live.getVisibility() == View.GONE);
    }

    @Test
    public void shopSyncFailureToastsItsMessage() {
        reply("logged_sync", "{\"status\":0,\"msg\":\"shop closed\"}");
        start();
        await(() -> "shop closed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindPromptFollowsTheReferrerStatus() {
        // Status 0 means no referrer is bound, so the bind prompt should become visible.
        reply("has_bind_referrer_id", "{\"status\":0}");
        View prompt = start().findViewById(R.id.tv_bind);
        await(() -> prompt.getVisibility() == View.VISIBLE);

        // The latch holds back the server's reply until the test has forced the prompt visible.
        // The later GONE can then only come from the status 1 reply, not from the layout's
        // starting state.
        CountDownLatch shown = new CountDownLatch(1);
        reply("has_bind_referrer_id", request -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                // This runs on the server's thread, so an interrupt is turned into an assertion
                // error.
                throw new AssertionError(e);
            }
            return new MockResponse().setBody("{\"status\":1}");
        });
        View hidden = start().findViewById(R.id.tv_bind);
        hidden.setVisibility(View.VISIBLE);
        shown.countDown();
        await(() -> hidden.getVisibility() == View.GONE);
    }

    @Test
    public void newerVersionIsOfferedForDownload() {
        // version_code 2, where the default reply gives 1, makes the app offer an update. The
        // dialog's message is the content field, and its positive button opens download_url with
        // ACTION_VIEW.
        reply("get_app_last_version", "{\"status\":1,\"data\":{\"version_code\":2,\"download_url\":\"http://dl.example/app.apk\",\"content\":\"fixes\"}}");
        MainActivity activity = start();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("fixes", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://dl.example/app.apk", download.getDataString());
    }

    @Test
    public void updateStatusOtherThanOneToasts() {
        reply("get_app_last_version", "{\"status\":0,\"msg\":\"no version\"}");
        start();
        await(() -> "no version".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void modelHomeShowsTheTabBarAndDefaultHomeTwoOpensTheShop() {
        // A "model" type with two menu entries builds two tabs and shows the bar. default_home "2"
        // with a custom_url starts ShopActivity2 on that url.
        reply("getIndexSetting", "{\"status\":1,\"data\":{\"model\":{\"type\":\"model\"},\"menu_setting\":"
                + "[{\"title\":\"首页\",\"icon\":\"http://img.example/a.png\"},{\"title\":\"我的\",\"icon\":\"http://img.example/b.png\"}]}}");
        reply("get_default_home", "{\"status\":1,\"data\":{\"default_home\":\"2\",\"custom_url\":\"http://shop.example/s9/home\"}}");
        MainActivity activity = start();
        LinearLayout tabs = activity.findViewById(R.id.lin_tab);
        await(() -> tabs.getChildCount() == 2 && received("get_default_home") != null);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("我的", ((TextView) tabs.getChildAt(1).findViewById(R.id.tab_text)).getText().toString());
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity2.class.getName(), shop.getComponent().getClassName());
        assertEquals("http://shop.example/s9/home", shop.getStringExtra("url"));

        // Back on the "default" type, the tab bar must stay gone.
        reply("getIndexSetting", "{\"status\":1,\"data\":{\"model\":{\"type\":\"default\"},\"menu_setting\":[]}}");
        // Clearing the requests makes the next wait see this second activity's get_default_home,
        // not the first one's.
        TestServer.requests.clear();
        View defaultTabs = start().findViewById(R.id.lin_tab);
        await(() -> received("get_default_home") != null);
        assertEquals(View.GONE, defaultTabs.getVisibility());
    }

    @Test
    public void liveLinkAndMiniProgramSettingsAreStored() {
        reply("getLiveListUrl", "{\"status\":1,\"data\":{\"is_bind\":\"1\",\"link\":\"http://live.example/s9\"}}");
        reply("getAppletsSettings", "{\"status\":1,\"data\":{\"applets_appid\":\"wx42\",\"jump_to_applets\":\"1\"}}");
        start();
        // Both values are stored as strings, so they are read with string defaults.
        await(() -> "http://live.example/s9".equals(SpfUtils.get(app, "live_link", ""))
                && "wx42".equals(SpfUtils.get(app, "applets_appid", "")));
        assertEquals("1", SpfUtils.get(app, "is_bind", ""));
        assertEquals("1", SpfUtils.get(app, "jump_to_applets", ""));
    }
}
