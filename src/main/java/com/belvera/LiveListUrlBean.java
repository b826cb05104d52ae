package com.belvera;

/**
 * getLiveListUrl's reply: whether the shop is bound to a live room list, and its link.
 */
public class LiveListUrlBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_bind;
        private String link;

        public String getIs_bind() {
            return is_bind;
        }

        public String getLink() {
            return link;
        }
    }
}
