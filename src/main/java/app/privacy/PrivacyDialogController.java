/*
 * Shows the privacy dialog for an activity and reacts to its agree button. show builds a new
 * dialog, stores the callback, and assigns the dialog's agree and cancel listeners before showing
 * it. An agree click goes through onAgreeClick to handleAgree, which saves the agreement, runs the
 * two BlinkInitHelper calls, calls the callback, and then drops the dialog reference.
 */
package app.privacy;

import android.app.Activity;
import android.view.View;

import com.baidu.searchbox.ng.browser.init.BlinkInitHelper;

public class PrivacyDialogController {

    public PrivacyDialog dialog = null;

    public AgreeCallback callback = null;

    public PrivacyDialogController() {
    }

    public void show(Activity act, AgreeCallback callback) {
        // With no activity, nothing is created, and the previous dialog and callback stay as they
        // were.
        if (act == null) {
            return;
        }

        // Each call creates a new dialog and replaces the stored callback, so only the most recent
        // callback runs on agree.
        this.dialog = new PrivacyDialog(act);
        this.callback = callback;

        this.dialog.agreeListener = new AgreeClickListener(this, act);
        this.dialog.cancelListener = new AuthorInfo(act);
        this.dialog.setOwnerActivity(act);
        this.dialog.show();
    }

    public final void acceptAndInit(Activity act, View view) {
        // The agreement is saved before the BlinkInitHelper calls and the callback, so a callback
        // that checks PrivacyManager.isAgreed sees true.
        PrivacyManager.saveAgreement();
        BlinkInitHelper.getInstance(act).A();
        BlinkInitHelper.getInstance(act).initBWebkit();
        AgreeCallback callback = this.callback;
        if (callback != null) {
            callback.onAgreed();
        }
    }

    private void handleAgree(Activity act, View view) {
        acceptAndInit(act, view);
        clearDialog();
    }

    public final void clearDialog() {
        // Only the reference is cleared here; ConfirmClickListener has already dismissed the
        // dialog before the agree listener ran.
        this.dialog = null;
    }

    public static void finishActivity(Activity act, View view) {
        act.finish();
    }

    public static void onRefuseClick(Activity act, View view) {
        finishActivity(act, view);
    }

    public static void onAgreeClick(PrivacyDialogController controller, Activity act, View view) {
        controller.handleAgree(act, view);
    }
}
