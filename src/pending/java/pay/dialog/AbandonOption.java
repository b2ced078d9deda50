/*
 * Abandon choice for LeaveDialogHelper, with the text 残忍放弃 ("cruelly give up"). b() builds a new
 * AbandonClickListener, which reads this option's listener only when it handles a click.
 */
package pay.dialog;

import com.baidu.poly.widget.c$f;
import com.baidu.poly.widget.c$g;

public class AbandonOption extends c$f {
    public LeaveDialogHelper helper;
    public PayDialogListener listener;

    public AbandonOption(LeaveDialogHelper helper, PayDialogListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public String a() {
        return "残忍放弃";
    }

    @Override
    public c$g b() {
        return new AbandonClickListener(this);
    }
}
