/*
 * Handles the "oaid_xm" component of a server command update and mirrors the hw listener with its
 * own keys. addPostData reports the stored version under "oaid_xm". executeCommand applies a newer
 * config by writing its close flag, cache time and version into the SdkPrefs singleton, and
 * getVersion reads that version back, so a repeated version is skipped. Each method first offers
 * the call to the $ic interceptor and uses its result when it gives one.
 */
package oaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.update.v2.CommandCallback;
import com.baidu.searchbox.net.update.v2.CommandListener;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONException;
import org.json.JSONObject;
import command.CommandData;

public class OaidXmListener extends CommandListener {
    public static Interceptable $ic;
    /**
     * Set from AppConfig.isDebug during class initialization and gates the Log.i output.
     */
    public static boolean debug;
    /**
     * Set to "2880" during class initialization.
     */
    public static String cacheTime;
    public transient FieldHolder $fh;

    public OaidXmListener() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
            }
        }
    }

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(1646913621, "Ld80/e;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // Bit 0 of the flags leaves static setup to the interceptor; both other paths
                // assign the same defaults.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(1646913621, "Ld80/e;");
                } else {
                    debug = AppConfig.isDebug();
                    cacheTime = String.valueOf(2880L);
                }
            } else {
                debug = AppConfig.isDebug();
                cacheTime = String.valueOf(2880L);
            }
        } else {
            debug = AppConfig.isDebug();
            cacheTime = String.valueOf(2880L);
        }
    }

    @Override // com.baidu.searchbox.net.update.v2.CommandListener
    public void addPostData(Context ctx, String command, String componentName, CommandData commandData) throws JSONException {
        Interceptable interceptable = $ic;
        // The local body runs only when there is no interceptor or it returns null.
        if (interceptable == null || interceptable.invokeLLLL(1048576, this, ctx, command, componentName, commandData) == null) {
            String localVersion = getVersion(ctx, command, componentName);
            if (commandData != null && commandData.getPostData() != null) {
                // A JSONException from put reaches the caller, as declared.
                commandData.getPostData().put("oaid_xm", localVersion);
                if (debug) {
                    Log.i("OaidXmSdkListener", "post data version. === " + commandData.getPostData());
                }
            }
        }
    }

    @Override // com.baidu.searchbox.net.update.v2.CommandListener
    public boolean executeCommand(Context ctx, String command, String componentName, CommandCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLL(1048577, this, ctx, command, componentName, callback);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Requires a non-null callback with non-null data and componentName equal to "oaid_xm".
        // The data is cast to JSONObject, so any other type fails.
        if (!(callback == null || callback.data == null || !TextUtils.equals(componentName, "oaid_xm"))) {
            if (debug) {
                Log.i("OaidXmSdkListener", "executeCommand: " + ((JSONObject) callback.data).toString());
            }
            // callback.version is dereferenced outside the try block and must not be null.
            // Compared with the default "0", any other received version counts as new.
            if (!callback.version.equals(getVersion(ctx, command, componentName))) {
                String json = ((JSONObject) callback.data).toString();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        // optString yields an empty string for an absent key, and that is what
                        // gets stored.
                        JSONObject config = new JSONObject(json);
                        String close = config.optString("close");
                        String configCacheTime = config.optString("cache_time");
                        SdkPrefs.getInstance().putString("oaid_xm_close", close);
                        // This listener keeps its cache time under "xm_cache_time", separate from
                        // the hw listener's "cache_time".
                        SdkPrefs.getInstance().putString("xm_cache_time", configCacheTime);
                        // The version goes in last, so a failed earlier write leaves the old
                        // version and the same config is accepted again later.
                        SdkPrefs.getInstance().putString("oaid_xm_sdk_version", callback.version);
                    } catch (Exception e) {
                        // A failure while parsing or storing makes the method return false instead
                        // of throwing.
                        return false;
                    }
                    if (debug) {
                        Log.i("OaidXmSdkListener", "executeCommand done");
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override // com.baidu.searchbox.net.update.v2.CommandListener
    public String getVersion(Context ctx, String command, String componentName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048578, this, ctx, command, componentName);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Returns "0" until a version has been stored.
        return SdkPrefs.getInstance().getString("oaid_xm_sdk_version", "0");
    }
}
