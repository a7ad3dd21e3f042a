/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. No share
 * service or platform client is reachable here: ShareAction.share() tells its listener that the
 * platform is not installed. Only the members this project calls.
 */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private String lowBandDataUrl;
    private String lowBandUrl;
    private String targetUrl;

    public UMusic(String url) {
        this.url = url;
    }

    public void setLowBandDataUrl(String url) {
        lowBandDataUrl = url;
    }

    public void setLowBandUrl(String url) {
        lowBandUrl = url;
    }

    public void setmTargetUrl(String url) {
        targetUrl = url;
    }
}
