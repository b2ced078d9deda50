/*
 * Handles the outcome of a submit request for the fragment that created it. On success it parses
 * the response body as JSON and treats errno 0 as accepted, then finishes the fragment with the
 * draft's voice id, name and image URL in a Bundle. Any other errno, an empty body or unparsable
 * JSON shows a failure toast instead, and onFailure shows a network-error toast. Both callbacks
 * dismiss the fragment's loading indicator first, and either may be replaced outright by an
 * installed Titan interceptor.
 */
package com.baidu.searchbox.record.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONException;
import org.json.JSONObject;

import dalrelia.ui.ToastUtils;
import app.util.DalreliaReport;
import voicerecord.VoiceCallback;

public class SubmitCallback implements VoiceCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Fragment that receives the result; its context, draft, loading indicator and finish method
     * are all reached through this reference.
     */
    public RecordEditFragment activity;

    public SubmitCallback(RecordEditFragment activity) {
        // A Titan patch may take over the constructor body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{activity};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Only reached when the interceptor is absent or leaves flag bit 1 clear; otherwise this
        // constructor returns with activity unset.
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        // When an interceptor is installed and returns non-null, that stands in for the whole
        // callback and nothing below runs.
        if (this.$ic != null) {
            Interceptable interceptable = this.$ic;
            if (interceptable.invokeIL(1048577, this, statusCode, responseString) != null) {
                return;
            }
        }
        // Both defaults mean failure, and they stay unchanged when the body is empty or cannot be
        // parsed, so those cases also end in a failure toast.
        int errno = -1;
        String errorMsg = "提交失败";
        // Runs before any branch so the loading indicator closes whatever the response holds.
        this.activity.dismissLoading();
        if (TextUtils.isEmpty(responseString)) {
            ToastUtils.showShortToast(this.activity.context, errorMsg);
            return;
        }
        try {
            JSONObject json = new JSONObject(responseString);
            // A missing errno key yields -1 and a missing errmsg key the default message, but an
            // errmsg that is present and empty comes back as an empty string.
            errno = json.optInt("errno", -1);
            errorMsg = json.optString("errmsg", "提交失败");
        } catch (JSONException e) {
            // Parsing failed before errno was read, so it is still -1 and the failure branch below
            // shows the default message.
            DalreliaReport.log(6, e, "提交失败");
        }
        // For example, {"errno":3,"errmsg":""} lands here with an empty message, which is reset to
        // the default before the toast, while {"errno":0} skips to the success path.
        if (errno != 0) {
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "提交失败";
            }
            ToastUtils.showShortToast(this.activity.context, errorMsg);
            return;
        }
        ToastUtils.showShortToast(this.activity.context, "提交成功");
        // Same three keys and draft fields that VoiceInfoClickListener hands back, so both ways of
        // finishing give the caller one result shape.
        Bundle extras = new Bundle();
        extras.putString("voice_id", this.activity.draft.voiceId);
        extras.putString("voice_name", this.activity.draft.voiceName);
        extras.putString("voice_image_url", this.activity.draft.voiceImageUrl);
        this.activity.finishWithResult(extras);
    }

    @Override
    public void onFailure(int errCode, String errString, Throwable error) {
        if (this.$ic != null) {
            Interceptable interceptable = this.$ic;
            if (interceptable.invokeILL(1048576, this, errCode, errString, error) != null) {
                return;
            }
        }
        // The response is not inspected here, so every transport failure, whatever errCode or
        // error hold, gives the same toast and leaves the fragment open.
        this.activity.dismissLoading();
        ToastUtils.showShortToast(this.activity.context, "网络错误，请稍后重试");
    }
}
