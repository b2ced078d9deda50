/*
 * Shows a full-screen instalment picker over a mask. It inflates its layout, fills the list
 * through a PeriodAdapter and attaches click and touch listeners, each built with this view. Those
 * listeners read the public fields here, such as model, selectedItem and listener. They also
 * report confirm or close to the PeriodListener given through setListener. The model, the
 * selection and the listener should be set before the user taps, or taps have no effect.
 */
package com.baidu.poly.widget;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import period.PeriodItem;
import statistics.StatisticsEvent;
import statistics.StatisticsManager;

/**
 * 分期控件
 */
public class PeriodView extends FrameLayout {

    public ListView periodList;
    public PeriodAdapter adapter;
    public PolyFrameLayout contentLayout;
    public View panelView;

    public MarketInfo model;
    /**
     * ConfirmClickListener compares this by reference with the items of model.periodInfo, so it
     * must be one of those objects.
     */
    public PeriodItem selectedItem;
    public View maskView;
    public PeriodListener listener;
    public boolean backEnabled = false;
    public View backButton;
    public TextView titleText;
    public TextView subtitleText;
    public boolean locked = false;
    public String pageType;

    public PeriodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PeriodView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Both constructors call this, and every view field stays null until it has run.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_period, this, true);
        contentLayout = findViewById(R.id.view_period_layout);
        panelView = findViewById(R.id.view_period_panel);
        maskView = findViewById(R.id.view_period_mask);
        maskView.setOnTouchListener(new MaskTouchListener(this));
        // The mask's click goes through ConfirmClickListener, so a tap on the mask confirms the
        // current selection and closes the picker.
        maskView.setOnClickListener(new ConfirmClickListener(this));
        backButton = findViewById(R.id.view_period_back);
        backButton.setOnClickListener(new BackClickListener(this));
        periodList = findViewById(R.id.view_period_list);
        titleText = findViewById(R.id.view_period_title);
        subtitleText = findViewById(R.id.view_period_subtitle);
        adapter = new PeriodAdapter(getContext());
        periodList.setAdapter(adapter);
        this.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StatisticsManager.report(new StatisticsEvent("10")
                .put("type", pageType));
    }

    /**
     * 监听返回键
     */
    public boolean onBackPressed() {
        // While locked, a back press is swallowed and no callback runs.
        if (locked) {
            return true;
        }

        // A close with reason "back" is sent only when back is enabled and a listener is set.
        if (backEnabled && listener != null) {
            listener.onClose("back");
        }

        // This always returns true, so the back press counts as handled even when no callback ran.
        return true;
    }

    /**
     * 设置监听器
     */
    public void setListener(PeriodListener listener) {
        this.listener = listener;
    }
}
