/*
 * Checks whether the camera permission is granted and, if not, starts a request and returns false
 * so the caller does not proceed yet. When shouldShowRequestPermissionRationale reports false, a
 * dialog is shown first and the request is sent only after the user confirms; otherwise the
 * request is sent immediately. Both paths use request code 102, which the activity's
 * permission-result callback must match.
 */
package com.example.platformcore.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.platformcore.view.util.DialogUtils;

public class PermissionUtils {

    /**
     * 相机权限
     */
    public static boolean checkCameraPermission(final Activity activity) {
        //判断是否有权限访问相机
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要显示权限说明
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                //弹窗，说明需要申请权限
                DialogUtils.showDialog(activity, "您需要允许使用相机的权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击确认后申请相机权限
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 102);
                        dialog.cancel();
                    }
                }, cancelOnClick);
            } else {
                //直接申请相机权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 102);
            }
            // Returns false even when a request was launched, because the grant arrives later
            // through the activity callback.
            return false;
        }
        return true;
    }

    /**
     * Shared across calls because it holds no state and only closes the dialog.
     */
    private static DialogInterface.OnClickListener cancelOnClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    };
}
