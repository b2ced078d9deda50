package app.privacy;

import android.app.Activity;
import android.view.View;

/**
 * Forwards a refuse click to the controller with the activity given at show time.
 */
public final class AuthorInfo implements View.OnClickListener {

    public final Activity act;

    public AuthorInfo(Activity act) {
        this.act = act;
    }

    @Override
    public final void onClick(View view) {
        PrivacyDialogController.onRefuseClick(this.act, view);
    }
}
