/*
 * Turns a non-2xx HTTP reply into a failure on the main thread. HttpRequestTask posts this task
 * with the status code, the body read from the error stream and the request path. run wraps the
 * code and body in an IOException, reports it to Analytics under the path, and passes the same
 * exception and status code to the listener with a message from a string resource.
 */
package net.jalvovia;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.IOException;

import core.FeatureSwitch;

import app.stats5.Analytics;
import app.stats5.StatEvent;

import errors.ErrorParams;

public class HttpErrorTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public int statusCode;
    public String response;
    public String path;
    public HttpRequestTask owner;

    public HttpErrorTask(HttpRequestTask httpRequestTask, int statusCode, String response, String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {httpRequestTask, Integer.valueOf(statusCode), response, path};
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
        this.statusCode = statusCode;
        this.response = response;
        this.path = path;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // For example, status 404 with body "not found" gives "status code 404, response not
            // found"; a null body would appear as the text null.
            IOException iOException = new IOException("status code " + this.statusCode + ", response " + this.response);
            // Uses the same event id and errMsg shape as the exception report in HttpRequestTask,
            // so both kinds of failure land under one stat key.
            Analytics.report(new StatEvent("1").put("path", this.path).put("errMsg", new ErrorParams("", iOException).build()));
            this.owner.listener.onFailure(iOException, this.statusCode, FeatureSwitch.getContext().getResources().getString(2131560105));
        }
    }
}
