/*
 * Dismisses the dialog first and only then calls startLogin with the button's activity, the
 * reverse order from the verify listeners.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

/**
 * 重新登录
 */
public class ReloginListener implements c.g {

    public ReloginButton button;

    public ReloginListener(ReloginButton button) {
        this.button = button;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.dismiss();
        button.manager.startLogin(button.activity);
    }
}
