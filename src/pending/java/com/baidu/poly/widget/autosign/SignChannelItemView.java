/*
 * Shows one channel row with an icon, name, check mark and optional sub-line, and reports a tap
 * anywhere on the row to a ChannelClickListener. initView inflates the layout and registers the
 * row as its own click handler. setChannelInfo then fills the views and stores the listener, so
 * taps before it is called do nothing.
 */
package com.baidu.poly.widget.autosign;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.poly.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import channel.ChannelInfo;

import image.ImageLoader;

/**
 * Auto-sign channel row: icon, name, check mark and an optional sub-line.
 */
public class SignChannelItemView extends FrameLayout implements View.OnClickListener {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public ImageView checkMark;
    public ChannelClickListener listener;

    public SignChannelItemView(Context context) {
        super(context);
        initView();
    }

    public SignChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignChannelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.poly_sc_widget_sign_channel_item, this, true);
        icon = findViewById(R.id.poly_sc_channel_icon);
        title = findViewById(R.id.poly_sc_channel_title);
        checkMark = findViewById(R.id.poly_sc_sign_checked);
        subtitle = findViewById(R.id.poly_sc_channel_subtitle);
        // The whole row is the click target, not just the check mark.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048577, this, v) != null) {
            return;
        }
        if (listener != null) {
            listener.onItemClick(this);
        }
    }

    /**
     * channelInfo must be non-null, since its fields are read without a check. listener may be
     * null, in which case clicks do nothing.
     */
    public void setChannelInfo(ChannelInfo channelInfo, ChannelClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048578, this, channelInfo, listener) != null) {
            return;
        }
        ImageLoader.getInstance().load(icon, channelInfo.iconUrl);
        title.setText(channelInfo.name);
        // Only checkState 1 shows the checked icon; any other value, such as 0 or 2, shows the
        // unchecked one.
        checkMark.setImageResource(channelInfo.checkState == 1 ? R.drawable.icon_checked_circle_yellow : R.drawable.pli_un_checked);
        this.listener = listener;
        String subText = channelInfo.subTitle;
        // The sub-line is only ever made visible here, never hidden, so rebinding with an empty
        // subTitle leaves the earlier text showing.
        if (!TextUtils.isEmpty(subText)) {
            subtitle.setText(subText);
            subtitle.setVisibility(View.VISIBLE);
        }
    }
}
