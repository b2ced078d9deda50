/*
 * Holds start and end times, paired min/max delay values, four lists, a launch duration and a map,
 * all as public fields that callers fill in. The constructor assigns nothing unless an installed
 * interceptor runs its own init body. getServiceContentValue looks up entries in the map, and
 * toString prints every field.
 */
package net.belvoza;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;
import java.util.Map;

public class NetworkInterfereInfo {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public long startTime;
    public long endTime;
    public int delayMinTime;
    public int delayMaxTime;
    public int updateDelayMinTime;
    public int updateDelayMaxTime;
    /**
     * The lists and the map are raw types, so this class checks no element types; toString prints
     * whatever callers stored.
     */
    public List launchBlackList;

    public List runtimeBlackList;

    public List httpsLaunchWhiteList;

    public List httpsRuntimeBlackList;

    public int launchDuration;

    /**
     * Read through getServiceContentValue, which casts each value it returns to String.
     */
    public Map serviceContent;

    public NetworkInterfereInfo() {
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

    public String getServiceContentValue(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, key);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Returns null for a null or empty key and when the map was never set; a missing key also
        // yields null from Map.get. A stored value that is not a String makes the cast throw
        // ClassCastException.
        if (!TextUtils.isEmpty(key) && serviceContent != null) {
            return (String) serviceContent.get(key);
        }
        return null;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Each field is concatenated directly, so a null list or map appears as the text null.
        return "NetworkInterfereInfo{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", delayMinTime=" + delayMinTime +
                ", delayMaxTime=" + delayMaxTime +
                ", updateDelayMinTime=" + updateDelayMinTime +
                ", updateDelayMaxTime=" + updateDelayMaxTime +
                ", launchBlackList=" + launchBlackList +
                ", runtimeBlackList=" + runtimeBlackList +
                ", httpsLaunchWhiteList='" + httpsLaunchWhiteList +
                ", httpsRuntimeBlackList=" + httpsRuntimeBlackList +
                ", launchDuration=" + launchDuration +
                ", serviceContent=" + serviceContent +
                '}';
    }
}
