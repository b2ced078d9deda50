/*
 * Counterpart of AbandonOption with the text 继续支付 ("continue paying"). b() returns a new
 * ContinueClickListener, so a click on this choice ends in onCancel.
 */
package pay.dialog;

import com.baidu.poly.widget.c$f;
import com.baidu.poly.widget.c$g;

public class ContinueOption extends c$f {
    public LeaveDialogHelper helper;
    public PayDialogListener listener;

    public ContinueOption(LeaveDialogHelper helper, PayDialogListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public String a() {
        return "继续支付";
    }

    @Override
    public c$g b() {
        return new ContinueClickListener(this);
    }
}
