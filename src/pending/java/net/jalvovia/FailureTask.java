/*
 * Delivers a failure from HandlerCallback to the caller's listener on the main thread, after first
 * reporting it. HandlerCallback.onFailure posts this task with the throwable, status code and
 * message it received. run reads the request URL from that callback and calls
 * PanelState.reportFailure with an empty second argument and the ErrorParams built from the
 * throwable. It then forwards the original three values to the listener unchanged.
 */
package net.jalvovia;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import request.PanelState;

import errors.ErrorParams;

public class FailureTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public HandlerCallback owner;
    public Throwable error;
    public int statusCode;
    public String message;

    public FailureTask(HandlerCallback handlerCallback, Throwable throwable, int statusCode, String message) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {handlerCallback, throwable, Integer.valueOf(statusCode), message};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.owner = handlerCallback;
        this.error = throwable;
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            PanelState panelState = this.owner.request;
            // Reporting comes before the listener call, so the failure is recorded even if the
            // listener throws.
            PanelState.reportFailure(panelState.url, "", new ErrorParams(this.error).build());
            this.owner.listener.onFailure(this.error, this.statusCode, this.message);
        }
    }
}
