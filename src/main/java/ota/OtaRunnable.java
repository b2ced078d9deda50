/*
 * A task that OtaManager submits to its single-thread executor, both from startRequest and from
 * TimerHandler's repeating timer. Each run names the worker thread and starts one native OTA
 * check.
 */
package ota;

import com.baidu.algota.OtaServiceJNI;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class OtaRunnable implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public OtaManager owner;

    /**
     * Keeps the manager that created it. The hook may take over the constructor when bit 0 of its
     * flag is set.
     */
    public OtaRunnable(OtaManager otaManager) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{otaManager};
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.owner = otaManager;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // The executor reuses one thread, so the name stays on it for every later task as
            // well.
            Thread.currentThread().setName("sdk_ota");
            OtaServiceJNI.nativeStart();
        }
    }
}
