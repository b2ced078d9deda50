/*
 * Relays share outcomes to a one-shot listener kept in the activity's static shareListener field.
 * onSuccess, onCancel and onFail each call the matching method on that listener when it is
 * present, then null the field, so a later result with no listener waiting is dropped. The
 * exception is onFail, which instead shows a toast with the message that ShareErrors gives for the
 * code. Only onFail resets the share-in-progress flag, and onStart does nothing. The class keeps
 * no state of its own; everything it touches is static on the activity.
 */
package com.baidu.searchbox.screenshot;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.socialshare.ShareErrors;
import com.baidu.searchbox.socialshare.ShareResultListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

import socialshare.bridge.ShareRuntime;

public class ShareResultForwarder implements ShareResultListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * There are no fields to set, so once the interceptor check passes the constructor does
     * nothing.
     */
    public ShareResultForwarder() {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            return;
        }
    }

    @Override
    public void onCancel() {
        ShareResultListener listener;
        Interceptable interceptable = $ic;
        // The listener is read once into a local, so the call and the clearing below act on the
        // same instance.
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && (listener = SocialShareImageEditorActivity.shareListener) != null) {
            listener.onCancel();
            // The field is cleared after the callback returns, so if listener.onCancel throws, the
            // field stays set.
            SocialShareImageEditorActivity.shareListener = null;
        }
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048577, this, errorCode, errorMessage) == null) {
            // The flag is reset first, whether or not a listener is waiting.
            SocialShareImageEditorActivity.setShareInProgress(Boolean.FALSE);
            ShareResultListener listener = SocialShareImageEditorActivity.shareListener;
            if (listener != null) {
                listener.onFail(errorCode, errorMessage);
                SocialShareImageEditorActivity.shareListener = null;
            } else {
                // Uses the application context from ShareRuntime, which does not need a live
                // activity to show the toast.
                UniversalToast.makeText(ShareRuntime.getAppContext().getApplicationContext(), ShareErrors.getErrorMessage(errorCode)).show();
            }
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        ShareResultListener listener;
        Interceptable interceptable = $ic;
        // Same one-shot pattern as onCancel: deliver the result, then clear the field so the
        // listener is not called twice.
        if ((interceptable == null || interceptable.invokeL(1048579, this, jsonObject) == null) && (listener = SocialShareImageEditorActivity.shareListener) != null) {
            listener.onSuccess(jsonObject);
            SocialShareImageEditorActivity.shareListener = null;
        }
    }
}
