/*
 * Delivers a successful result from HandlerCallback to the caller's listener on the main thread.
 * HandlerCallback.postResponse posts this task with the response and status code. run passes the
 * response through the owning ChainedRequestSender's orEmpty, so a null response reaches the
 * listener as "", and passes the status code unchanged.
 */
package net.jalvovia;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SuccessTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public HandlerCallback owner;
    public String response;
    public int statusCode;

    public SuccessTask(HandlerCallback handlerCallback, String response, int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {handlerCallback, response, Integer.valueOf(statusCode)};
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
        this.response = response;
        this.statusCode = statusCode;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            HandlerCallback handlerCallback = this.owner;
            // The listener is not null-checked here because HandlerCallback posts this task only
            // after checking that both the listener and the handler exist.
            handlerCallback.listener.onResponse(handlerCallback.sender.orEmpty(this.response), this.statusCode);
        }
    }
}
