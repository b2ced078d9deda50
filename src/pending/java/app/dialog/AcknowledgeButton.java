/*
 * Pairs a RiskController with an Activity for c.f: a() supplies the fixed text 我知道了, and b()
 * returns a fresh AcknowledgeListener, which reads both fields back when clicked.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.poly.widget.c;

public class AcknowledgeButton extends c.f {

    public RiskController manager;
    public Activity activity;

    public AcknowledgeButton(RiskController manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public String a() {
        return "我知道了";
    }

    @Override
    public c.g b() {
        return new AcknowledgeListener(this);
    }
}
