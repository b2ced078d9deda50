/*
 * Handles a remote log-fetch command. It parses the incoming JSON into a LogCommand, checks the
 * command's network condition and reports the outcome to the StatSink service. On success it asks
 * the LogUploader service to upload the requested logs. Both services are looked up through
 * ServiceLocator at call time. The debug flag, read at class init, controls logging of incoming
 * commands.
 */
package fetchlog;

import a00.LogCommand;
import a00.LogCommandParser;

import android.util.Log;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

import ui.ServiceLocator;

import wz.BaseJob;

import yz.LogUploader;

import xz.StatSink;

public class FetchLogJob extends BaseJob {
    private static final String TAG = "FetchLogJob";
    public static boolean debug;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // The hotfix runtime may take over the class initializer.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2002799523, "");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // With bit 1 set, debug keeps its default of false, which silences the command
                // logging in execute.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2002799523, "");
                } else {
                    debug = AppConfig.isDebug();
                }
            } else {
                debug = AppConfig.isDebug();
            }
        } else {
            debug = AppConfig.isDebug();
        }
    }

    public FetchLogJob() {
        super();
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

    @Override // wz.BaseJob
    public String getJobName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "flow";
    }

    @Override // wz.BaseJob
    public void execute(JSONObject msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, msg) == null) {
            LogCommand cmd = LogCommandParser.parse(msg);
            // A message that does not parse into a command is dropped silently, with no report.
            if (cmd != null) {
                if (debug) {
                    Log.i(TAG, "日志回捞收到命令 " + msg);
                }
                // Upload proceeds when the command is not Wi-Fi-only or the device is on Wi-Fi.
                // For example, a wifiOnly value of "1" on a mobile network reports failure and
                // uploads nothing. A null or "0" value uploads on any network, since
                // "1".equals(null) is false.
                if (!"1".equals(cmd.wifiOnly) || NetWorkUtils.NetType.WIFI.equals(NetWorkUtils.getNetworkType())) {
                    // Success is reported before the upload starts, so it records that the command
                    // was accepted, not that the upload finished.
                    reportResult(true, cmd, "");
                    ((LogUploader) ServiceLocator.get(LogUploader.serviceKey)).upload(cmd.jobId, cmd.type, cmd.version, cmd.fileMeta, cmd.startTime, cmd.endTime, cmd.extra);
                    return;
                }
                reportResult(false, cmd, "");
            }
        }
    }

    public final void reportResult(boolean success, LogCommand cmd, String msg) {
        Interceptable interceptable = $ic;
        // cmd must be non-null because its fields are read; when no StatSink is registered, the
        // report is skipped.
        if (interceptable == null || interceptable.invokeCommon(1048578, this, new Object[]{success, cmd, msg}) == null) {
            StatSink sink = (StatSink) ServiceLocator.get(StatSink.serviceKey);
            if (sink != null) {
                sink.finish(success, cmd.type, cmd.jobId, cmd.version, msg);
            }
        }
    }
}
