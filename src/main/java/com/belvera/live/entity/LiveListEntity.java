/*
 * Holds one parsed live room. Room details are all strings, counts, status and the top flag
 * included, plus the streamer in UserBean and product pictures in GoodsListBean. Counts such as
 * like_num and viewer_num stay text, so any arithmetic must parse them and allow for null when the
 * reply lacks them.
 */
package com.belvera.live.entity;

import java.util.List;

/**
 * One live room of the live list.
 */
public class LiveListEntity {
    private String play_url;
    private String admin_id;
    private UserBean user;
    /**
     * Kept as text, exactly as received.
     */
    private String like_num;
    private String viewer_num;
    private String room_id;
    private String cover;
    private String star_time;
    private String title;
    private String status;
    private String top;
    private List<GoodsListBean> goods_list;
    private String compel_buy_item_id;

    public String getPlay_url() {
        return play_url;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public UserBean getUser() {
        return user;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getViewer_num() {
        return viewer_num;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getCover() {
        return cover;
    }

    public String getStar_time() {
        return star_time;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getTop() {
        return top;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getCompel_buy_item_id() {
        return compel_buy_item_id;
    }

    /**
     * The streamer's id, nickname and head picture address.
     */
    public static class UserBean {
        private String actor_id;
        private String actor_nickname;
        private String actor_headimgurl;

        public String getActor_id() {
            return actor_id;
        }

        public String getActor_nickname() {
            return actor_nickname;
        }

        public String getActor_headimgurl() {
            return actor_headimgurl;
        }
    }

    /**
     * Each product contributes only its picture address.
     */
    public static class GoodsListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
