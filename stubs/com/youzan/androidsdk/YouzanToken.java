/*
 * Stand-in for the Youzan mall SDK (com.youzan.androidsdk, com.youzan.androidsdkx5), which no
 * registry serves. The mall page is a plain X5 WebView; no Youzan page script talks back to it
 * here, so subscribed events are kept but never fired. Only the members this project calls.
 */
package com.youzan.androidsdk;

/** The shop login the app syncs into the mall page: an access token and one cookie. */
public class YouzanToken {
    private String accessToken;
    private String cookieKey;
    private String cookieValue;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }
}
