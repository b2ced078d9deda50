/*
 * Receives the response of the face-match request on the given looper. Each outcome first records
 * the milliseconds elapsed since startTime under auth_face_match_dur. Success then hands the body
 * to handleFaceMatchResult, and failure reports -206 with the server-error message.
 */
package com.baidu.pass.biometrics.face.liveness.activity;

import android.os.Looper;

import com.baidu.pass.biometrics.base.http.HttpHandlerWrap;
import com.baidu.pass.biometrics.base.result.PassBiometricResult;

public class FaceMatchHandler extends HttpHandlerWrap {
    public PassLivenessRecogActivity activity;
    public long startTime;

    public FaceMatchHandler(PassLivenessRecogActivity t, Looper looper, long s) {
        super(looper);
        this.activity = t;
        this.startTime = s;
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String content) {
        // startTime must be the wall-clock milliseconds taken when the request was sent, because
        // the duration is measured against System.currentTimeMillis().
        PassLivenessRecogActivity.getTimeCostStats(activity).put("auth_face_match_dur",
                (int) (System.currentTimeMillis() - startTime));
        PassLivenessRecogActivity.handleFailure(activity, -206,
                PassBiometricResult.ERROR_MSG_SERVER_ERROR + "(M-206)");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        PassLivenessRecogActivity.getTimeCostStats(activity).put("auth_face_match_dur",
                (int) (System.currentTimeMillis() - startTime));
        PassLivenessRecogActivity.handleFaceMatchResult(activity, content);
    }

}
