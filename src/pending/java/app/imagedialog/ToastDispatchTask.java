/*
 * Holds one toast request from a scheme call; when run, it shows the toast picked by action and
 * reports the outcome to the entity or the callback handler. Action "1" shows a plain text toast
 * and "2" a text toast finished with B(). Action "3" shows a bottom toast with icon, title and
 * button, replying via ToastCloseCallback or ToastDismissCallback. Action "4" shows a shortcut
 * toast whose answer returns through PermissionToastCallback. Those callbacks read this task's
 * fields later, so the fields must stay set after run returns.
 */
package app.imagedialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastLocation;
import com.baidu.android.ext.widget.toast.ToastUIStyle;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.appframework.BdBoxActivityManager;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.config.ConfigStore;

import org.json.JSONObject;

public class ToastDispatchTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ToastUtils dispatcher;
    public String action;
    public Context context;
    public String message;
    public int duration;
    /**
     * Only the value "1" passes true to k for actions "1" and "3"; any other value, including
     * null, passes false.
     */
    public String showType;
    public boolean cancelable;
    public ToastLocation location;
    public ToastUIStyle uiStyle;
    public CallbackHandler callback;
    public UnitedSchemeEntity entity;
    /**
     * Read with optString, so a missing key reads as an empty string and falls to the default
     * branch of each check.
     */
    public JSONObject params;
    /**
     * Key under which the toast callbacks reply through handleSchemeDispatchCallback; action "3"
     * shows nothing when it is empty.
     */
    public String callbackId;

    public ToastDispatchTask(ToastUtils dispatcher, String action, Context context, String message,
                             int duration, String showType, boolean cancelable, ToastLocation location,
                             ToastUIStyle uiStyle, CallbackHandler callback, UnitedSchemeEntity entity,
                             JSONObject params, String callbackId) {
        // With an interceptor installed, all thirteen arguments go into initArgs in parameter
        // order, with the int and boolean boxed. If the interceptor sets bit 1 of flag, the
        // assignments below are skipped.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] array = new Object[13];
            array[0] = dispatcher;
            array[1] = action;
            array[2] = context;
            array[3] = message;
            array[4] = duration;
            array[5] = showType;
            array[6] = cancelable;
            array[7] = location;
            array[8] = uiStyle;
            array[9] = callback;
            array[10] = entity;
            array[11] = params;
            array[12] = callbackId;
            initContext.initArgs = array;
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.dispatcher = dispatcher;
        this.action = action;
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.showType = showType;
        this.cancelable = cancelable;
        this.location = location;
        this.uiStyle = uiStyle;
        this.callback = callback;
        this.entity = entity;
        this.params = params;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        // A non-null result from the installed Interceptable replaces the whole dispatch.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if ((interceptable.invokeV(1048576, this)) != null) {
                return;
            }
        }
        String action = this.action;
        Uri iconUri = null;
        switch (action) {
            case "1": {
                UniversalToast.makeText(this.context, this.message).setDuration(this.duration)
                        .k(TextUtils.equals(this.showType, "1")).q(this.cancelable).o(this.location).w(this.uiStyle)
                        .show();
                // Status 0 is reported as soon as show() returns. Here and in action "2",
                // callCallback's return value is discarded, so entity.result is not updated.
                UnitedSchemeUtility.callCallback(this.callback, this.entity, UnitedSchemeUtility.wrapCallbackParams(0));
                break;
            }
            case "3": {
                // An empty icon, or one whose parse throws, leaves iconUri null, so the builder
                // gets m(null).
                String icon = this.params.optString("icon");
                if (!TextUtils.isEmpty(icon)) {
                    try {
                        iconUri = Uri.parse(icon);
                    }
                    catch (Exception e) {
                        if (ToastUtils.DEBUG) {
                            Log.w("UtilsDispatcher", "iconUri is illegal");
                        }
                    }
                }
                // A bottomIconStyle of "2" selects 2 for f; any other value, including a missing
                // key, selects 1. bottomShowAnimationType selects g the same way.
                int iconIdx = 1;
                if (TextUtils.equals(this.params.optString("bottomIconStyle"), "2")) {
                    iconIdx = 2;
                }
                String title = this.params.optString("title");
                String btnText = this.params.optString("buttonText");
                String bottomStyle = this.params.optString("style");
                int animIdx = 1;
                if ("2".equals(this.params.optString("bottomShowAnimationType"))) {
                    animIdx = 2;
                }
                // A context that is not an Activity is replaced by the top Activity; if that
                // lookup returns null, the builders below fall back to the original context.
                Context showActivity = this.context;
                if (!(showActivity instanceof Activity)) {
                    showActivity = BdBoxActivityManager.getRealTopActivity();
                }
                // The close callbacks reply under callbackId, so without one the request fails
                // with 202 and no toast is shown.
                if (TextUtils.isEmpty(this.callbackId)) {
                    this.entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                    break;
                }
                else if (!TextUtils.equals(bottomStyle, "2")
                        && !TextUtils.equals(bottomStyle, "3")) {
                    // Reached when style is neither "2" nor "3", for example "1" or missing, and
                    // uses h(1) with ToastCloseCallback. For {"style":"1","bottomIconStyle":"2"}
                    // the chain gets f(2), h(1), g(1).
                    UniversalToast.d(showActivity == null ? this.context : showActivity).m(iconUri).f(iconIdx).u(title).p(this.message).i(btnText)
                            .k(TextUtils.equals(this.showType, "1")).h(1).g(animIdx)
                            .setDuration(this.duration).q(this.cancelable)
                            .v(new ToastCloseCallback(this))
                            .D();
                    UnitedSchemeUtility.callCallback(this.callback, this.entity, UnitedSchemeUtility.wrapCallbackParams(0));
                    break;
                }
                else {
                    // Style "2" or "3" builds the same chain with h(2) and ToastDismissCallback.
                    // Only h, the callback and the order of q and setDuration differ.
                    UniversalToast.d(showActivity == null ? this.context : showActivity).m(iconUri).f(iconIdx).u(title).p(this.message).i(btnText)
                            .k(TextUtils.equals(this.showType, "1")).h(2).g(animIdx)
                            .q(this.cancelable).setDuration(this.duration)
                            .v(new ToastDismissCallback(this))
                            .D();
                    UnitedSchemeUtility.callCallback(this.callback, this.entity, UnitedSchemeUtility.wrapCallbackParams(0));
                    break;
                }
            }
            case "4": {
                // The config flag defaults to true, so a missing entry still allows the shortcut
                // toast. When it is false, the entity gets 202 with a string-resource message and
                // nothing is shown.
                boolean shortcutSwitch = ConfigStore.getInstance().getBoolean("search_shortcut_switch", true);
                if (!shortcutSwitch) {
                    this.entity.result = UnitedSchemeUtility.wrapCallbackParams(202, this.context.getString(2131560456));
                }
                else {
                    // The left icon is parsed first; a failed parse leaves iconUri null and logs
                    // only when ToastUtils.DEBUG is set.
                    String leftIcon = this.params.optString("icon");
                    if (!TextUtils.isEmpty(leftIcon)) {
                        try {
                            iconUri = Uri.parse(leftIcon);
                        }
                        catch (Exception e) {
                            if (ToastUtils.DEBUG) {
                                Log.w("UtilsDispatcher", "left iconUri is illegal");
                            }
                        }
                    }
                    // a valid right icon replaces the left one
                    String rightIcon = this.params.optString("righticon");
                    // If the right parse throws, iconUri keeps whatever the left parse produced.
                    if (!TextUtils.isEmpty(rightIcon)) {
                        try {
                            iconUri = Uri.parse(rightIcon);
                        }
                        catch (Exception e) {
                            if (ToastUtils.DEBUG) {
                                Log.w("UtilsDispatcher", "right iconUri is illegal");
                            }
                        }
                    }
                    TextUtils.equals(this.params.optString("bottomIconStyle"), "2");
                    this.params.optString("style");
                    "2".equals(this.params.optString("bottomShowAnimationType"));
                    // The message is passed as the title argument, and null fills the argument
                    // after it.
                    String title = this.message;
                    String buttonText = this.params.optString("buttonText");
                    Context topActivity = this.context;
                    if (!(topActivity instanceof Activity)) {
                        topActivity = BdBoxActivityManager.getRealTopActivity();
                    }

                    // Same context choice as action "3": the top Activity when context is not an
                    // Activity, and the original context when that lookup returns null.
                    Context ctx = topActivity;
                    if (ctx == null) {
                        ctx = this.context;
                    }

                    // The user's answer arrives later in PermissionToastCallback, which may
                    // overwrite entity.result again and then replies under callbackId.
                    ToastUtils.showShortcutToast(
                            ctx,
                            iconUri,
                            title,
                            null,
                            buttonText,
                            this.duration,
                            new PermissionToastCallback(this)
                    );

                    UnitedSchemeEntity entity = this.entity;
                    entity.result = UnitedSchemeUtility.callCallback(
                            this.callback,
                            entity,
                            UnitedSchemeUtility.wrapCallbackParams(0)
                    );
                }
                break;
            }
            case "2": {
                // Uses only message, duration and cancelable; showType, location and uiStyle are
                // not applied.
                UniversalToast.makeText(this.context, this.message).l(null).setDuration(this.duration).q(this.cancelable).B();
                UnitedSchemeUtility.callCallback(this.callback, this.entity, UnitedSchemeUtility.wrapCallbackParams(0));
                break;
            }
            default: {
                // Any other action value gets status 202, and neither a toast nor the callback
                // handler is invoked.
                this.entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                break;
            }
        }
    }
}
