/*
 * Stand-in for the Chuanglan ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which no
 * registry serves. The carrier's part is the device's own: a SIM that is ready and the number
 * TelephonyManager gives for it (line 1). Only the members this project calls.
 */
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/** The auth page: the masked number, the login button and the app's own views, as the app's config sets them. */
public class ShanYanOneKeyActivity extends Activity {
    private boolean left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        ShanYanUIConfig c = manager.onAuthPageShown(this);
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xFFFFFFFF);
        setContentView(root);
        if (c == null) return;

        RelativeLayout nav = new RelativeLayout(this);
        nav.setId(View.generateViewId());
        nav.setBackgroundColor(c.navColor);
        root.addView(nav, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, c.authNavHidden ? 0 : dp(49)));
        if (!c.navReturnImgHidden) {
            ImageView back = new ImageView(this);
            back.setImageDrawable(c.navReturnImg);
            back.setPadding(dp(8), dp(8), dp(8), dp(8));
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(dp(40), dp(40));
            p.setMargins(dp(c.navReturnBtnOffsetX), dp(c.navReturnBtnOffsetY), 0, 0);
            back.setOnClickListener(v -> leave());
            (c.authNavHidden ? root : nav).addView(back, p);
        }
        TextView title = text(c.navText, c.navTextColor, 17, false);
        RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tp.addRule(RelativeLayout.CENTER_IN_PARENT);
        nav.addView(title, tp);

        RelativeLayout body = new RelativeLayout(this);
        RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bp.addRule(RelativeLayout.BELOW, nav.getId());
        root.addView(body, bp);

        if (!c.logoHidden && c.logoImg != null) {
            ImageView logo = new ImageView(this);
            logo.setImageDrawable(c.logoImg);
            body.addView(logo, below(dp(c.logoWidth), dp(c.logoHeight), c.logoOffsetY));
        }
        body.addView(text(manager.maskedNumber(), c.numberColor, c.numberSize, c.numberBold),
                below(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, c.numFieldOffsetY));
        TextView login = text(c.logBtnText, c.logBtnTextColor, c.logBtnTextSize, c.logBtnTextBold);
        login.setGravity(Gravity.CENTER);
        if (c.logBtnImg != null) login.setBackground(c.logBtnImg);
        login.setOnClickListener(v -> manager.onLoginTapped(this));
        body.addView(login, below(dp(c.logBtnWidth), dp(c.logBtnHeight), c.logBtnOffsetY));

        String[] pt = c.privacyText;
        // Only the first and last of the five privacy parts are drawn, around the carrier's terms.
        // The SDK's line also names the app's own agreements, joined by the middle parts.
        TextView privacy = text(pt[0] + "《" + manager.carrierTerms() + "》" + pt[4], 0xFF999999, 12, false);
        RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pp.bottomMargin = dp(c.privacyOffsetBottomY);
        body.addView(privacy, pp);

        for (ShanYanUIConfig.CustomView cv : c.customViews) {
            if (cv.view.getParent() instanceof ViewGroup) ((ViewGroup) cv.view.getParent()).removeView(cv.view);
            (cv.isNavBar ? nav : body).addView(cv.view);
            if (cv.listener != null || cv.finishOnClick) cv.view.setOnClickListener(v -> {
                if (cv.listener != null) cv.listener.onClick(this, v);
                if (cv.finishOnClick) finish();
            });
        }
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        if (left) return;
        left = true;
        finish();
        OneKeyLoginManager.getInstance().onAuthPageLeft();
    }

    private TextView text(String s, int color, int sp, boolean bold) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (bold) t.setTypeface(Typeface.DEFAULT_BOLD);
        return t;
    }

    private RelativeLayout.LayoutParams below(int w, int h, int offsetY) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w, h);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p.topMargin = dp(offsetY);
        return p;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
