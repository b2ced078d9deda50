/*
 * Handles confirmation of the liveness timeout dialog. It closes the dialog, sets the timeout flag
 * in the recognition statistics and sets the activity result to -1. It then reports -301 with the
 * timeout message to any callback and ends recognition.
 */
package com.baidu.pass.biometrics.face.liveness.activity;

import android.view.View;

import com.baidu.pass.biometrics.face.liveness.dialog.LivenessAlertDialog;
import com.baidu.pass.biometrics.face.liveness.result.PassFaceRecogResult;

public class TimeoutClickListener implements View.OnClickListener {
    public PassLivenessRecogActivity activity;
    public LivenessAlertDialog dialog;

    public TimeoutClickListener(PassLivenessRecogActivity t, LivenessAlertDialog d) {
        activity = t;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 记录活体返回码
        PassLivenessRecogActivity.getRecogStatistics(activity).timeoutFlag = 1;
        // 返回超时结果
        activity.setActivityResult(-1);
        // The activity result and the timeout flag are set before the callback runs, so both are
        // already in place when the callback is notified.
        if (PassLivenessRecogActivity.getRecogCallback(activity) != null) {
            PassFaceRecogResult result = new PassFaceRecogResult();
            PassLivenessRecogActivity.fillResult(activity, result, -301,
                    PassFaceRecogResult.ERROR_MSG_LIVENESS_RECOGNIZE_TIME_OUT);
            PassLivenessRecogActivity.getRecogCallback(activity).onFailure(result);
        }
        PassLivenessRecogActivity.finishRecog(activity);

    }
}
