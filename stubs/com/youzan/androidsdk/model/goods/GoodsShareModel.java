/*
 * Stand-in for the Youzan mall SDK (com.youzan.androidsdk, com.youzan.androidsdkx5), which no
 * registry serves. The mall page is a plain X5 WebView; no Youzan page script talks back to it
 * here, so subscribed events are kept but never fired. Only the members this project calls.
 */
package com.youzan.androidsdk.model.goods;

/**
 * No setter or constructor fills these fields, so every getter returns null here.
 */
public class GoodsShareModel {
    private String title;
    private String desc;
    private String imgUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
