/*
 * Stand-in for the Chuanglan ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which no
 * registry serves. The carrier's part is the device's own: a SIM that is ready and the number
 * TelephonyManager gives for it (line 1). Only the members this project calls.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

/** The look of the auth page, as the app sets it; sizes and offsets in dp, text sizes in sp. */
public class ShanYanUIConfig {
    /** A view the app adds to the auth page, with what a click on it does. */
    public static class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final boolean isNavBar;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishOnClick, boolean isNavBar, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.isNavBar = isNavBar;
            this.listener = listener;
        }
    }

    public int navColor = 0xFFFFFFFF;
    public String navText = "";
    public int navTextColor = 0xFF000000;
    public boolean authNavHidden;
    public Drawable navReturnImg;
    public int navReturnBtnOffsetX;
    public int navReturnBtnOffsetY;
    public boolean navReturnImgHidden;
    public Drawable logoImg;
    public int logoHeight = 40;
    public int logoWidth = 40;
    public int logoOffsetY;
    public boolean logoHidden;
    public int numberColor = 0xFF222222;
    public int numFieldOffsetY = 60;
    public boolean numberBold;
    public int numberSize = 18;
    public String logBtnText = "本机号码一键登录";
    public int logBtnTextColor = 0xFFFFFFFF;
    public int logBtnTextSize = 15;
    public boolean logBtnTextBold;
    public Drawable logBtnImg;
    public int logBtnOffsetY = 100;
    public int logBtnWidth = 280;
    public int logBtnHeight = 44;
    public String[] privacyText = {"登录即代表您已阅读并同意", "和", "", "", ""};
    public int privacyOffsetBottomY = 20;
    public final List<CustomView> customViews = new ArrayList<>();

    private ShanYanUIConfig() {
    }

    public static class Builder {
        private final ShanYanUIConfig c = new ShanYanUIConfig();

        public Builder setNavColor(int value) {
            c.navColor = value;
            return this;
        }

        public Builder setNavText(String value) {
            c.navText = value;
            return this;
        }

        public Builder setNavTextColor(int value) {
            c.navTextColor = value;
            return this;
        }

        public Builder setAuthNavHidden(boolean value) {
            c.authNavHidden = value;
            return this;
        }

        /** The plain auth page has no status bar, privacy check box or slogan of its own: nothing to hide. */
        public Builder setStatusBarHidden(boolean value) {
            return this;
        }

        public Builder setNavReturnImgPath(Drawable value) {
            c.navReturnImg = value;
            return this;
        }

        public Builder setNavReturnBtnOffsetX(int value) {
            c.navReturnBtnOffsetX = value;
            return this;
        }

        public Builder setNavReturnBtnOffsetY(int value) {
            c.navReturnBtnOffsetY = value;
            return this;
        }

        public Builder setNavReturnImgHidden(boolean value) {
            c.navReturnImgHidden = value;
            return this;
        }

        public Builder setLogoImgPath(Drawable value) {
            c.logoImg = value;
            return this;
        }

        public Builder setLogoHeight(int value) {
            c.logoHeight = value;
            return this;
        }

        public Builder setLogoWidth(int value) {
            c.logoWidth = value;
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            c.logoOffsetY = value;
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            c.logoHidden = value;
            return this;
        }

        public Builder setNumberColor(int value) {
            c.numberColor = value;
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            c.numFieldOffsetY = value;
            return this;
        }

        public Builder setNumberBold(boolean value) {
            c.numberBold = value;
            return this;
        }

        public Builder setNumberSize(int value) {
            c.numberSize = value;
            return this;
        }

        public Builder setLogBtnText(String value) {
            c.logBtnText = value;
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            c.logBtnTextColor = value;
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            c.logBtnTextSize = value;
            return this;
        }

        public Builder setLogBtnTextBold(boolean value) {
            c.logBtnTextBold = value;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable value) {
            c.logBtnImg = value;
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            c.logBtnOffsetY = value;
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            c.logBtnWidth = value;
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int value) {
            c.privacyOffsetBottomY = value;
            return this;
        }

        public Builder setCheckBoxHidden(boolean value) {
            // The value is ignored in this stub, unlike the SDK's builder, which hides the privacy
            // check box of its auth page when given true.
            return this;
        }

        public Builder setSloganHidden(boolean value) {
            // The value is ignored in this stub, unlike the SDK's builder, which hides the slogan
            // line of its auth page when given true.
            return this;
        }

        public Builder setPrivacyText(String start, String and1, String and2, String and3, String end) {
            c.privacyText = new String[]{start, and1, and2, and3, end};
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnClick, boolean isNavBar, ShanYanCustomInterface listener) {
            c.customViews.add(new CustomView(view, finishOnClick, isNavBar, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return c;
        }
    }
}
