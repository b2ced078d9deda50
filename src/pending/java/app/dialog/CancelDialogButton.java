/*
 * Dialog button with the fixed label 取消. b() builds a CancelDialogButtonListener that points back
 * at this button and reaches its controller.
 */
package app.dialog;

import com.baidu.poly.widget.c;

// 取消按钮
public class CancelDialogButton extends c.f {
    public RiskController controller;

    public CancelDialogButton(RiskController controller) {
        this.controller = controller;
    }

    @Override
    public c.g b() {
        // Each call creates a new listener, and the listener reads controller only at click time.
        CancelDialogButtonListener mListener = new CancelDialogButtonListener(this);
        return mListener;
    }

    @Override
    public String a() {
        return "取消";
    }
}
