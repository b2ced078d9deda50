/*
 * Handles the cancel choice in the alert dialog. After closing the dialog it reports code -204
 * with the user-cancel message to the callback if one is present. It then marks the session as
 * cancelled in the recognition statistics, sets RESULT_CANCELED as the activity result and ends
 * recognition.
 */
package com.baidu.pass.biometrics.face.liveness.activity;

import android.app.Activity;
import android.view.View;

import com.baidu.pass.biometrics.base.result.PassBiometricResult;
import com.baidu.pass.biometrics.face.liveness.dialog.LivenessAlertDialog;
import com.baidu.pass.biometrics.face.liveness.result.PassFaceRecogResult;

/**
 * 点击取消
 */
public class CancelClickListener implements View.OnClickListener {

    public PassLivenessRecogActivity activity;
    public LivenessAlertDialog dialog;

    public CancelClickListener(PassLivenessRecogActivity t, LivenessAlertDialog d) {
        activity = t;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (PassLivenessRecogActivity.getRecogCallback(activity) != null) {
            // 返回用户点击取消的结果
            PassFaceRecogResult result = new PassFaceRecogResult();
            PassLivenessRecogActivity.fillResult(activity, result, -204, PassBiometricResult.ERROR_MSG_USER_CANCEL);
            PassLivenessRecogActivity.getRecogCallback(activity).onFailure(result);
        }

        // 记录活体返回码
        PassLivenessRecogActivity.getRecogStatistics(activity).cancelFlag = 1;
        // The cancel flag and the canceled result are both set before finishRecog, so they are in
        // place when the session ends.
        activity.setActivityResult(Activity.RESULT_CANCELED);

        PassLivenessRecogActivity.finishRecog(activity);
    }
}
