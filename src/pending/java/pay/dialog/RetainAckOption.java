package pay.dialog;

import com.baidu.poly.widget.c$f;
import com.baidu.poly.widget.c$g;

/**
 * Single acknowledge button; it takes a DialogAckListener, not a PayDialogListener, and sends no
 * statistics.
 */
public class RetainAckOption extends c$f {
    public PayCancelDialog controller;
    public DialogAckListener listener;

    public RetainAckOption(PayCancelDialog controller, DialogAckListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public String a() {
        return "我知道了";
    }

    @Override
    public c$g b() {
        return new RetainAckClickListener(this);
    }
}
