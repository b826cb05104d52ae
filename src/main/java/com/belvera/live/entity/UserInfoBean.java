/*
 * Holds the parsed login reply under data: the IM account and signature, plus a head picture
 * address; a field the reply lacks keeps Java's default of null.
 */
package com.belvera.live.entity;

/**
 * The live server's login reply: the user's IM account and signature.
 */
public class UserInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String im_account;
        private String im_sign;
        private String headimgurl;

        public String getIm_account() {
            return im_account;
        }

        public String getIm_sign() {
            return im_sign;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
