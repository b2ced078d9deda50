/*
 * Handles the result of a payment request on the channel list panel. The loading indicator is
 * hidden on success and on error. A non-empty result is treated as a scheme and launched with the
 * panel's context. An empty result and any error message are shown as a toast.
 */
package com.baidu.poly.widget;

import android.text.TextUtils;

import app.header.ResultReporter;
import app.toast.ToastUtils;

import util.SchemeLauncher;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PayRequestCallback extends ResultReporter {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ChannelListView channelListView;

    public PayRequestCallback (ChannelListView cl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{cl};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        channelListView = cl;
    }

    @Override
    public void logEvent (Object result) {
        // The cast assumes the result is a String; any other type throws ClassCastException here.
        showPayResult((String) result);
    }

    public void showPayResult (String schemeResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048578, this, schemeResult) != null) {return;}
        channelListView.hideLoading();
        // An empty or null scheme is not launched; a toast is shown instead.
        if (!TextUtils.isEmpty(schemeResult)) {
            SchemeLauncher.launch(channelListView.getContext(), schemeResult);
        } else {
            ToastUtils.showTextToast(channelListView.getContext(), "");
        }
    }

    @Override
    public void logErrorMessage (Throwable error, String message) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048576, this, error, message) != null) {return;}
        channelListView.hideLoading();
        // The error message is shown as it is, and the Throwable is not used here.
        ToastUtils.showTextToast(channelListView.getContext(), message);
    }
}
