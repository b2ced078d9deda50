/*
 * Dialog button whose label, analytics fields, callback, activity and callback data are all set at
 * construction. b() gives a new LogCallbackButtonListener this button, and the listener reads
 * these public fields when clicked.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.poly.widget.c;

public class LogCallbackButton extends c.f {
    public RiskController controller;
    public String rightButton;
    public String logicType;
    public String factorTag;
    public ResultCallback callback;
    public Activity activity;
    public String result;

    /**
     * right becomes the label that a() returns. logic and tag are reported to analytics, and
     * result is the string later passed to callback.onResult.
     */
    public LogCallbackButton(RiskController controller, String right, String logic, String tag,
                             ResultCallback callback, Activity activity,String result) {
        this.controller = controller;
        this.rightButton = right;
        this.logicType = logic;
        this.factorTag = tag;
        this.callback = callback;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public String a() {
        return rightButton;
    }

    @Override
    public c.g b() {
        LogCallbackButtonListener listener = new LogCallbackButtonListener(this);
        return listener;
    }
}
