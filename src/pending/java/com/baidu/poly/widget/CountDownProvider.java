/*
 * Supplies a dialog with the countdown text and its enabled state, both read from the panel's
 * title view. getText returns the minutes left as a string, and isEnabled is true only while the
 * title view is counting down. Both methods return the interceptor's value instead when $ic
 * returns a result.
 */
package com.baidu.poly.widget;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import pay.dialog.DialogTextProvider;

public class CountDownProvider implements DialogTextProvider {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ChannelListView channelListView;

    public CountDownProvider (ChannelListView cl) {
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
    public String getText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                // The interceptor's object value is cast to String, so it must hold a String or
                // null.
                return (String) result.objValue;
            }
        }
        // The minute count is turned into text by concatenation, so 5 minutes left gives "5".
        return channelListView.getPayTitleTv().getLaveMinute() + "";
    }

    @Override
    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return channelListView.getPayTitleTv().isCountingDown();
    }
}
