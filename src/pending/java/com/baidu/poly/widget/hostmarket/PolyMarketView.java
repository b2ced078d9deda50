/*
 * Hosts at most one market widget, chosen by the channel's marketType: 4 builds a
 * RandomMarketView, 1 builds a HostMarketView, and any other value hides this view. Each widget is
 * added to an inner FrameLayout that is looked up once and then cached. setListener passes the
 * listener on to the widget recorded through setMarketListener. Only the type-1 branch records
 * one, so a listener set before showChannel, or after a type-4 channel when no widget was recorded
 * earlier, is dropped.
 */
package com.baidu.poly.widget.hostmarket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.pay.PayChannel;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class PolyMarketView extends FrameLayout implements MarketWidget {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public FrameLayout marketContainer;
    public MarketWidget marketView;

    public final void initView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, context) == null) {
            // The layout is attached to this view; getMarketView later finds its container here.
            LayoutInflater.from(context).inflate(2132214234, this, true);
        }
    }

    public void showChannel(PayChannel payChannel) {
        Interceptable interceptable = $ic;
        // A null channel is ignored and the current widget and visibility stay as they are.
        if ((interceptable == null || interceptable.invokeL(1048577, this, payChannel) == null) && payChannel != null) {
            int i = payChannel.marketType;
            if (4 == i) {
                setVisibility(0);
                // The old widget is removed first, so the container never holds more than one.
                getMarketView().removeAllViews();
                RandomMarketView randomMarketView = new RandomMarketView(getContext());
                getMarketView().addView(randomMarketView);
                randomMarketView.setChannel(payChannel);
            } else if (1 == i) {
                setVisibility(0);
                getMarketView().removeAllViews();
                HostMarketView hostMarketView = new HostMarketView(getContext());
                // The widget is recorded so that a later setListener call can reach it.
                setMarketListener(hostMarketView);
                getMarketView().addView(hostMarketView);
                hostMarketView.setChannel(payChannel);
            } else {
                // The old widget is left in the container but hidden along with this view.
                setVisibility(8);
            }
        }
    }

    public FrameLayout getMarketView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (!(interceptable == null || (invokeV = interceptable.invokeV(1048578, this)) == null)) {
            return (FrameLayout) invokeV.objValue;
        }
        // The container lookup happens on first use only and is cached in marketContainer.
        if (this.marketContainer == null) {
            this.marketContainer = (FrameLayout) findViewById(2131429090);
        }
        return this.marketContainer;
    }

    public PolyMarketView(Context context) {
        // Both shorter constructors route here with a null attribute set and a default style of 0,
        // so initView runs exactly once.
        this(context, null);
    }

    @Override // com.baidu.poly.widget.hostmarket.MarketWidget
    public void setListener(MarketListener marketListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, marketListener) == null) {
            MarketWidget widget = this.marketView;
            // With no recorded widget, the listener is neither stored nor forwarded.
            if (widget != null) {
                widget.setListener(marketListener);
            }
        }
    }

    public void setMarketListener(MarketWidget widget) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048580, this, widget) == null) {
            this.marketView = widget;
        }
    }

    public PolyMarketView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PolyMarketView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }
}
