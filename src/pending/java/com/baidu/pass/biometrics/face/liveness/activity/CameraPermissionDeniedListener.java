/*
 * Handles the Cancel button of the camera-permission prompt. It dismisses the dialog, reports code
 * -307 with the camera-permission message to the recognition callback when one is registered, and
 * then ends recognition through the activity's static helpers.
 */
package com.baidu.pass.biometrics.face.liveness.activity;

import android.view.View;

import com.baidu.pass.biometrics.base.utils.ViewUtility;
import com.baidu.pass.biometrics.face.liveness.dialog.LivenessConfirmDialog;
import com.baidu.pass.biometrics.face.liveness.result.PassFaceRecogResult;

/**
 * 未开启相机权限提示框中“取消”按钮点击后的监听
 */
public class CameraPermissionDeniedListener implements View.OnClickListener {

    public PassLivenessRecogActivity activity;
    public LivenessConfirmDialog dialog;

    public CameraPermissionDeniedListener(PassLivenessRecogActivity t, LivenessConfirmDialog d) {
        this.activity = t;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        ViewUtility.dismissDialog(activity, dialog);
        if (PassLivenessRecogActivity.getRecogCallback(activity) != null) {
            // 返回可能没有相机权限的结果
            PassFaceRecogResult faceRecogResult = new PassFaceRecogResult();
            PassLivenessRecogActivity.fillResult(activity, faceRecogResult, -307,
                    PassFaceRecogResult.ERROR_MSG_MAY_BE_NO_CAMERA_PERMISSION);
            PassLivenessRecogActivity.getRecogCallback(activity).onFailure(faceRecogResult);
        }

        // This runs whether or not a callback is set, so the flow always ends once the prompt is
        // closed.
        PassLivenessRecogActivity.finishRecog(activity);
    }
}
