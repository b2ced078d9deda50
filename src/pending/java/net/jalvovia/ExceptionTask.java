/*
 * Reports a request that threw, for example on connect, write or read, and is delivered on the
 * main thread after HttpRequestTask posts it from its catch block. run gives the stored throwable
 * to the listener with status -1000, which lies outside the HTTP status range, and a message taken
 * from a string resource.
 */
package net.jalvovia;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import core.FeatureSwitch;

public class ExceptionTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public HttpRequestTask owner;
    public Throwable error;

    public ExceptionTask(HttpRequestTask httpRequestTask, Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {httpRequestTask, throwable};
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
        this.error = throwable;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // The message is looked up when the task runs, through FeatureSwitch's context, not
            // when the error was caught.
            this.owner.listener.onFailure(this.error, -1000, FeatureSwitch.getContext().getResources().getString(2131560105));
        }
    }
}
