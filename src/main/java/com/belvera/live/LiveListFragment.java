/*
 * Shows a two-column staggered grid of live-stream rooms with pull-to-refresh and paged loading,
 * and logs the user into the live-room SDK. Refresh and load-more gestures ask LiveListPresenter
 * for a page. The presenter answers through notifyUi, getTotalPage and toast, which update the
 * list, the paging state and the refresh layout. pageIndex and isRefresh are the state shared
 * between the gesture callbacks and these replies. Tapping a room opens TCVideoListDetails with
 * the room's details as extras.
 */
package com.belvera.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.IMLVBLiveRoomListener;
import com.tencent.MLVBLiveRoom;
import com.tencent.activity.TCVideoListDetails;
import com.tencent.roomutil.commondef.LoginInfo;
import com.belvera.R;
import com.belvera.base.BaseFragment;
import com.qbafb.ibrarybasic.SpfUtils;
import com.belvera.live.adapter.LiveListAdapter;
import com.belvera.live.contract.LiveListContract;
import com.belvera.live.entity.LiveConstant;
import com.belvera.live.entity.LiveListEntity;
import com.belvera.live.entity.UserInfoBean;
import com.belvera.live.presenter.LiveListPresenter;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseFragment implements LiveListContract {

    private static final String TAG = LiveListFragment.class.getName();
    private SmartRefreshLayout msrlLiveListFragment;
    private boolean mIsClick;
    private RecyclerView recyclerView;

    private List<LiveListEntity> list = new ArrayList<>();
    private LiveListAdapter adapter;

    /**
     * Next page to request, starting at 1; getTotalPage advances it only when more pages remain.
     */
    private int pageIndex = 1;
    /**
     * Set by onRefresh so the next notifyUi replaces the list instead of appending to it; notifyUi
     * clears it again.
     */
    private boolean isRefresh;
    private LiveListPresenter presenter;

    public static final int START_LIVE_PLAY = 100;

    private String mUserId;
    private int mType;
    private TextView tvEmptyData;

    /**
     * Factory that stores the list type in the fragment arguments, where initView reads it back
     * with a default of 0.
     */
    public static LiveListFragment get(int type) {
        LiveListFragment instance = new LiveListFragment();
        Bundle args = new Bundle();
        args.putInt(LiveConstant.LIVE_LIST_TYPE, type);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initView() {
        tvEmptyData = view.findViewById(R.id.tv_empty_data);
        recyclerView = view.findViewById(R.id.rv_live_list_fragment);
        msrlLiveListFragment = view.findViewById(R.id.srl_live_list_fragment);
        tvEmptyData.setText("暂无直播");

        // Empty string when no user id has been stored under this preferences key; the value is
        // sent with every list request.
        mUserId = (String) SpfUtils.get(getContext(), "wx_user_id", "");

        mType = getArguments().getInt(LiveConstant.LIVE_LIST_TYPE, 0);
        adapter = new LiveListAdapter(getContext(), list,mType);

        recyclerView.setItemAnimator(null);

        //下拉刷新球的颜色
        MaterialHeader mMaterialHeader = (MaterialHeader) msrlLiveListFragment.getRefreshHeader();
        if (mMaterialHeader != null) {
            mMaterialHeader.setColorSchemeColors(Color.parseColor("#519CF9"), Color.parseColor("#519CF9"));
        }


        //刷新、加载更多监听
        msrlLiveListFragment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // An earlier load may have reached the last page and disabled load-more, so a
                // refresh turns it back on and restarts from page 1.
                msrlLiveListFragment.setEnableLoadMore(true);
                isRefresh = true;
                pageIndex = 1;
                presenter.getLiveList(mUserId, mType, pageIndex);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the current pageIndex, which getTotalPage has already moved past the
                // last loaded page.
                presenter.getLiveList(mUserId, mType, pageIndex);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent;
                if (list.get(position).getPlay_url() != null) {
                    intent = new Intent(getActivity(), TCVideoListDetails.class);
                    intent.putExtra("play_url", list.get(position).getPlay_url());
                } else {
                    intent = new Intent(getActivity(), TCVideoListDetails.class);
                    TextUtils.isEmpty(list.get(position).getPlay_url());
                    intent.putExtra("play_url", list.get(position).getPlay_url());
                }
                // Falls back to an empty string when the room has no admin id; file_id below uses
                // the same value.
                intent.putExtra("pusher_id",list.get(position).getAdmin_id() != null ? list.get(position).getAdmin_id() : "");
                // Uses the actor id as the display name when the nickname is empty.
                intent.putExtra("pusher_name", TextUtils.isEmpty(list.get(position).getUser().getActor_nickname()) ? list.get(position).getUser().getActor_id() : list.get(position).getUser().getActor_nickname());
                intent.putExtra("pusher_avatar", list.get(position).getUser().getActor_headimgurl());
                // Concatenating with "" sends the counts as strings.
                intent.putExtra("heart_count", "" + list.get(position).getLike_num() );
                intent.putExtra("member_count", "" + list.get(position).getViewer_num());
                // The group id is the room id with an "im" prefix, so room 42 gives "im42".
                intent.putExtra("group_id", "im" + list.get(position).getRoom_id());
                intent.putExtra("room_id", list.get(position).getRoom_id());
                intent.putExtra("play_type", list.get(position).getPlay_url());
                intent.putExtra("file_id",list.get(position).getAdmin_id() != null ? list.get(position).getAdmin_id() : "");
                intent.putExtra("cover_pic", list.get(position).getCover());
                intent.putExtra("timestamp", list.get(position).getStar_time());
                intent.putExtra("room_title", list.get(position).getTitle());
                intent.putExtra("live_status",list.get(position).getStatus());
                startActivityForResult(intent, START_LIVE_PLAY);
            }
        });
    }


    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void initData() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // The presenter is created before autoRefresh because the refresh listener calls it.
        presenter = new LiveListPresenter(this);
        msrlLiveListFragment.autoRefresh();
        presenter.getLoginVideo();
    }

    @Override
    public void notifyUi(List<LiveListEntity> list) {
        // A refresh replaces every row and ends the refresh animation; otherwise the page is
        // appended. Both branches change the list instance that was passed to the adapter in
        // initView rather than assigning a new one.
        if (isRefresh) {
            isRefresh = false;
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            msrlLiveListFragment.finishRefresh(true);
        } else {

            // Only the new rows are announced: with 10 rows held and 10 received, oldLen is 10 and
            // items 10 to 19 are reported as inserted.
            int oldLen = this.list.size();

            this.list.addAll(list);

            int newLen = this.list.size();

            adapter.notifyItemRangeInserted(oldLen, newLen - oldLen);

            msrlLiveListFragment.finishLoadMore();
        }
    }

    @Override
    public void getTotalPage(Integer totalPage) {
        // Unboxes totalPage, so a null value throws NullPointerException. Zero pages, or being on
        // the last page, disables load-more; otherwise pageIndex moves on. With totalPage 3,
        // loading pages 1 and 2 raises pageIndex to 3. After page 3 loads, pageIndex equals
        // totalPage and load-more stops.
        if (totalPage == 0) {
            msrlLiveListFragment.setEnableLoadMore(false);
        } else if (pageIndex == totalPage) {
            msrlLiveListFragment.setEnableLoadMore(false);
        } else {
            pageIndex ++;
        }
    }

    @Override
    public void setIsRefresh(boolean isRefresh) {
        // Lets the presenter override the paging state that the gesture callbacks normally set.
        this.isRefresh = isRefresh;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void notifyUiLogin(UserInfoBean.DataBean loginEntity) {
        // Builds login credentials from the IM account, signature and avatar of the user returned
        // by getLoginVideo.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.sdkAppID = 0L; // SDKAppID placeholder
        loginInfo.userID = loginEntity.getIm_account();
        loginInfo.userSig = loginEntity.getIm_sign();
        loginInfo.userAvatar = loginEntity.getHeadimgurl();

        // Logs in on the shared live-room instance; success and failure are only logged.
        MLVBLiveRoom.sharedInstance(getContext()).login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                Log.i(TAG, "onError: errorCode = " + errorCode + " info = " + errorInfo);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "onSuccess: ");
            }
        });
    }

    @Override
    public void toast(String msg) {
        // Both animations are ended because an error can answer either a refresh or a load-more.
        msrlLiveListFragment.finishLoadMore();
        msrlLiveListFragment.finishRefresh();
        showToast(msg);
    }
}
