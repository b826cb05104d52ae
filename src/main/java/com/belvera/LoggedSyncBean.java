/*
 * Holds parsed shop data; getLoggdDataAndJudge stores its shop id and shop url, then asks for the
 * live list.
 */
package com.belvera;

/**
 * The shop's last_data from logged_sync.
 */
public class LoggedSyncBean {
    private String version;
    private String docking_shop_id;
    private String docking_shop_url;

    public String getVersion() {
        return version;
    }

    public String getDocking_shop_id() {
        return docking_shop_id;
    }

    public String getDocking_shop_url() {
        return docking_shop_url;
    }
}
