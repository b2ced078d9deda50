/*
 * A main-looper handler that drives OtaManager's periodic checks. Each 100001 message submits the
 * check task to the manager's executor and posts the same message again after the current
 * requestIntervalMs, so checks repeat until stopOta clears the queue.
 */
package ota;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class TimerHandler extends Handler {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public OtaManager owner;

    /**
     * OtaManager passes the main looper, which ties message handling to the main thread.
     */
    public TimerHandler(OtaManager otaManager, Looper looper) {
        super(looper);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{otaManager, looper};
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
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, message) == null) {
            super.handleMessage(message);
            // Other message codes do nothing beyond the base Handler behaviour.
            if (message.what == 100001) {
                Log.i(OtaManager.TAG, "ota------timer----------------------------startOtaRequest");
                this.owner.executor.execute(this.owner.checkTask);
                // Re-posting on the owner's handler, which is this handler, keeps the chain going;
                // the interval is read again each time, so a setRequestTimer change applies from
                // the next cycle.
                this.owner.handler.sendEmptyMessageDelayed(100001, OtaManager.requestIntervalMs);
            }
        }
    }
}
