/* Stand-in for the framework's BadgeView (com.baidu.searchbox.ui.view), which no registry serves. */
package com.baidu.searchbox.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A red badge: a dot, or a count/short text in a pill. bindTarget attaches it over a target view's
 * top-right corner; dismiss removes it.
 */
public class BadgeView extends TextView {
    public enum Type {
        DOT, SMALL_TEXT, BIG_TEXT
    }

    public enum CountFormatType {
        /** Counts over 99 show as "99+". */
        MAX_99,
        /** Counts show in full. */
        NONE
    }

    private Type type = Type.DOT;
    private CountFormatType countFormatType = CountFormatType.NONE;
    private int startColor = Color.rgb(0xFF, 0x33, 0x33);
    private int endColor = Color.rgb(0xFF, 0x33, 0x33);

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setType(Type.DOT);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type == null ? Type.DOT : type;
        float density = getResources().getDisplayMetrics().density;
        if (this.type == Type.DOT) {
            setText("");
            int size = Math.round(8 * density);
            setMinWidth(size);
            setMinHeight(size);
            setPadding(0, 0, 0, 0);
        } else {
            int pad = Math.round((this.type == Type.BIG_TEXT ? 6 : 4) * density);
            setMinWidth(Math.round(16 * density));
            setMinHeight(Math.round(16 * density));
            setPadding(pad, 0, pad, 0);
        }
        updateBackground();
    }

    public void setCountFormatType(CountFormatType type) {
        countFormatType = type == null ? CountFormatType.NONE : type;
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setBadgeText("");
            return;
        }
        setBadgeText(countFormatType == CountFormatType.MAX_99 && count > 99 ? "99+" : String.valueOf(count));
    }

    public void setBadgeText(CharSequence text) {
        setText(type == Type.DOT ? "" : text);
    }

    /** highlight shows a startColor-to-endColor gradient; otherwise the plain badge red. */
    public void setCustomBackgroundColors(boolean highlight, int startColor, int endColor) {
        int red = Color.rgb(0xFF, 0x33, 0x33);
        this.startColor = highlight ? startColor : red;
        this.endColor = highlight ? endColor : red;
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        bg.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }

    /** Shows the badge over target's top-right corner, in target's parent. */
    public void bindTarget(View target) {
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        dismiss();
        ViewGroup parent = (ViewGroup) target.getParent();
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setX(target.getX() + target.getWidth() - getMinWidth() / 2f);
        setY(target.getY());
    }

    /** Places the badge again after its target moved. */
    public void updateLayout() {
        requestLayout();
        invalidate();
    }

    public void setLayoutParamsOnly(ViewGroup.LayoutParams params) {
        setLayoutParams(params);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
