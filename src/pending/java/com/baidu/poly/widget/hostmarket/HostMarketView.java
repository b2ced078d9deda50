/*
 * Shows one pay channel's market offer as a title, a subtitle and an on/off switch, and sends the
 * user's switch changes out through a MarketListener. setChannel stores the channel, locks the
 * switch when the channel arrives already selected, and then calls bindView to fill the views.
 * applyToggle copies the switch state into channel.selected and passes the channel to
 * listener.submitToggle along with a ToggleCallback. That callback later reads this view's
 * channel, listener and switchButton fields to forward the result and undo a rejected change. Each
 * public method first offers its call to the static $ic hook and runs its own body only when there
 * is no hook or the hook returns null.
 */
package com.baidu.poly.widget.hostmarket;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.pay.PayChannel;
import com.baidu.poly.widget.SwitchButton;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class HostMarketView extends FrameLayout implements MarketWidget {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PayChannel channel;
    public boolean locked = false;
    public MarketListener listener;
    public TextView titleView;
    public TextView subtitleView;
    public SwitchButton switchButton;

    public final void initViews() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(1048576, this) == null)) {
            return;
        }
        // The layout is attached to this view, so the findViewById lookups below resolve inside
        // it.
        LayoutInflater.from(getContext()).inflate(2132214053, this, true);
        this.titleView = (TextView) findViewById(2131427416);
        this.subtitleView = (TextView) findViewById(2131429847);
        SwitchButton button = (SwitchButton) findViewById(2131429853);
        this.switchButton = button;
        // The change listener is registered only after all three view fields are assigned, so
        // nothing reacts to the switch before the view is built.
        button.setOnCheckedChangeListener(new HostMarketView$ToggleListener(this));
    }

    public final void bindView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            // A null channel hides the whole widget (GONE) and leaves the old texts in place.
            if (this.channel == null) {
                setVisibility(8);
                return;
            }
            setVisibility(0);
            this.titleView.setText(this.channel.title);
            this.subtitleView.setText(this.channel.subtitle);
            // An empty or missing color string keeps the layout's default subtitle color.
            if (!TextUtils.isEmpty(this.channel.subtitleColor)) {
                try {
                    this.subtitleView.setTextColor(Color.parseColor(this.channel.subtitleColor));
                } catch (Exception unused) {
                    // an unparsable color keeps the default one
                }
            }
            // A locked channel hides the switch with INVISIBLE, so it still takes up its space,
            // and its checked state is not touched.
            if (this.locked) {
                this.switchButton.setVisibility(4);
                return;
            }
            this.switchButton.setVisibility(0);
            // Only selected == 1 checks the switch. Any other value, such as 0 or 2, leaves it
            // unchecked.
            if (this.channel.selected == 1) {
                this.switchButton.setChecked(true);
            } else {
                this.switchButton.setChecked(false);
            }
        }
    }

    public void applyToggle(boolean fromUser) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048578, this, fromUser) == null) {
            // With no listener, the switch state is not written back into the channel either.
            if (this.listener == null) {
                return;
            }
            // The channel must have been set before this runs. For example, a switch turned on
            // writes selected = 1 before the listener sees the channel.
            this.channel.selected = this.switchButton.isChecked() ? 1 : 0;
            this.listener.submitToggle(fromUser, this.channel, new ToggleCallback(this));
        }
    }

    public HostMarketView(Context context) {
        super(context);
        // Each constructor builds the views right away, so setChannel can bind them at any later
        // point.
        initViews();
    }

    public void setChannel(PayChannel payChannel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, payChannel) == null) {
            this.channel = payChannel;
            if (payChannel != null) {
                // The lock is recomputed only for a non-null channel, so passing null keeps the
                // previous lock. A channel that arrives with selected == 1 sets locked, and the
                // switch is then hidden.
                this.locked = payChannel.selected == 1;
            }
            bindView();
        }
    }

    @Override // com.baidu.poly.widget.hostmarket.MarketWidget
    public void setListener(MarketListener marketListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048580, this, marketListener) == null) {
            this.listener = marketListener;
        }
    }

    public HostMarketView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public HostMarketView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }
}
