/* Stand-in for the cashier pay SDK's sign success tip (com.baidu.poly.widget.sign.ApplySignSuccessView), which no registry serves. */
package com.baidu.poly.widget.sign;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The tip shown once an agreement is signed, with its confirm button. */
public class ApplySignSuccessView extends LinearLayout {
    private final TextView tipView;
    private final TextView sureBtn;

    public ApplySignSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        tipView = new TextView(context);
        tipView.setTextColor(Color.BLACK);
        addView(tipView);
        sureBtn = new TextView(context);
        sureBtn.setText("确定");
        sureBtn.setTextColor(Color.WHITE);
        sureBtn.setGravity(Gravity.CENTER);
        sureBtn.setBackgroundColor(Color.rgb(255, 80, 0));
        addView(sureBtn);
    }

    public void setTipText(String tip) {
        tipView.setText(tip);
    }

    public TextView getSureBtn() {
        return sureBtn;
    }
}
