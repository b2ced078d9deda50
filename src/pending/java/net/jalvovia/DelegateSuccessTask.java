/*
 * Carries one successful HTTP result from HttpRequestTask's background thread to the main thread.
 * HttpRequestTask posts it through NetworkRequestSender's handler with the response already parsed
 * by the listener and with its 2xx status code, and run forwards both to that listener.
 */
package net.jalvovia;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DelegateSuccessTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public HttpRequestTask owner;
    public String response;
    public int statusCode;

    public DelegateSuccessTask(HttpRequestTask httpRequestTask, String response, int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {httpRequestTask, response, Integer.valueOf(statusCode)};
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
        this.owner = httpRequestTask;
        this.response = response;
        this.statusCode = statusCode;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // The listener is not null-checked here because HttpRequestTask only creates this task
            // after checking that its listener is non-null.
            this.owner.listener.onResponse(this.response, this.statusCode);
        }
    }
}
