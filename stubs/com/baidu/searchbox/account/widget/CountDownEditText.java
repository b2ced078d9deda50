/* Stand-in for the account SDK's CountDownEditText (com.baidu.searchbox.account.widget), which no registry serves. */
package com.baidu.searchbox.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A text field with a count of what is typed; the count's colours (under and at the limit) are kept. */
public class CountDownEditText extends EditText {
    private int curTextColor;
    private int maxTextColor;

    public CountDownEditText(Context context) {
        super(context);
    }

    public CountDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurTextColor(int color) {
        curTextColor = color;
    }

    public void setMaxTextColor(int color) {
        maxTextColor = color;
    }
}
