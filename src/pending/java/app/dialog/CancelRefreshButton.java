/*
 * Dialog button with the fixed label 取消. b() builds a CancelRefreshButtonListener that points back
 * at this button and reaches its controller.
 */
package app.dialog;

import com.baidu.poly.widget.c;

public class CancelRefreshButton extends c.f {
    public RiskController controller;

    public CancelRefreshButton(RiskController controller) {
        this.controller = controller;
    }

    @Override
    public c.g b() {
        // Each call creates a new listener, and the listener reads controller only at click time.
        CancelRefreshButtonListener mListener = new CancelRefreshButtonListener(this);
        return mListener;
    }

    @Override
    public String a() {
        return "取消";
    }
}
