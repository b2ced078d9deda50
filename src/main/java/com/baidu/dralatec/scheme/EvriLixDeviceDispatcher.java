/*
 * Handles scheme calls for the device dispatcher and picks an action from the entity's path.
 * getCuid sends an identifier to the caller's callback, vibrate plays a pattern decoded from JSON
 * parameters, and any other action is reported as invalid. Each action writes its outcome to
 * entity.result and returns whether it succeeded, and invoke passes that boolean back. Verify-only
 * calls stop once an action name is present. Codes 201, 202 and 302 mark a missing action, bad
 * vibrate input and an unknown action, and 0 goes with a successful callback.
 */
package com.baidu.dralatec.scheme;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeAbsDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.searchbox.util.BaiduIdentityManager;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.device2.VibrationBuilder;

import java.util.HashMap;

import org.json.JSONObject;

public class EvriLixDeviceDispatcher extends UnitedSchemeBaseDispatcher {

    /**
     * Gson target for the vibrationEffect JSON: the timings and amplitudes keys map to the two
     * fields, and either stays null when its key is absent.
     */
    public class VibrateParams implements NoProGuard {
        @SerializedName("timings")
        public long[] mTimings;
        @SerializedName("amplitudes")
        public int[] mAmplitudes;

        public int[] getAmplitudes() {
            return mAmplitudes;
        }

        public long[] getTimings() {
            return mTimings;
        }

        public void setAmplitudes(final int[] amplitudes) {
            mAmplitudes = amplitudes;
        }

        public void setTimings(final long[] timings) {
            mTimings = timings;
        }
    }

    /**
     * Puts the identifier under key cuid in a JSON object, wraps it with status 0 and sends it to
     * the callback. Any exception while doing so falls back to the unknown-action result, so the
     * method then returns false.
     */
    public final boolean getCuid(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        String cuid = BaiduIdentityManager.getInstance().G();
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("cuid", cuid);
            entity.result =
                    UnitedSchemeUtility.callCallback(
                            callbackHandler,
                            entity,
                            UnitedSchemeUtility.wrapCallbackParams(
                                    resultJson,
                                    0
                            )
                    );
        } catch (Exception e) {
            return handleInvalidAction(context, entity, callbackHandler);
        }
        return true;
    }

    /**
     * Records the URI as an invalid scheme and sets code 302 without calling the callback. It
     * always returns false, which invoke passes on.
     */
    public final boolean handleInvalidAction(Context context,
            UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(),
                "unknown action");
        entity.result = UnitedSchemeUtility
                .wrapCallbackParams(302);
        return false;
    }

    /**
     * Expects a params entry holding a JSON string whose vibrationEffect member, given as an
     * object or as a string, is decoded by Gson. Example:
     * params={"vibrationEffect":{"timings":[0,100,50,100],"amplitudes":[0,255,0,255]}}.
     */
    public final boolean vibrate(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        HashMap<String, String> params = entity.getParams();
        // Missing params, a null context and an empty params string all give code 202 and false
        // before any parsing.
        if (params == null || params.size() == 0) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }

        if (context == null) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }

        String paramsStr = params.get("params");
        if (TextUtils.isEmpty(paramsStr)) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }

        try {
            JSONObject paramsJson = new JSONObject(paramsStr);
            String vibrationEffect = paramsJson.optString("vibrationEffect");
            // optString yields an empty string when vibrationEffect is missing, and Gson returns
            // null for an empty string, so both cases reach the 202 branch.
            VibrateParams vibrateParams = new Gson().fromJson(vibrationEffect, new VibrateParamsTypeToken().getType());
            if (!TextUtils.isEmpty(vibrationEffect) && vibrateParams != null) {
                // The callback gets status 0 only after build and vibrate return without throwing.
                VibrationBuilder vibrationBuilder = new VibrationBuilder((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE), vibrateParams.getTimings(), context);
                vibrationBuilder.setAmplitudes(vibrateParams.getAmplitudes())
                        .build().vibrate();
                entity.result =
                        UnitedSchemeUtility.callCallback(
                                callbackHandler, entity,
                                0);
                return true;
            } else {
                // Sets 202 and falls through to the final return false.
                entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            }
        } catch (Exception e) {
            // Malformed params JSON, a Gson syntax error or a failure from the vibration builder
            // all end here.
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }
        return false;
    }

    @Override
    public boolean invoke(final Context context, UnitedSchemeEntity entity,
            CallbackHandler callbackHandler) {
        String actionName;
        // The path taken from the entity names the action; a path of vibrate, for example, runs
        // vibrate.
        actionName = entity.getPath(false);
        if (TextUtils.isEmpty(actionName)) {
            // Verify-only calls skip the invalid-scheme statistic, but the 201 result is still
            // set.
            if (!entity.isOnlyVerify()) {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no action");
            }
            entity.result = UnitedSchemeUtility.wrapCallbackParams(201);
            return false;
        }
        // A verify-only call succeeds once any action name exists, without checking that this
        // dispatcher knows it.
        if (entity.isOnlyVerify()) {
            return true;
        }

        // Each real invocation is recorded before dispatch, including ones that turn out invalid.
        UnitedSchemeStatisticUtil.doUBCForSchemeInvoke(entity.getSource(), entity.getUri());
        boolean result;
        switch (actionName) {
            case "getCuid":
                result = getCuid(context, entity, callbackHandler);
                break;
            case "vibrate":
                result = vibrate(context, entity, callbackHandler);
                break;
            default:
                result = handleInvalidAction(context, entity, callbackHandler);
        }
        return result;
    }

    @Override
    public String getDispatcherName() {
        return "device";
    }

    @Override
    public Class<? extends UnitedSchemeAbsDispatcher> getSubDispatcher(String subDispatch) {
        // No sub-dispatchers exist, so invoke handles every action.
        return null;
    }

    /**
     * Supplies the generic Type that Gson's fromJson needs in vibrate.
     */
    private class VibrateParamsTypeToken extends TypeToken<EvriLixDeviceDispatcher.VibrateParams> {
    }
}
