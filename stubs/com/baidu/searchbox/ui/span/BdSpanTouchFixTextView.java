/* Stand-in for the framework's span text view (com.baidu.searchbox.ui.span), which no registry serves. */
package com.baidu.searchbox.ui.span;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ui.UnifyTextView;

/** A text view whose clickable spans take touches; its text keeps the unified padding. */
public class BdSpanTouchFixTextView extends UnifyTextView {
    public BdSpanTouchFixTextView(Context context) {
        super(context);
    }

    public BdSpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
