/*
 * Ends the payment panel with an order-timeout error once the timeout dialog is acknowledged. It
 * reaches the panel through the CountDownFinishListener that created it.
 */
package com.baidu.poly.widget;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import pay.dialog.DialogAckListener;

public class CountDownTimeoutCallback implements DialogAckListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The listener that showed the timeout dialog, kept only to reach its channelListView.
     */
    public CountDownFinishListener owner;

    public CountDownTimeoutCallback (CountDownFinishListener cl) {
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
        owner = cl;
    }

    @Override
    public void onTimeout() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {return;}
        // The message tells the user the order was cancelled on timeout and must be placed again;
        // it is reported with error code 30001 and empty extra fields.
        owner.channelListView.finishWithError("很抱歉，订单已超时自动取消，请重新下单", 30001, "", "");
    }
}
