/*
 * Holds parsed getIndexSetting data: a model with a type string and a list of menu entries, each
 * with a title and an icon address. MainActivity's getTabImgList makes one tab per menu entry, in
 * list order.
 */
package com.belvera;

import java.util.List;

/**
 * getIndexSetting's data: the home mode and the menu that becomes the tab bar.
 */
public class IndexSetBean {
    private ModelBean model;
    private List<MenuSettingBean> menu_setting;

    public ModelBean getModel() {
        return model;
    }

    public List<MenuSettingBean> getMenu_setting() {
        return menu_setting;
    }

    public static class ModelBean {
        private String type;

        public String getType() {
            return type;
        }
    }

    public static class MenuSettingBean {
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
