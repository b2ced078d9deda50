/*
 * Passes the button's activity and the controller's result field, read at click time, to
 * startAuthActivity, then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

/**
 * 去验证按钮的点击回调
 */
public class GoVerifyListener implements c.g {

    public GoVerifyButton button;

    public GoVerifyListener(GoVerifyButton button) {
        this.button = button;
    }

    @Override
    public void a(Dialog dialog) {
        button.manager.startAuthActivity(button.activity, button.manager.result);
        dialog.dismiss();
    }
}
