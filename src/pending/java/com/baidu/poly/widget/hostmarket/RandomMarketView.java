/*
 * Shows a market entry as two text lines, a title and a description copied from a MarketInfo into
 * a layout inflated at construction.
 */
package com.baidu.poly.widget.hostmarket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.poly.R;
import com.baidu.poly.widget.MarketInfo;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class RandomMarketView extends FrameLayout implements MarketWidget {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Both views are looked up in initView and stay null if the layout lacks their ids.
     */
    public TextView titleView;

    public TextView descriptionView;

    public RandomMarketView(Context context) {
        super(context);
        initView();
    }

    public RandomMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RandomMarketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.poly_sc_widget_market_random, this, true);
        titleView = findViewById(R.id.poly_sc_market_title);
        descriptionView = findViewById(R.id.poly_sc_market_description);
    }

    @Override
    public void setListener(HostMarketListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048578, this, listener) != null) {
            return;
        }
    }

    public void bindMarketInfo(MarketInfo marketInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048577, this, marketInfo) != null) {
            return;
        }
        // A null MarketInfo leaves both text views showing whatever they last held.
        if (marketInfo == null) {
            return;
        }
        String title = marketInfo.title;
        String desc = marketInfo.description;
        // Each view is checked on its own, so a layout missing one id still gets the other set. A
        // null title or description shows as empty text.
        if (titleView != null) {
            titleView.setText(title);
        }
        if (descriptionView != null) {
            descriptionView.setText(desc);
        }
    }
}
