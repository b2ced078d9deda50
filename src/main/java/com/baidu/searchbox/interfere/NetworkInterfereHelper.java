/*
 * Exposes static, read-only network settings: delay times, peak-time state, launch duration, black
 * and white lists and per-service content strings. Each getter first offers the call to the
 * class-wide interceptor $ic, which the static initializer sets. When that interceptor returns a
 * result, the getter returns its typed field; otherwise it reads
 * ContainerClickListener.getConfig(). getDelayTime and isPeakTime first consult
 * ActionClickListener.getInstance() when it is non-null. allowRemit builds on getServiceContent,
 * so an interceptor result for that method also changes allowRemit's answer.
 */
package com.baidu.searchbox.interfere;

import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import hr.ContainerClickListener;

import java.util.List;

import jr.ActionClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkInterfereHelper implements NoProGuard {
    public static final int defaultState = 0;
    public static long appStartStamp;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Titan hot-patch hook: picks up an interceptor for this class if one is installed.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(1921494482,
                    "Lcom/baidu/searchbox/interfere/NetworkInterfereHelper;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // When bit 1 of the returned flags is set, the interceptor also receives
                // invokePostClinit, after $ic has already been assigned.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(1921494482, "Lcom/baidu/searchbox/interfere/NetworkInterfereHelper;");
                }
            }
        }
    }

    public NetworkInterfereHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // With bit 1 of the flag set, the interceptor runs the constructor body with this
            // instance as thisArg and the constructor returns early; otherwise nothing else
            // happens.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    public static boolean allowRemit() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // When $ic is null or invokeV returns null, the config lookup below runs; each getter
        // passes a different id to the interceptor.
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            {
                return invokeV.booleanValue;
            }
        }
        // Example: content {"allow_remit":1} gives true. {"allow_remit":0}, a missing key (optInt
        // defaults to 0), null or empty content, or malformed JSON all give false.
        String serviceContent = getServiceContent("common_config");
        if (!TextUtils.isEmpty(serviceContent)) {
            try {
                if (new JSONObject(serviceContent).optInt("allow_remit", 0) == 1) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static int getDelayTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, null)) != null) {
            {
                return invokeV.intValue;
            }
        }
        // The ActionClickListener instance, when present, supplies the delay ahead of the shared
        // config.
        if (ActionClickListener.getInstance() != null) {
            return ActionClickListener.getInstance().getDelayTime();
        }
        return ContainerClickListener.getConfig().getDelayTime();
    }

    public static List getHttpsLaunchWhiteList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            {
                // The cast throws ClassCastException if the interceptor's objValue is not a List;
                // element types are not checked.
                return (List) invokeV.objValue;
            }
        }
        return ContainerClickListener.getConfig().getHttpsLaunchWhiteList();
    }

    public static List getHttpsRuntimeBlackList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, null)) != null) {
            {
                return (List) invokeV.objValue;
            }
        }
        return ContainerClickListener.getConfig().getHttpsRuntimeBlackList();
    }

    public static List getLaunchBlackList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65542, null)) != null) {
            {
                return (List) invokeV.objValue;
            }
        }
        return ContainerClickListener.getConfig().getLaunchBlackList();
    }

    public static long getLaunchDuration() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65543, null)) != null) {
            {
                return invokeV.longValue;
            }
        }
        return ContainerClickListener.getConfig().getLaunchDuration();
    }

    public static List getRuntimeBlackList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65544, null)) != null) {
            {
                return (List) invokeV.objValue;
            }
        }
        return ContainerClickListener.getConfig().getRuntimeBlackList();
    }

    public static String getServiceContent(String serviceName) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Unlike the no-argument getters, this uses invokeL so the serviceName reaches the
        // interceptor.
        if (interceptable != null && (invokeL = interceptable.invokeL(65545, null, serviceName)) != null) {
            {
                return (String) invokeL.objValue;
            }
        }
        // The serviceName, e.g. "common_config" from allowRemit, is passed unchanged to the
        // config.
        return ContainerClickListener.getConfig().getServiceContent(serviceName);
    }

    public static float getUpdateDelayTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65546, null)) != null) {
            {
                // Returned as a float, unlike the int from getDelayTime.
                return invokeV.floatValue;
            }
        }
        return ContainerClickListener.getConfig().getUpdateDelayTime();
    }

    public static boolean isPeakTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65547, null)) != null) {
            {
                return invokeV.booleanValue;
            }
        }
        // Same precedence as getDelayTime: the ActionClickListener instance decides peak state
        // before the shared config does.
        if (ActionClickListener.getInstance() != null) {
            return ActionClickListener.getInstance().isPeak();
        }
        return ContainerClickListener.getConfig().isPeakTime();
    }
}
