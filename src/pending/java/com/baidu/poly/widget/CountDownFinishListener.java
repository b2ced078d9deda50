/*
 * Reacts to the end of the order countdown by reporting event "251", closing the stay dialog if it
 * is open, and showing the timeout dialog. The timeout dialog is shown only when the panel's
 * context is still a valid activity. Its acknowledgement goes to a CountDownTimeoutCallback that
 * holds this listener and finishes the panel with a timeout error.
 */
package com.baidu.poly.widget;

import util.AppInstallChecker;
import util.Logger2;

import app.stats5.Analytics;
import app.stats5.StatEvent;

import com.baidu.poly.widget.view.CountDownListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class CountDownFinishListener implements CountDownListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ChannelListView channelListView;

    public CountDownFinishListener (ChannelListView cl) {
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
    public void onCountDownFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {return;}
        Analytics.send(new StatEvent("251"));
        // The stay dialog is closed first so it is not left open under the timeout dialog.
        if(channelListView.getStayDialogController().isShowing()) {
            // 只要支付挽留弹窗打开就把它关闭
            channelListView.getStayDialogController().dismiss();
        }
        // When the activity is no longer valid, the event has already been reported and the stay
        // dialog closed, but no timeout dialog appears and the panel is not finished here.
        if(!AppInstallChecker.isValidActivity(channelListView.getContext())) {
            Logger2.log("onCountDownTimeFinish-isValidActivity:false");
            return;
        }
        channelListView.getStayDialogController().showTimeoutDialog(channelListView.getContext(), new CountDownTimeoutCallback (this));
    }
}
