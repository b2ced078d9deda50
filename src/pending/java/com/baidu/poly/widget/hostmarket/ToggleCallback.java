/*
 * Receives the answer to a HostMarketView switch change and keeps the owner view in step with it.
 * The result always goes first to the owner's listener. A null result leaves the channel as
 * applyToggle set it. A non-zero code flips the switch back and shows a short toast. For a
 * non-null result, channel.selected is then set again from the switch.
 */
package com.baidu.poly.widget.hostmarket;

import android.widget.Toast;

import app.pay.PayChannel;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import marketapi.ContainerClickListener;
import marketapi.CouponItem;

public class ToggleCallback implements ContainerClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public HostMarketView owner;

    public ToggleCallback(HostMarketView hostMarketView) {
        this.owner = hostMarketView;
    }

    @Override // marketapi.ContainerClickListener
    public void onResult(CouponItem couponItem) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, couponItem) == null) {
            // The owner's listener was non-null when applyToggle created this callback.
            this.owner.listener.onResult(couponItem);
            if (couponItem == null) {
                return;
            }
            // For example, turning the switch on sets selected = 1. If a non-zero code then comes
            // back, the switch turns off again and selected is rewritten as 0.
            if (couponItem.code != 0) {
                this.owner.switchButton.toggle();
                Toast.makeText(this.owner.getContext(), this.owner.getResources().getString(2131559709), 0).show();
            }
            PayChannel payChannel = this.owner.channel;
            payChannel.selected = this.owner.switchButton.isChecked() ? 1 : 0;
        }
    }
}
