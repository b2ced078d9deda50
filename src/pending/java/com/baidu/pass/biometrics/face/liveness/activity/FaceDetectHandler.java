/*
 * Receives the response of the face-detect request on the given looper. Both outcomes first store
 * the milliseconds elapsed since startTime under faceDetectDur. On success the raw response body
 * goes to handleFaceDetectResult; on failure the activity reports -206 with the server-error
 * message.
 */
package com.baidu.pass.biometrics.face.liveness.activity;

import android.os.Looper;

import com.baidu.pass.biometrics.base.http.HttpHandlerWrap;
import com.baidu.pass.biometrics.base.result.PassBiometricResult;

public class FaceDetectHandler extends HttpHandlerWrap {
    public PassLivenessRecogActivity activity;
    public long startTime;

    public FaceDetectHandler(PassLivenessRecogActivity t, Looper looper, long s) {
        super(looper);
        this.activity = t;
        this.startTime = s;
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String content) {
        PassLivenessRecogActivity.getTimeCostStats(activity).put("faceDetectDur",
                (int) (System.currentTimeMillis() - startTime));
        // The (D-206) suffix tells this failure apart from the face-match one, which ends in
        // (M-206).
        PassLivenessRecogActivity.handleFailure(activity, -206,
                PassBiometricResult.ERROR_MSG_SERVER_ERROR + "(D-206)");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        PassLivenessRecogActivity.getTimeCostStats(activity).put("faceDetectDur",
                (int) (System.currentTimeMillis() - startTime));
        PassLivenessRecogActivity.handleFaceDetectResult(activity, content);
    }

}
