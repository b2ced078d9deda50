/*
 * Abandon choice for PayCancelDialog, with the text 残忍放弃. It keeps the controller so its click
 * listener can read isAmountShown and dialogType when reporting.
 */
package pay.dialog;

import com.baidu.poly.widget.c$f;
import com.baidu.poly.widget.c$g;

public class RetainAbandonOption extends c$f {
    public PayCancelDialog controller;
    public PayDialogListener listener;

    public RetainAbandonOption(PayCancelDialog controller, PayDialogListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public String a() {
        return "残忍放弃";
    }

    @Override
    public c$g b() {
        return new RetainAbandonClickListener(this);
    }
}
