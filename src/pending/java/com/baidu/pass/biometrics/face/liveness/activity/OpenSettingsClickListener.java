/*
 * Handles the "go to settings" button of the camera-permission prompt. It closes the prompt and
 * clears the activity's showing flag, then reports -307 with the camera-permission message to any
 * callback. It then ends recognition and opens this app's system settings page so the user can
 * grant the permission.
 */
package com.baidu.pass.biometrics.face.liveness.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.baidu.pass.biometrics.face.liveness.result.PassFaceRecogResult;

/**
 * 未开启相机权限提示框中“去设置”按钮点击后的监听
 */
public class OpenSettingsClickListener implements View.OnClickListener {

    public PassLivenessRecogActivity activity;

    public OpenSettingsClickListener(PassLivenessRecogActivity t) {
        this.activity = t;
    }

    @Override
    public void onClick(View v) {
        PassLivenessRecogActivity.getPermissionDialog(activity).dismiss();
        PassLivenessRecogActivity.setPermissionDialogShowing(activity, false);
        if (PassLivenessRecogActivity.getRecogCallback(activity) != null) {
            // 返回可能没有相机权限的结果
            PassFaceRecogResult faceRecogResult = new PassFaceRecogResult();
            PassLivenessRecogActivity.fillResult(activity, faceRecogResult, -307,
                    PassFaceRecogResult.ERROR_MSG_MAY_BE_NO_CAMERA_PERMISSION);
            PassLivenessRecogActivity.getRecogCallback(activity).onFailure(faceRecogResult);
        }

        PassLivenessRecogActivity.finishRecog(activity);

        Intent openSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        openSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package URI built from this app's package name points the settings screen at this
        // app's details page.
        openSettings.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // resolveActivity guards against devices that have no handler for the intent, where
        // startActivity would throw ActivityNotFoundException.
        if (openSettings.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(openSettings);
        }
    }
}
