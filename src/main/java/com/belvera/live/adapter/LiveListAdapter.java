/*
 * Fills each row of item_live_list from one live room entry: rank badge, status banner, cover,
 * first product image, host avatar and name, room id, like and viewer counts, a paid-entry marker
 * and the title. BaseQuickAdapter calls convert for every row it binds, using a holder that may
 * still show the previous item. So every branch below sets the visibility of each view it touches.
 * handleStatus maps the status string onto one of three mutually exclusive banners.
 */
package com.belvera.live.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.belvera.R;
import com.belvera.base.NumberUtils;
import com.belvera.live.entity.LiveListEntity;
import com.belvera.view.FrescoView;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<LiveListEntity, BaseViewHolder> {
    private Context context;
    private int mType;

    /**
     * The layout is fixed to item_live_list here, and the context given is the one every Glide
     * load in convert is bound to.
     */
    public LiveListAdapter(Context context, List<LiveListEntity> data, int type) {
        this(R.layout.item_live_list, data);
        this.context = context;
        mType = type;
    }

    private LiveListAdapter(int layoutResId, List<LiveListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListEntity item) {
        ImageView imgTop = helper.getView(R.id.imgTop);
        FrameLayout framTopElse = helper.getView(R.id.framTopElse);
        TextView tvTop = helper.getView(R.id.tvTop);
        FrescoView ivCover = helper.getView(R.id.iv_cover_live_list_item);
        FrescoView ivGood = helper.getView(R.id.imgGood);
        ImageView imgAvatar = helper.getView(R.id.avatar);
        ImageView imgLabGif = helper.getView(R.id.lab_gif);
        ImageView imgLiveGif = helper.getView(R.id.live_gif);
        ImageView im_more = helper.getView(R.id.im_more);
        TextView tvName = helper.getView(R.id.tv_name_live_list_item);
        TextView tvId = helper.getView(R.id.tvId);
        TextView tvZanNum = helper.getView(R.id.tv_zan_num);
        TextView tvPersons = helper.getView(R.id.tv_person_number_live_list_item);
        TextView tvPersonsHistory = helper.getView(R.id.tv_person_number_history);
        LinearLayout linPay = helper.getView(R.id.linPay);
        TextView title = helper.getView(R.id.title);

        // A non-empty top must be numeric text, since parseInt runs on it. Values below 11 show a
        // badge: "2" shows the second medal image, "7" or "0" shows the number as text in
        // framTopElse, and "12" or an empty value hides both.
        if (!TextUtils.isEmpty(item.getTop()) && Integer.parseInt(item.getTop()) < 11) {
            switch (Integer.parseInt(item.getTop())) {
                case 1:
                    imgTop.setImageResource(R.mipmap.base_ic_top1);
                    framTopElse.setVisibility(View.GONE);
                    imgTop.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    imgTop.setImageResource(R.mipmap.base_ic_top2);
                    framTopElse.setVisibility(View.GONE);
                    imgTop.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    imgTop.setImageResource(R.mipmap.base_ic_top3);
                    framTopElse.setVisibility(View.GONE);
                    imgTop.setVisibility(View.VISIBLE);
                    break;
                default:
                    framTopElse.setVisibility(View.VISIBLE);
                    tvTop.setText(item.getTop());
                    imgTop.setVisibility(View.GONE);
                    break;
            }
        } else {
            imgTop.setVisibility(View.GONE);
            framTopElse.setVisibility(View.GONE);
        }
        RelativeLayout live = helper.getView(R.id.rel_live);
        TextView tv_prepare = helper.getView(R.id.tv_prepare);
        RelativeLayout history = helper.getView(R.id.rel_history);
        // Status picks which of the live, preparing and history views is visible.
        handleStatus(item.getStatus(), live, tv_prepare, history);
        ivCover.setImageURI(Uri.parse(item.getCover()));
        // getGoods_list must not return null, since isEmpty is called on it directly. Only the
        // first product's image is loaded, with corner values 3 and 3.
        if (!item.getGoods_list().isEmpty()) {
            ivGood.loadRound(item.getGoods_list().get(0).getImgUrl(), ScalingUtils.ScaleType.CENTER_CROP, 3, 3);
        }
        // Visibility is set in both cases, so a reused row that showed a product before is hidden
        // when this item has none.
        ivGood.setVisibility(item.getGoods_list().isEmpty() ? View.GONE : View.VISIBLE);
        // The same animated badge resource is loaded into both GIF views.
        Glide.with(context).load(R.mipmap.icon_lab_gif).into(imgLabGif);
        Glide.with(context).load(R.mipmap.icon_lab_gif).into(imgLiveGif);
        Glide.with(context).load(item.getUser().getActor_headimgurl()).into(imgAvatar);
        tvName.setText(item.getUser().getActor_nickname());
        tvId.setText(item.getRoom_id());
        // like_num must be integer text; it is parsed and then formatted by NumberUtils.toNumber.
        tvZanNum.setText(NumberUtils.toNumber(Integer.parseInt( item.getLike_num())));
        // The same viewer count goes to both the live and the history labels; handleStatus decides
        // which surrounding layout shows.
        tvPersons.setText(item.getViewer_num() + "人观看");
        tvPersonsHistory.setText(item.getViewer_num() + "人观看");
        // The paid marker shows only for a non-empty id other than "0", so "25" shows it and "" or
        // "0" hides it.
        linPay.setVisibility(TextUtils.isEmpty(item.getCompel_buy_item_id()) || item.getCompel_buy_item_id().equals("0") ? View.GONE : View.VISIBLE);
        title.setText(item.getTitle());
        im_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Log.e("adapter==", "1111");
    }

    /**
     * "0" shows the preparing text, "1" the live layout and "4" the history layout; any other
     * value hides all three. status must not be null, because a switch on a null String throws.
     */
    private void handleStatus(String status, RelativeLayout live, TextView tv_prepare, RelativeLayout history) {
        switch (status) {
            case "0":
                tv_prepare.setVisibility(View.VISIBLE);
                live.setVisibility(View.GONE);
                history.setVisibility(View.GONE);
                break;
            case "1":
                tv_prepare.setVisibility(View.GONE);
                live.setVisibility(View.VISIBLE);
                history.setVisibility(View.GONE);
                break;
            case "4":
                tv_prepare.setVisibility(View.GONE);
                live.setVisibility(View.GONE);
                history.setVisibility(View.VISIBLE);
                break;
            default:
                tv_prepare.setVisibility(View.GONE);
                live.setVisibility(View.GONE);
                history.setVisibility(View.GONE);
                break;
        }

    }

}
