/*
 * Closes the channel list panel when the user confirms leaving it through the back-cancel dialog,
 * passing a back-cancel result string built by PayResultBuilder with the code "0". Confirm only
 * acts when the panel's backCancelEnabled flag is set, and cancel does nothing apart from the
 * interceptor hook. The constructor and onConfirm first offer the call to the static $ic
 * interceptor and skip their own body when it reports having handled it.
 */
package com.baidu.poly.widget;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import pay.dialog.PayDialogListener;

import util.PayResultBuilder;

public class BackCancelListener implements PayDialogListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ChannelListView channelListView;

    public BackCancelListener (ChannelListView cl) {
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
    public void onConfirm() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {return;}
        // With back-cancel disabled, confirming does nothing, so the panel stays open and no
        // result is reported.
        if (!channelListView.backCancelEnabled) {return;}
        String param = PayResultBuilder.buildString(2, null, "key_back_cancel");
        channelListView.closeWithResult(param, "0");
    }

    @Override
    public void onCancel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {interceptable.invokeV(1048577, this);}
    }
}
