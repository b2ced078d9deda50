/*
 * Handles Cancel in the confirm dialog. It follows the same sequence as the alert-dialog cancel:
 * close the dialog, report -204 with the user-cancel message to any callback, record the
 * cancellation, return RESULT_CANCELED and finish.
 */
package com.baidu.pass.biometrics.face.liveness.activity;

import android.app.Activity;
import android.view.View;

import com.baidu.pass.biometrics.base.result.PassBiometricResult;
import com.baidu.pass.biometrics.face.liveness.dialog.LivenessConfirmDialog;
import com.baidu.pass.biometrics.face.liveness.result.PassFaceRecogResult;

/**
 * 取消Dialog中的点击“取消”按钮
 */
public class CancelDialogClickListener implements View.OnClickListener {

    public PassLivenessRecogActivity activity;
    public LivenessConfirmDialog dialog;

    public CancelDialogClickListener(PassLivenessRecogActivity t, LivenessConfirmDialog d) {
        activity = t;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (PassLivenessRecogActivity.getRecogCallback(activity) != null) {
            // 返回用户点击取消的结果
            PassFaceRecogResult faceRecogResult = new PassFaceRecogResult();
            PassLivenessRecogActivity.fillResult(activity, faceRecogResult, -204,
                    PassBiometricResult.ERROR_MSG_USER_CANCEL);
            PassLivenessRecogActivity.getRecogCallback(activity).onFailure(faceRecogResult);
        }

        // The cancellation is recorded through an activity helper rather than by setting the
        // statistics flag directly. It runs even when no callback is registered.
        PassLivenessRecogActivity.markCancelled(activity);
        // 返回用户点击取消的结果
        activity.setActivityResult(Activity.RESULT_CANCELED);

        PassLivenessRecogActivity.finishRecog(activity);
    }
}
