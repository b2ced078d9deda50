/*
 * Wraps another sender so that its results reach the caller on the main thread. send adds headers
 * to the request and passes it to the sender returned by FeatureSwitch, wrapping the caller's
 * callback in a HandlerCallback. That callback reads this object's handler to post FailureTask or
 * SuccessTask, and reads orEmpty to normalise successful responses. The handler is created only in
 * the constructor's normal path.
 */
package net.jalvovia;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import core.FeatureSwitch;

import app.header.HeaderInterceptor;

import request.PanelState;

import callback.BaseCallback;

public class ChainedRequestSender implements RequestSender {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public Handler handler;

    public ChainedRequestSender() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // When the interceptor's init pass sets bit 1 of the flag, the body is handed to
            // invokeInitBody and the constructor returns before the handler is created, which
            // leaves HandlerCallback nothing to post to.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        // The handler is bound to the main looper, so tasks posted by HandlerCallback run on the
        // UI thread whichever thread the wrapped sender reports from.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override // net.jalvovia.RequestSender
    public void send(PanelState panelState, BaseCallback baseCallback) {
        Interceptable interceptable = $ic;
        // The normal body runs only when no interceptor is installed or its invokeLL returns null.
        if (interceptable == null || interceptable.invokeLL(1048576, this, panelState, baseCallback) == null) {
            // This passes true, while HttpRequestTask calls the same method with false just before
            // it connects.
            HeaderInterceptor.addHeaders(panelState.headers, true);
            FeatureSwitch.getInstance().getSender().send(panelState, new HandlerCallback(this, baseCallback, panelState));
        }
    }

    /**
     * Maps both null and "" to "" and returns any other string unchanged, so SuccessTask never
     * hands a null response to the listener.
     */
    public String orEmpty(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(1048577, this, str)) == null) ? TextUtils.isEmpty(str) ? "" : str : (String) invokeL.objValue;
    }
}
