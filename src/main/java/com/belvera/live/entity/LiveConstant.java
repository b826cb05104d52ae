/*
 * Holds the numeric live-list type codes, two string keys and the tab descriptors that pair each
 * type code with the title shown on its tab.
 */
package com.belvera.live.entity;

public class LiveConstant {
    public static final int TYPE_START = 1;
    public static final int TYPE_HISTORY = 2;
    public static final int TYPE_HOT = 3;
    public static final int TYPE_TEST = 4;

    public static final String LIVE_LIST_TYPE = "live_list_type";
    public static final String VIDEO_LIST_TYPE = "vieo_list_type";

    public static class Param {
        public int type;
        public String title;

        public Param(int type, String name) {
            this.type = type;
            this.title = name;
        }
    }

    /**
     * Array order is tab order: IndexPagerAdapter reads titles by tab position, so position 0 is
     * the TYPE_START tab.
     */
    public static Param[] indexParams = {
        new Param(TYPE_START, "正在直播"),
        new Param(TYPE_HISTORY, "历史直播"),
        new Param(TYPE_HOT, "人气TOP")
    };
}
