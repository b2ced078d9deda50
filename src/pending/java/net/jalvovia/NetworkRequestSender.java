/*
 * Sends requests over the network. send checks connectivity on the caller's thread and, if
 * connected, runs an HttpRequestTask on BackgroundExecutor; that task later posts its results
 * through this object's main-looper handler. When offline the call fails at once on the calling
 * thread: the callback's onFailure runs directly rather than through the handler, and an Analytics
 * event is reported after it.
 */
package net.jalvovia;

import android.os.Handler;
import android.os.Looper;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import core.FeatureSwitch;

import app.stats5.Analytics;
import app.stats5.StatEvent;

import executor.BackgroundExecutor;

import common.NetworkUtils;

import util.AuthorInfo;

import request.PanelState;

import callback.BaseCallback;

import errors.ErrorParams;

public class NetworkRequestSender implements RequestSender {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public Handler handler;

    public NetworkRequestSender() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        // HttpRequestTask posts all its result tasks to this handler, so listeners run on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override // net.jalvovia.RequestSender
    public void send(PanelState panelState, BaseCallback baseCallback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, panelState, baseCallback) == null) {
            // No headers are added here; HttpRequestTask adds them on the worker thread.
            dispatch(panelState, baseCallback);
        }
    }

    public final void dispatch(PanelState panelState, BaseCallback baseCallback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048577, this, panelState, baseCallback) == null) {
            // The offline case uses the fixed code 119501 and a different string resource from
            // ExceptionTask's -1000.
            if (!NetworkUtils.isConnected()) {
                Exception exception = new Exception("network error");
                // Unlike the background path, baseCallback is called without a null check, so a
                // null callback throws on the caller's thread before anything is reported.
                baseCallback.onFailure(exception, 119501, FeatureSwitch.getContext().getResources().getString(2131559263));
                Analytics.report(new StatEvent("1").put("path", AuthorInfo.getPath(panelState.url)).put("errMsg", new ErrorParams("", exception).build()));
                return;
            }
            // Each call creates a new task; nothing here limits or merges concurrent requests.
            BackgroundExecutor.execute(new HttpRequestTask(this, panelState, baseCallback));
        }
    }
}
