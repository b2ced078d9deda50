/*
 * Callback that ChainedRequestSender hands to the wrapped sender. It receives results on whatever
 * thread that sender uses and re-posts them as FailureTask or SuccessTask on the sender's
 * main-looper handler. It keeps the originating sender for its handler and orEmpty, the caller's
 * listener, and the request, which FailureTask reads when it reports.
 */
package net.jalvovia;

import android.os.Handler;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import request.PanelState;

import callback.BaseCallback;

public class HandlerCallback extends BaseCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ChainedRequestSender sender;
    public BaseCallback listener;
    public PanelState request;

    public HandlerCallback(ChainedRequestSender chainedRequestSender, BaseCallback baseCallback, PanelState panelState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {chainedRequestSender, baseCallback, panelState};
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
        this.sender = chainedRequestSender;
        this.listener = baseCallback;
        this.request = panelState;
    }

    @Override
    public void onFailure(Throwable throwable, int statusCode, String message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLIL(1048576, this, throwable, statusCode, message) == null) {
            // Nothing is posted and the result is dropped when there is no listener or the sender
            // has no handler; this check is what lets FailureTask call the listener without
            // checking it again.
            if (this.listener != null && this.sender.handler != null) {
                this.sender.handler.post(new FailureTask(this, throwable, statusCode, message));
            }
        }
    }

    @Override
    public void onResponse(Object obj, int statusCode) {
        // The unchecked cast requires the wrapped sender to deliver a String or null; any other
        // type throws ClassCastException on the reporting thread.
        postResponse((String) obj, statusCode);
    }

    public void postResponse(String response, int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048578, this, response, statusCode) == null) {
            // Same guard as onFailure. A null response passes through here and is turned into ""
            // only later, by SuccessTask via orEmpty.
            if (this.listener != null && this.sender.handler != null) {
                this.sender.handler.post(new SuccessTask(this, response, statusCode));
            }
        }
    }
}
