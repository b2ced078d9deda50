/*
 * Handles the response of the living-action request, which picks the liveness actions the user
 * must perform. On code 110000 it may show a face-match tip with the hidden name highlighted,
 * update the gzip setting, and decrypt the action list into the face SDK config. Every path where
 * the activity is not finishing ends by starting liveness recognition. A failed request, a bad
 * response or an exception therefore still lets recognition run with whatever config the SDK
 * already holds.
 */
package com.baidu.pass.biometrics.face.liveness.activity;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.baidu.pass.biometrics.base.http.HttpHandlerWrap;
import com.baidu.pass.biometrics.base.utils.RSA;
import com.baidu.pass.biometrics.face.liveness.PassFaceRecogManager;
import com.baidu.pass.face.platform.FaceConfig;
import com.baidu.pass.face.platform.FaceSDKManager;
import com.baidu.pass.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

import md.ChatFragment;

import org.json.JSONObject;

public class LivingActionHandler extends HttpHandlerWrap {
    public PassLivenessRecogActivity activity;
    public long startTime;

    public LivingActionHandler(PassLivenessRecogActivity t, Looper looper, long s) {
        super(looper);
        this.activity = t;
        this.startTime = s;
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String content) {
        // The duration is stored before the finishing check, so it is recorded even when the
        // result is dropped.
        PassLivenessRecogActivity.getTimeCostStats(activity).put("living_action_dur",
                (int) (System.currentTimeMillis() - startTime));
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoadingView();
        // A failed request does not abort the flow; recognition starts with the existing action
        // config.
        PassLivenessRecogActivity.startLivenessRecog(activity);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        PassLivenessRecogActivity.getTimeCostStats(activity).put("living_action_dur",
                (int) (System.currentTimeMillis() - startTime));
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoadingView();

        try {
            JSONObject jsonObject = new JSONObject(content);
            int errorNO = jsonObject.optInt("code");
            // Only code 110000 counts as success. Any other code leaves the config untouched and
            // falls through to start recognition.
            if (errorNO == 110000) {
                PassLivenessRecogActivity.setLivingActionSuccess(activity, true);
                JSONObject innerObject = jsonObject.optJSONObject("data");
                if (innerObject != null) {
                    String useGzip = innerObject.optString("use_gzip", "");
                    String hideTrueName = innerObject.optString("hide_true_name", "");
                    String faceMatchMsg = innerObject.optString("face_match_msg", "");

                    // Both strings must be non-empty and not the literal "null". The empty check
                    // also keeps the search loop below finite, because an empty pattern matches at
                    // every index.
                    if (!TextUtils.isEmpty(hideTrueName) && !"null".equals(hideTrueName)
                            && !TextUtils.isEmpty(faceMatchMsg) && !"null".equals(faceMatchMsg)) {
                        SpannableString spannableString = new SpannableString(faceMatchMsg);
                        int start = -1;
                        PassLivenessRecogActivity.getFaceMatchTipView(activity).setVisibility(View.VISIBLE);
                        // Each search resumes from start + 1, so every occurrence is colored,
                        // overlapping ones included. For example, name "A" in "A and A" is colored
                        // at index 0 and index 6.
                        while ((start = faceMatchMsg.indexOf(hideTrueName, start + 1)) != -1) {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4E6FF2")), start,
                                    start + hideTrueName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        PassLivenessRecogActivity.getFaceMatchTipView(activity).setText(spannableString);
                    }

                    // Only "1" turns gzip on. Any other real value turns it off, while an empty or
                    // "null" value leaves the manager's setting unchanged.
                    if (!TextUtils.isEmpty(useGzip) && !"null".equals(useGzip)) {
                        PassFaceRecogManager.getInstance().useGzip = "1".equals(useGzip);
                    }

                    String actionStr = innerObject.optString("actions");
                    // actions is expected in the form key_payload. The key is RSA-decrypted, and
                    // its reversed form plus the decrypted key are passed with the Base64-decoded
                    // payload to ChatFragment.decrypt. If there is no underscore, reading index 1
                    // throws and the catch below takes over.
                    String[] actionArray = actionStr.split("_");
                    String encryptedKeyStr = actionArray[0];
                    String encryptedActions = actionArray[1];
                    String decryptedKeyStr = RSA.decrypt(encryptedKeyStr);
                    StringBuffer reversedKeyStr = new StringBuffer(decryptedKeyStr).reverse();
                    byte[] decodedActions = Base64.decode(encryptedActions, Base64.DEFAULT);
                    byte[] actionBytes = ChatFragment.decrypt(decodedActions,
                            reversedKeyStr.toString(), decryptedKeyStr);
                    String incomingActions = new String(actionBytes, "UTF-8");

                    incomingActions = incomingActions.trim();
                    // An empty action list returns right after starting recognition, so the config
                    // keeps its previous actions.
                    if (TextUtils.isEmpty(incomingActions)) {
                        PassLivenessRecogActivity.startLivenessRecog(activity);
                        return;
                    }

                    incomingActions = incomingActions.replace("[", "");
                    incomingActions = incomingActions.replace("]", "");
                    String[] livingTypeArray = incomingActions.split(",");

                    // A fresh FaceConfig is used when the SDK has none, so setFaceConfig below
                    // always receives a non-null config.
                    FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
                    if (config == null) {
                        config = new FaceConfig();
                    }
                    List<LivenessTypeEnum> actionList2 = new ArrayList<LivenessTypeEnum>();
                    // The decrypted text is a bracketed comma list. Token order and duplicates are
                    // kept, and tokens other than 1 to 6, including ones with spaces, are skipped.
                    // For example, "[1,2,9]" yields Eye then Mouth.
                    for (String type : livingTypeArray) {
                        //[“1”, “2”, “3”, “4”, “5”, “6”]表示
                        //“眨眼”,”张嘴”,”向左转头”,”向右转头”,”向上转头”,”向下点头”
                        switch (type) {
                            case "1":
                                actionList2.add(LivenessTypeEnum.Eye);
                                break;
                            case "2":
                                actionList2.add(LivenessTypeEnum.Mouth);
                                break;
                            case "3":
                                actionList2.add(LivenessTypeEnum.HeadLeft);
                                break;
                            case "4":
                                actionList2.add(LivenessTypeEnum.HeadRight);
                                break;
                            case "5":
                                actionList2.add(LivenessTypeEnum.HeadUp);
                                break;
                            case "6":
                                actionList2.add(LivenessTypeEnum.HeadDown);
                                break;
                            default:
                                break;
                        }
                    }
                    // The list is set even when it is empty, and it is stored in the SDK before
                    // recognition starts at the end of the method.
                    config.setLivenessTypeList(actionList2);
                    FaceSDKManager.getInstance().setFaceConfig(config);
                }
            }

        } catch (Exception e) {
            // Any parse, decrypt or decode failure is only logged; recognition still starts below.
            Log.e("requestLivingAction", "Exception = " + e.getMessage());
            e.printStackTrace();
        }

        PassLivenessRecogActivity.startLivenessRecog(activity);
    }

}
