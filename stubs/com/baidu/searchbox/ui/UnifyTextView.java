/* Stand-in for the framework's UnifyTextView (com.baidu.searchbox.ui), which no registry serves. */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView whose text sits without the font's extra top and bottom padding, so rows line up. */
public class UnifyTextView extends TextView {
    public UnifyTextView(Context context) {
        this(context, null);
    }

    public UnifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public void setTextWithUnifiedPadding(CharSequence text, BufferType type) {
        setIncludeFontPadding(false);
        setText(text, type);
    }
}
