/* Stand-in for the framework's BdActionBar (com.baidu.searchbox.ui), which no registry serves. */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page's title bar: a left zone (back image and a left title), the centred title, and a text
 * button on the right (zone 1). The template picks dark or light text.
 */
public class BdActionBar extends FrameLayout {
    public enum ActionbarTemplate {
        BALCK_TITLE_TEMPLATE, WHITE_TITLE_TEMPLATE
    }

    private final LinearLayout leftZone;
    private final ImageView leftImage;
    private final TextView leftTitle;
    private final TextView title;
    private final TextView rightText;

    public BdActionBar(Context context) {
        this(context, null);
    }

    public BdActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(Math.round(48 * getResources().getDisplayMetrics().density));
        leftZone = new LinearLayout(context);
        leftZone.setGravity(Gravity.CENTER_VERTICAL);
        leftZone.setPadding(pad, 0, pad, 0);
        leftImage = new ImageView(context);
        leftTitle = new TextView(context);
        leftZone.addView(leftImage);
        leftZone.addView(leftTitle);
        addView(leftZone, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        title = new TextView(context);
        title.setTextSize(17);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightText = new TextView(context);
        rightText.setPadding(pad, 0, pad, 0);
        rightText.setGravity(Gravity.CENTER);
        rightText.setVisibility(GONE);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        setTemplate(ActionbarTemplate.BALCK_TITLE_TEMPLATE);
    }

    public void setTemplate(ActionbarTemplate template) {
        int color = template == ActionbarTemplate.WHITE_TITLE_TEMPLATE ? Color.WHITE : Color.BLACK;
        title.setTextColor(color);
        leftTitle.setTextColor(color);
        rightText.setTextColor(color);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    public void setLeftTitle(CharSequence text) {
        leftTitle.setText(text);
    }

    /** Whether the left zone shows its first view (the back image). */
    public void setLeftFirstViewVisibility(boolean visible) {
        leftImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftZonesVisibility(int visibility) {
        leftZone.setVisibility(visibility);
    }

    /** 0 shows no image. */
    public void setLeftZoneImageSrc(int resId) {
        if (resId == 0) {
            leftImage.setImageDrawable(null);
        } else {
            leftImage.setImageResource(resId);
        }
    }

    public void setLeftZoneImageSelected(boolean selected) {
        leftImage.setSelected(selected);
    }

    public boolean isLeftZoneImageSelected() {
        return leftImage.isSelected();
    }

    public void setLeftZoneOnClickListener(View.OnClickListener listener) {
        leftZone.setOnClickListener(listener);
    }

    public void setRightTxtZone1Visibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    public void setRightTxtZone1Text(CharSequence text) {
        rightText.setText(text);
    }

    public void setRightTxtZone1Text(int resId) {
        rightText.setText(resId);
    }

    public void setRightTxtZone1OnClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setRightTxtZone1Clickable(boolean clickable) {
        rightText.setClickable(clickable);
        rightText.setEnabled(clickable);
    }

    public void setRightTxtZone1TextColorList(ColorStateList colors) {
        if (colors != null) {
            rightText.setTextColor(colors);
        }
    }
}
