/*
 * Drives the live page of MainActivity against a mock server and checks its first tab's room list:
 * the refresh on start fills page one, scrolling to the end appends page two and stops there, a
 * failing request shows a toast and stops both spinners, a tapped row starts the player with its
 * extras, and each row binds its badges. The page handler builds ten rooms per page from room, so
 * a row's index decides the data a check expects, and pagesAsked counts recorded list requests by
 * their form body. setUp stores the user id u1 before building the activity, and the counted
 * bodies must carry it.
 */
package com.belvera.live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvera.MainActivity;
import com.belvera.R;
import com.belvera.TestServer;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qbafb.ibrarybasic.SpfUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.activity.TCVideoListDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static com.belvera.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveListTest {
    /**
     * When set, every list request gets a 500 reply; it is read per request, so setting it
     * mid-test affects only later requests.
     */
    private final AtomicBoolean failPages = new AtomicBoolean();
    private MainActivity activity;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    /** Ten rooms a page, two pages; the first rooms carry the badges the rows show. */
    private static String room(int page, int i) {
        // Row index i picks the badges: top is 1, 5 and 11 for rows 0 to 2 and empty from row 3,
        // and status cycles 0, 1, 4. Row 0 also has 123456 likes and no nickname, row 1 a
        // compel-buy item 88, and row 3 an empty goods list.
        String[] tops = {"1", "5", "11", ""};
        String[] statuses = {"0", "1", "4"};
        // n numbers rooms across pages, so page 2 row 0 is room 10; room_id is 20 + n, giving 20
        // for the very first row.
        int n = (page - 1) * 10 + i;
        return "{\"play_url\":\"rtmp://play.example/" + n + "\",\"admin_id\":\"a" + n + "\",\"room_id\":\"" + (20 + n)
                + "\",\"cover\":\"http://img.example/c" + n + ".png\",\"star_time\":\"1700000000\",\"title\":\"room " + n
                + "\",\"status\":\"" + statuses[i % 3] + "\",\"top\":\"" + tops[Math.min(i, 3)] + "\",\"like_num\":\""
                + (i == 0 ? 123456 : 99) + "\",\"viewer_num\":\"7\",\"compel_buy_item_id\":\"" + (i == 1 ? "88" : "0")
                + "\",\"goods_list\":[" + (i == 3 ? "" : "{\"imgUrl\":\"http://img.example/g.png\"}") + "],\"user\":{\"actor_id\":\"9\",\"actor_nickname\":\""
                + (i == 0 ? "" : "host") + "\",\"actor_headimgurl\":\"http://img.example/h.png\"}}";
    }

    private MockResponse page(RecordedRequest request) {
        // The body is read from a clone so the recorded request keeps its bytes for pagesAsked,
        // which reads them again.
        String body = request.getBody().clone().readUtf8();
        if (failPages.get()) {
            return new MockResponse().setResponseCode(500);
        }
        // Requests from the other tabs, without type=1, get an empty list with last_page 0.
        if (!body.contains("type=1")) {
            return new MockResponse().setBody("{\"status\":1,\"data\":{\"items\":[],\"last_page\":\"0\"}}");
        }
        // Any body without page=2 is served page 1; last_page 2 marks page 2 as the end.
        int page = body.contains("page=2") ? 2 : 1;
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            items.append(i == 0 ? "" : ",").append(room(page, i));
        }
        return new MockResponse().setBody("{\"status\":1,\"data\":{\"items\":[" + items + "],\"last_page\":\"2\"}}");
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.replyToStart();
        TestServer.reply("/live/app/live/list", this::page);
        // The user id is stored before the activity is built; pagesAsked matches user_id=u1 in the
        // request body.
        SpfUtils.put(RuntimeEnvironment.getApplication(), "wx_user_id", "u1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The live fragment sits in fl_live; its first child fragment is the first tab, whose view
        // holds the list and the refresh layout.
        Fragment live = activity.getSupportFragmentManager().findFragmentById(R.id.fl_live);
        View first = live.getChildFragmentManager().getFragments().get(0).getView();
        list = first.findViewById(R.id.rv_live_list_fragment);
        refresh = first.findViewById(R.id.srl_live_list_fragment);
        // Waits for page one's ten rows and for the refresh to finish, so each test starts idle.
        await(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
    }

    private long pagesAsked(String page) {
        // Matches the whole form body up to the page number, so any change in parameter order or
        // values makes the count 0.
        return TestServer.requests.stream()
                .filter(r -> r.getRequestLine().contains("/live/app/live/list") && r.getBody().clone().readUtf8().contains("user_id=u1&type=1&search_name=&middleDeBug=1&page=" + page))
                .count();
    }

    @Test
    public void livePageHasThreeTabsAndRefreshFillsPageOne() {
        View live = activity.getSupportFragmentManager().findFragmentById(R.id.fl_live).getView();
        android.support.design.widget.TabLayout tabs = live.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("人气TOP", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        // Exactly one page-one request: the refresh from setUp, with no second one.
        assertEquals(1, pagesAsked("1"));
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilTheLast() {
        // A large scroll reaches the end of the list, which makes the refresh layout start a load
        // more.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 20 && !refresh.isLoading());
        // Page 2 is the last page by last_page, so a further scroll must neither ask for page 3
        // nor leave loading set.
        list.scrollBy(0, 100000);
        // Runs posted main-thread work before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(refresh.isLoading());
        assertEquals(1, pagesAsked("2"));
        assertEquals(0, pagesAsked("3"));
    }

    @Test
    public void failedRequestToastsAndStopsBothSpinners() {
        failPages.set(true);
        list.scrollBy(0, 100000);
        // Loading is set synchronously by the scroll, before the failing reply arrives.
        assertTrue(refresh.isLoading());
        await(() -> !refresh.isLoading());
        assertEquals("HTTP 500 Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());
        // Page one's rows stay; nothing is added or cleared.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void tappedRowOpensThePlayerWithItsExtras() {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TCVideoListDetails.class.getName(), player.getComponent().getClassName());
        // group_id is im followed by row 0's room_id, 20; pusher_name carries the actor_id 9, not
        // a nickname.
        assertEquals("im20", player.getStringExtra("group_id"));
        assertEquals("rtmp://play.example/0", player.getStringExtra("play_url"));
        assertEquals("9", player.getStringExtra("pusher_name"));
        assertEquals("room 0", player.getStringExtra("room_title"));
    }

    @Test
    public void imSignInReachesTheLiveRoomWithTheUsersAccount() {
        // Waits for a log entry under the fragment's class name that starts with onSuccess.
        await(() -> ShadowLog.getLogsForTag(LiveListFragment.class.getName()).stream().anyMatch(l -> l.msg.startsWith("onSuccess")));
        assertTrue(TestServer.received("/api/v1/login").getBody().readUtf8().contains("mobile=13800000000"));
    }

    @Test
    public void rowShowsRankStatusLikesAndPayBadge() {
        RecyclerView.Adapter adapter = list.getAdapter();
        BaseViewHolder[] rows = new BaseViewHolder[4];
        for (int i = 0; i < rows.length; i++) {
            // Rows are created and bound directly through the adapter, so positions 0 to 3 are
            // checked whether or not the list laid them out.
            rows[i] = (BaseViewHolder) adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(rows[i], i);
        }
        assertEquals(View.VISIBLE, rows[0].getView(R.id.imgTop).getVisibility());
        assertEquals(View.GONE, rows[0].getView(R.id.framTopElse).getVisibility());
        assertEquals(View.VISIBLE, rows[1].getView(R.id.framTopElse).getVisibility());
        assertEquals("5", ((TextView) rows[1].getView(R.id.tvTop)).getText().toString());
        for (int i = 2; i < 4; i++) {
            assertEquals(View.GONE, rows[i].getView(R.id.imgTop).getVisibility());
            assertEquals(View.GONE, rows[i].getView(R.id.framTopElse).getVisibility());
        }
        // Status views in the order of statuses 0, 1 and 4, which rows 0, 1 and 2 carry; only the
        // matching view shows.
        int[] statusViews = {R.id.tv_prepare, R.id.rel_live, R.id.rel_history};
        for (int row = 0; row < 3; row++) {
            for (int view = 0; view < 3; view++) {
                assertEquals(row == view ? View.VISIBLE : View.GONE, rows[row].getView(statusViews[view]).getVisibility());
            }
        }
        // 123456 likes go through the W form as 12.3W, while 99 shows as is.
        assertEquals("12.3W", ((TextView) rows[0].getView(R.id.tv_zan_num)).getText().toString());
        assertEquals("99", ((TextView) rows[1].getView(R.id.tv_zan_num)).getText().toString());
        assertEquals(View.GONE, rows[0].getView(R.id.linPay).getVisibility());
        assertEquals(View.VISIBLE, rows[1].getView(R.id.linPay).getVisibility());
        assertEquals("7人观看", ((TextView) rows[1].getView(R.id.tv_person_number_live_list_item)).getText().toString());
        // Rebinding the holder to row 3, whose goods list is empty, hides the goods image.
        adapter.bindViewHolder(rows[0], 3);
        assertEquals(View.GONE, rows[0].getView(R.id.imgGood).getVisibility());
    }
}
