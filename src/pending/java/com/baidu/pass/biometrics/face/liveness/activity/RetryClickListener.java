/*
 * Handles retry in the alert dialog. It clears the recognition statistics, sets the retry flag,
 * reruns the activity's resume logic to start over, and then closes the dialog.
 */
package com.baidu.pass.biometrics.face.liveness.activity;

import android.view.View;

import com.baidu.pass.biometrics.face.liveness.dialog.LivenessAlertDialog;

/**
 * 点击重试
 */
public class RetryClickListener implements View.OnClickListener {

    public PassLivenessRecogActivity activity;
    public LivenessAlertDialog dialog;

    public RetryClickListener(PassLivenessRecogActivity t, LivenessAlertDialog d) {
        activity = t;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        PassLivenessRecogActivity.getRecogStatistics(activity).reset();
        PassLivenessRecogActivity.getRecogStatistics(activity).retryFlag = 1;
        activity.onResume();
        dialog.dismiss();
    }
}
