/*
 * Singleton that times a span as a UBC flow. startFlow begins flow 6784 through the UBCManager
 * service and keeps it in the static pendingFlow, and reportDuration attaches a JSON payload of
 * the two times and ends it. reportDuration without a prior startFlow sends nothing but still
 * clears pendingFlow, and only the most recently started flow is kept. Class-init interception
 * works as in the other singletons.
 */
package app.stats;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ServiceLocator;

public final class DurationFlowReporter {
    public static DurationFlowReporter INSTANCE;
    /**
     * Shared process-wide; null before startFlow and after reportDuration.
     */
    public static Flow pendingFlow;
    public static Interceptable $ic;

    public transient FieldHolder $fh;

    public DurationFlowReporter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    static {
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        clinit: {
            if (classClinitInterceptable != null) {
                InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(1746653765, "Lff0/a;");
                if (invokeClinit != null) {
                    Interceptable interceptable = invokeClinit.interceptor;
                    if (interceptable != null) {
                        $ic = interceptable;
                    }
                    // A patch has taken over class initialisation; skip the default one.
                    if ((invokeClinit.flags & 1) != 0) {
                        classClinitInterceptable.invokePostClinit(1746653765, "Lff0/a;");
                        break clinit;
                    }
                }
            }
            INSTANCE = new DurationFlowReporter();
        }
    }

    public final void startFlow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            // Replaces whatever pendingFlow held; the UBCManager service is looked up on each
            // call.
            pendingFlow = ((UBCManager) ServiceLocator.getService(UBCManager.SERVICE_REFERENCE)).beginFlow("6784");
        }
    }

    public final void reportDuration(long startTime, long endTime) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{Long.valueOf(startTime), Long.valueOf(endTime)}) == null) {
            Flow flow = pendingFlow;
            // When no flow was started nothing is sent, yet the field is still cleared below.
            if (flow != null) {
                // The payload is passed as a string; for example times 1000 and 4000 become ext
                // start_time "1000" and end_time "4000".
                flow.setValueWithDuration(INSTANCE.buildDurationJson(startTime, endTime).toString());
                flow.end();
            }
            // Cleared after ending, so a repeat reportDuration finds null and sends nothing.
            pendingFlow = null;
        }
    }

    /**
     * Returns an object with fixed from, page and type values plus an ext object; the times are
     * copied as given, not subtracted or converted.
     */
    public final JSONObject buildDurationJson(long startTime, long endTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(1048577, this, new Object[]{Long.valueOf(startTime), Long.valueOf(endTime)});
            if (invokeCommon != null) {
                return (JSONObject) invokeCommon.objValue;
            }
        }
        try {
            JSONObject json = new JSONObject();
            json.put("from", "wantalk");
            json.put("page", "wantalk");
            json.put("type", "duration");
            JSONObject ext = UbcEventLogger.INSTANCE.buildBaseParams("");
            ext.put("start_time", String.valueOf(startTime));
            ext.put("end_time", String.valueOf(endTime));
            // putOpt adds nothing when ext is null instead of throwing.
            json.putOpt("ext", ext);
            return json;
        } catch (JSONException unused) {
            // Any JSONException drops the partial object, so the flow then carries an empty JSON
            // object.
            return new JSONObject();
        }
    }
}
