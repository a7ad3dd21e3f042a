/*
 * Shows a bottom share panel with two chat platforms and hands the chosen one to UShareUtil, as
 * one process-wide instance. Every showShareView overload ends in the seven-argument version. That
 * version stores the content, the auto-share flag, the listener and a weak activity reference,
 * then builds the dialog in showShareWindow. A tap on a platform dismisses the dialog, goes
 * through doShare and then reaches shareToPlatform, which checks that the app is installed before
 * delegating. Share errors come back through mShareListener. Because the fields are shared, a
 * later showShareView call replaces what an earlier dialog would share. notifyUMActivityResult
 * must be fed from the host activity's result callback.
 */
package com.peltara.literacy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.platformcore.Toolkit;
import com.example.platformcore.utils.activity.ActivityUtil;
import com.example.platformcore.view.util.DialogUtils;
import com.peltara.literacy.R;
import com.peltara.literacy.adapter.SharePlatformAdapter;
import com.peltara.literacy.base.BasicActivity;
import com.peltara.literacy.base.RTBug;
import com.peltara.literacy.executor.RTPermission;
import com.peltara.literacy.global.ReadToolApp;
import com.peltara.umeng.entity.share.PlatformConfigBean;
import com.peltara.umeng.entity.share.ShareBean;
import com.peltara.umeng.entity.share.ShareDataBean;
import com.peltara.umeng.entity.share.SharePlatFormBean;
import com.peltara.umeng.listener.share.UMShareResultCallback;
import com.peltara.umeng.util.share.UShareUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

public class UmengShareUtil {

    /**
     * Package name checked by checkPlatformAppIsInstall; when it matches, the check goes through
     * Util.checkWXAvailable instead of the plain installed-package scan.
     */
    public final static String WEIXIN_PACKAGE_NAME = "com.tencent.mm";

    /**
     * Reused platform list: initPlatformData clears and refills it for each dialog, and the item
     * click handler indexes it by adapter position, so it must stay the same list the adapter was
     * given.
     */
    private List<SharePlatFormBean> shareBeanList = new ArrayList<>();

    /**
     * Content for the dialog now shown; set by the seven-argument showShareView and read only when
     * a platform is tapped.
     */
    private ShareBean mShareBean;

    /**
     * With a platform listener set, true means a tap both notifies the listener and shares, and
     * false leaves sharing to the listener; with no listener, sharing always happens.
     */
    private boolean isNeedShareAuto = true;

    /**
     * Kept across calls: showShareView replaces it only when a non-null listener is passed, so a
     * null argument keeps the previous one.
     */
    private OnPlatformItemClickedListener onPlatformItemClickedListener;

    /**
     * Notified by the cancel button before the dialog is dismissed.
     */
    private OnShareCancelClickedListener onShareCancelClickedListener;

    //自定义的分享回调（ 友盟原生的分享回调 功能：1、第一个参数用来标记平台 2、如果分享失败 可以带出异常原因）
    private UMShareResultCallback iCustomShareCallback;

    public UMShareResultCallback getCustomShareCallback() {
        return iCustomShareCallback;
    }

    /**
     * Receives errors forwarded from mShareListener; success is not forwarded.
     */
    public void setCustomShareCallback(UMShareResultCallback iCustomShareCallback) {
        this.iCustomShareCallback = iCustomShareCallback;
    }

    public OnPlatformItemClickedListener getOnPlatformItemClickedListener() {
        return onPlatformItemClickedListener;
    }

    public void setOnPlatformItemClickedListener(OnPlatformItemClickedListener onPlatformItemClickedListener) {
        this.onPlatformItemClickedListener = onPlatformItemClickedListener;
    }

    //弱引用避免内存泄露
    private WeakReference<Activity> mActivity;

    /**
     * Dialog last built by showShareWindow; reset to null when its content view detaches,
     * dismissed by platform taps and by cancel.
     */
    private Dialog shareDialog;

    /**
     * Holder idiom: the instance, and with it the constructor's platform setup, is created on the
     * first getInstance call, once, through class initialization.
     */
    private static class InstanceHolder {
        private static final UmengShareUtil instance = new UmengShareUtil();
    }

    public static UmengShareUtil getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Listener given to every UShareUtil.shareToPlatform call here; success does nothing, while an
     * error hides the stored activity's loading dialog and forwards to the custom callback when
     * one is set.
     */
    private UMShareResultCallback mShareListener  = new UMShareResultCallback() {
        @Override
        public void onSuccess(@NotNull String shareMedia) {

        }

        @Override
        public void onError(@NotNull String shareMedia, @NotNull String message, @NotNull Throwable error) {
            hideLoadingDialog();
            if (iCustomShareCallback != null) {
                iCustomShareCallback.onError(shareMedia, message, error);
            }
        }
    };

    /**
     * Drops the stored activity so the singleton no longer holds it; loading-dialog helpers and
     * doShare then return early until the next showShareView.
     */
    public void clearActivity() {
        if (mActivity != null) {
            mActivity.clear();
        }
        mActivity = null;
    }

    /**
     * 基于 UMCore 微信配置
     */
    private UmengShareUtil() {
        // Runs once per process through the holder, registering the app id and secret with
        // UShareUtil before any share can start.
        PlatformConfigBean platformConfigBean=new PlatformConfigBean();
        platformConfigBean.setWxAppId("YOUR_WX_APP_ID");
        platformConfigBean.setWxAppSecret("YOUR_WX_APP_SECRET");
        //配置友盟微信平台相关信息
        UShareUtil.INSTANCE.initPlatformConfig(platformConfigBean);
    }


    /**
     * Separate from the constructor: callers invoke it with a Context to set up UShareUtil's share
     * configuration, passing false as its second argument.
     */
    public void initConfig(Context context) {
        UShareUtil.INSTANCE.initShareConfig(context, false);
    }

    /**
     * 显示分享弹窗入口
     */
    public void showShareView(Activity context, ShareBean shareBean, OnPlatformItemClickedListener listener, boolean isNeedAutoShare) {
        // Fixed defaults for the full overload; only the listener and auto-share flag come from
        // the caller.
        boolean isVipLecture = true;
        String lectureCode = null;
        boolean isNeedShowVipTipTextOnly = false;
        String title = ReadToolApp.sContext.getString(R.string.share_bar_title_lecture);
        showShareView(context, shareBean, isVipLecture, lectureCode, listener, isNeedAutoShare, isNeedShowVipTipTextOnly);
    }

    /**
     * 显示分享弹窗入口重载 兼容vip课分享弹窗逻辑
     *
     * @param context                 上下文activity 或者 fragment 的目标 activity
     * @param shareBean               分享实体
     * @param isNeedShowVipTipTextOnly 是否显示vip课程分享提示
     */
    public void showShareView(Activity context, ShareBean shareBean, boolean isVipLecture
            , String lectureCode
            , OnPlatformItemClickedListener listener, boolean isNeedShareAuto, boolean isNeedShowVipTipTextOnly) {
        // A null activity or content shows a failure toast and leaves all stored state unchanged.
        if (context == null || shareBean == null) {
            DialogUtils.showToast(ReadToolApp.sContext.getString(R.string.share_failure));
            return;
        }
        // State is stored before the dialog is built because the tap handler later reads these
        // fields, not the arguments.
        this.isNeedShareAuto = isNeedShareAuto;
        if (listener != null) {
            setOnPlatformItemClickedListener(listener);
        }
        mShareBean = shareBean;
        mActivity = new WeakReference<>(context);
        // The caller's isNeedShowVipTipTextOnly decides whether showShareWindow shows the tip
        // image and layout.
        showShareWindow(context, isNeedShowVipTipTextOnly, false);
    }

    public void showShareView(Activity context, ShareBean shareBean, OnPlatformItemClickedListener listener) {
        boolean isVipLecture = true;
        String lectureCode = null;
        boolean isNeedShowVipTipTextOnly = false;
        boolean isNeedAutoShare = true;
        showShareView(context, shareBean, isVipLecture, lectureCode, listener, isNeedAutoShare, isNeedShowVipTipTextOnly);
    }

    public void showShareView(Activity context, ShareBean shareBean, boolean isVipLecture, OnPlatformItemClickedListener listener) {
        String lectureCode = null;
        boolean isNeedShareAuto = true;
        // The boolean argument of this overload becomes the tip flag that toggles the tip views.
        showShareView(context, shareBean, true, lectureCode, listener, isNeedShareAuto, isVipLecture);
    }

    /**
     * 分享数据传递过来即可展示分享面板
     */
    public void showShareView(Activity context, ShareDataBean bean) {
        // Delegates with a null listener, so a listener set by an earlier call stays in effect.
        showShareView(context, bean, null);
    }

    public void showShareView(Activity context, ShareDataBean bean, boolean isVipLecture, OnPlatformItemClickedListener listener) {
        ShareBean shareBean = shareDataBeanToShareBean(context, bean);
        String lectureCode = null;
        boolean isNeedShareAuto = true;
        // Same mapping as the ShareBean overload: the boolean argument controls the tip views.
        showShareView(context, shareBean, true, lectureCode, listener, isNeedShareAuto, isVipLecture);
    }

    public void showShareView(Activity context, ShareDataBean bean, OnPlatformItemClickedListener listener) {
        // Tip views are hidden for plain ShareDataBean shares.
        boolean isVipLecture = false;
        showShareView(context, bean, isVipLecture, listener);
    }

    /**
     * 直接分享到分享数据指定的平台
     * @param activity
     * @param shareDataBean
     */
    public void shareToPlatformInfo(Activity activity, ShareDataBean shareDataBean) {
        // Bypasses the dialog and maps the bean's platform to the media keys shareToPlatform
        // switches on, WEIXIN to weixin and WEIXIN_CIRCLE to wx_circle; any other value does
        // nothing after the conversion. The activity and bean are not stored, so an error's
        // hideLoadingDialog acts on the activity of the last dialog, if any.
        ShareBean shareBean = shareDataBeanToShareBean(activity, shareDataBean);
        if ("WEIXIN".equals(shareDataBean.getPlatform())) {
            shareToPlatform("weixin", shareBean, activity);
        } else if ("WEIXIN_CIRCLE".equals(shareDataBean.getPlatform())) {
            shareToPlatform("wx_circle", shareBean, activity);
        }
    }

    /**
     * 展示bitmap类型分享面板
     */
    public void showShareView(Activity context, Bitmap bitmap, OnPlatformItemClickedListener listener) {
        // A null bitmap returns silently, with no toast.
        if (bitmap == null) {
            return;
        }
        // The bean is built with the application context rather than the passed activity.
        ShareBean shareBean = UShareUtil.INSTANCE.getBitmapShareBean(ReadToolApp.sContext, bitmap);
        boolean isVipLecture = true;
        String lectureCode = null;
        boolean isNeedShowVipTipTextOnly = false;
        boolean isNeedShareAuto = true;
        showShareView(context, shareBean, isVipLecture, lectureCode, listener, isNeedShareAuto, isNeedShowVipTipTextOnly);
    }

    private SharePlatformAdapter sharePlatformAdapter;
    /**
     * Handles grid taps: finds the tapped platform by position, closes the dialog, then shares
     * either at once or after permission requests.
     */
    private SharePlatformAdapter.OnItemClickListener itemClickListener = new SharePlatformAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            final SharePlatFormBean sharePlatFormBean = shareBeanList.get(position);
            // Dismissed before sharing so the panel closes even when the share is skipped or waits
            // on permissions.
            dismissShareWindow();
            if (sharePlatFormBean == null) return;
            String shareMedia = sharePlatFormBean.getShareMedia();
            // Any media other than qq shares at once; qq first asks for storage access, and only
            // if the activity is still alive.
            if (!shareMedia.equals("qq")) {
                doShare(sharePlatFormBean);
            } else if (mActivity != null && mActivity.get() != null) {
                //表示是qq 需要申请读写权限
                RTPermission.requestStorage(mActivity.get()
                        , isGrantedResult -> {
                    // The read-storage request starts only after the first returns a non-empty
                    // result; a null or empty result from either request ends the flow without
                    // sharing.
                    if (isGrantedResult != null && isGrantedResult.length()!=0) {
                        RTPermission.requestReadStorage(mActivity.get()
                                , isGrantedResult2 -> {
                            if (isGrantedResult2 != null  && isGrantedResult2.length()!=0) {
                                doShare(sharePlatFormBean);
                            }
                        });
                    }
                });
            }
        }

        // Re-checks the activity because it may have been collected or cleared while permissions
        // were pending. With a listener, it notifies the listener and shares only if
        // isNeedShareAuto; without one it always shares the stored mShareBean.
        private void doShare(@Nonnull SharePlatFormBean sharePlatFormBean) {
            if (mActivity == null || mActivity.get() == null) {
                return;
            }
            if (onPlatformItemClickedListener != null) {
                String shareMedia = sharePlatFormBean.getShareMedia();
                onPlatformItemClickedListener.onPlatformItemClicked(shareMedia);
                if (isNeedShareAuto) {
                    shareToPlatform(sharePlatFormBean.getShareMedia(), mShareBean, mActivity.get());
                }
            } else {
                shareToPlatform(sharePlatFormBean.getShareMedia(), mShareBean, mActivity.get());
            }
        }
    };

    /**
     * Rebuilds the list in place: moments first, then chat, filling one row of the two-column
     * grid; the third constructor argument is the media key that shareToPlatform's switch matches.
     */
    private List<SharePlatFormBean> initPlatformData() {
        shareBeanList.clear();
        shareBeanList.add(new SharePlatFormBean("朋友圈"
                , R.drawable.share_platform_wx_circle
                , "wx_circle"));
        shareBeanList.add(new SharePlatFormBean("微信"
                , R.drawable.share_platform_wx_friend
                , "weixin"));
        return shareBeanList;
    }

    /**
     * Does nothing when there is no dialog or it is already hidden; the field itself is reset by
     * the detach listener, not here.
     */
    private void dismissShareWindow() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * bitmap 图片类型分享专用
     *
     * @param shareMedia 分享平台
     * @param bitmap     当本地已经生成了bitmap 直接调用该方法即可
     */
    public void shareBitmapToPlatform(String shareMedia, Bitmap bitmap, Activity activity) {
        if (bitmap == null) {
            // Reports the null bitmap with a fixed error code, then toasts asking the user to
            // leave and re-enter the page.
            RTBug.INSTANCE.postDefinedError(activity
                    , 167762
                    , "UmengShareUtil shareBitmapToPlatform bitmap is null"
                    , false);
            Toolkit.INSTANCE.toast("分享的图片生成失败，请退出重新进入该页面分享");
            return;
        }
        shareToPlatform(shareMedia, UShareUtil.INSTANCE.getBitmapShareBean(ReadToolApp.sContext, bitmap), activity);
    }

    public void shareToPlatform(String shareMedia, ShareBean shareBean, Activity activity) {
        // shareMedia must not be null since isEmpty is called on it; an empty key or null bean
        // hides loading and toasts failure.
        if (shareMedia.isEmpty() || shareBean == null) {
            hideLoadingDialog();
            DialogUtils.showToast(ReadToolApp.sContext.getString(R.string.share_failure));
            return;
        }
        // Falls back to the app's current activity; if that is null too, the call ends with no
        // message.
        if(activity == null) {
            activity = ReadToolApp.instance.currentActivity;
        }
        if(activity == null) {
            return;
        }
        // Only wx_circle and weixin are handled; any other key, qq included, returns without
        // sharing or feedback.
        switch (shareMedia) {
            case "wx_circle":
                // checkPlatformAppIsInstall returns true when the app is missing, after toasting
                // and hiding loading, so true means stop.
                if (checkPlatformAppIsInstall(WEIXIN_PACKAGE_NAME, "微信")) {
                    return;
                }
                UShareUtil.INSTANCE.shareToPlatform(activity, "wx_circle", shareBean, mShareListener);
                break;
            case "weixin":
                if (checkPlatformAppIsInstall(WEIXIN_PACKAGE_NAME, "微信")) {
                    return;
                }
                UShareUtil.INSTANCE.shareToPlatform(activity, "weixin", shareBean, mShareListener);
                break;
        }
    }

    public ShareBean createShareData(ShareDataBean shareDataBean) {
        // Uses ActivityUtil's top activity since no activity is passed in.
        Activity activity = ActivityUtil.INSTANCE.topActivity();
        return shareDataBeanToShareBean(activity, shareDataBean);
    }

    /**
     * 检查是否安装相关平台app
     *
     * @param appPackageName
     * @return 未安装时返回true
     */
    private boolean checkPlatformAppIsInstall(String appPackageName, String name) {
        // The chat package goes through the SDK check, any other through the package scan.
        // Example: with the app absent, isAvailable is false, a toast names the missing app,
        // loading is hidden and true is returned.
        boolean isAvailable = true;
        if (appPackageName.equals(WEIXIN_PACKAGE_NAME)) {
            isAvailable = Util.checkWXAvailable(ReadToolApp.sContext);
        } else {
            isAvailable = Util.checkAppAvailable(ReadToolApp.sContext, appPackageName);
        }
        boolean isStop = false;
        if (!isAvailable) {
            isStop = true;
            DialogUtils.showToast("您还没有安装" + name);
            hideLoadingDialog();
        }
        return isStop;
    }

    /**
     * 将分享数据转换为分享实体
     *
     * @param shareDataBean
     * @return
     */
    private ShareBean shareDataBeanToShareBean(Activity activity, ShareDataBean shareDataBean) {
        return UShareUtil.INSTANCE.shareDataBeanToShareBean(activity, shareDataBean);
    }

    /**
     * Runs only when the stored activity is still alive and is a BasicActivity; otherwise it does
     * nothing.
     */
    private void showLoadingDialog() {
        if(mActivity ==null||mActivity.get()==null||!(mActivity.get() instanceof BasicActivity) ) {
            return;
        }
        ((BasicActivity)mActivity.get()).showLoadingDialog();
    }

    /**
     * Same guard as showLoadingDialog; reached on share errors, missing apps and bad input to
     * close a spinner a caller may have started.
     */
    private void hideLoadingDialog() {
        if(mActivity ==null||mActivity.get()==null||!(mActivity.get() instanceof BasicActivity) ) {
            return;
        }
        ((BasicActivity)mActivity.get()).hideLoadingDialog();
    }

    private void showShareWindow(Activity context, boolean isVipLecture, boolean isNeedShowVipTipTextOnly) {
        // An activity that Toolkit judges invalid gets no dialog, but the fields set by
        // showShareView remain.
        if (!Toolkit.INSTANCE.isValid(context)) return;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        ImageView vipTipPic = contentView.findViewById(R.id.ivVipTipPic);
        LinearLayout llVipTip = contentView.findViewById(R.id.llVipTip);
        View tvCancel = contentView.findViewById(R.id.tvCancel);

        // One flag toggles the tip image and tip layout together.
        if (isVipLecture) {
            vipTipPic.setVisibility(View.VISIBLE);
            llVipTip.setVisibility(View.VISIBLE);
        } else {
            vipTipPic.setVisibility(View.GONE);
            llVipTip.setVisibility(View.GONE);
        }
        // Cancel notifies its listener first, then dismisses the current dialog if it is showing.
        tvCancel.setOnClickListener(view -> {
            if (onShareCancelClickedListener != null) {
                onShareCancelClickedListener.onCancel();
            }
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        });
        // Two columns, so the two platforms sit side by side in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        List<SharePlatFormBean> sharePlatFormBeanList = initPlatformData();
        SharePlatformAdapter sharePlatformAdapter = new SharePlatformAdapter(sharePlatFormBeanList, ReadToolApp.sContext);
        sharePlatformAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(sharePlatformAdapter);
        // Each call replaces the field with a new dialog; createdDialog keeps this one so the
        // detach handler clears the field only while it still points to this dialog, not to a
        // newer one.
        shareDialog = new AlertDialog.Builder(context).create();
        final Dialog createdDialog = shareDialog;
        // Drops the dialog, and with it the activity, once its content leaves the window.
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (shareDialog == createdDialog) {
                    shareDialog = null;
                }
            }
        });
        // The dialog is shown first, then its window is styled and given the content view; if the
        // window is null the method returns right after show.
        shareDialog.show();
        Window window = shareDialog.getWindow();
        if (window == null) {
            return;
        }
        //一定要设置Background，如果不设置，window属性设置无效
        window.setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, height wrapping the content, anchored to the bottom edge of the screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(contentView);
    }

    /**
     * 从授权页面回来，需要在 Activity 的 onActivityResult 方法中调用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void notifyUMActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Pass-through to UShareUtil; the activity given is the one receiving the result, not the
        // stored weak reference.
        UShareUtil.INSTANCE.notifyActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 监听分享平台点击事件
     */
    public interface OnPlatformItemClickedListener {
        /**
         * Receives the media key, wx_circle or weixin, before any automatic share.
         */
        void onPlatformItemClicked(String shareMedia);
    }

    /**
     * 取消按钮点击回调
     */
    public interface OnShareCancelClickedListener {
        void onCancel();
    }
}
