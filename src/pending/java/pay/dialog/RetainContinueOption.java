/*
 * Continue choice for PayCancelDialog, with the text 继续支付. b() returns a new
 * RetainContinueClickListener, which reports type 2 and then calls onCancel.
 */
package pay.dialog;

import com.baidu.poly.widget.c$f;
import com.baidu.poly.widget.c$g;

public class RetainContinueOption extends c$f {
    public PayCancelDialog controller;
    public PayDialogListener listener;

    public RetainContinueOption(PayCancelDialog controller, PayDialogListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public String a() {
        return "继续支付";
    }

    @Override
    public c$g b() {
        return new RetainContinueClickListener(this);
    }
}
