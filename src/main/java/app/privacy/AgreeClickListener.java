/*
 * Agree click handler for the privacy dialog; it keeps the controller and activity so a click can
 * be routed to PrivacyDialogController.onAgreeClick.
 */
package app.privacy;

import android.app.Activity;
import android.view.View;

public final class AgreeClickListener implements View.OnClickListener {

    public final PrivacyDialogController controller;

    public final Activity act;

    public AgreeClickListener(PrivacyDialogController controller, Activity act) {
        this.controller = controller;
        this.act = act;
    }

    @Override
    public final void onClick(View view) {
        PrivacyDialogController.onAgreeClick(this.controller, this.act, view);
    }
}
