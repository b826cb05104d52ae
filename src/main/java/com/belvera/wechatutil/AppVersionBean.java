/*
 * Holds the version_code, download_url and content of the server's latest-version reply. The field
 * names match those JSON keys, and the class offers getters only.
 */
package com.belvera.wechatutil;

/**
 * The newest app version the server offers.
 */
public class AppVersionBean {
    private int version_code;
    private String download_url;
    private String content;

    public int getVersion_code() {
        return version_code;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getContent() {
        return content;
    }
}
