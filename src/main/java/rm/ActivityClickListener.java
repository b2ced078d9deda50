/*
 * Each click passes the activity captured at construction and the clicked view to a static
 * handler, so the listener keeps no state beyond that activity.
 */
package rm;

import android.view.View;

import com.baidu.searchbox.bdpfont.debug.BDPFontActivity;

/** Sends the font page's button clicks to BDPFontActivity.handleClick. */
public final class ActivityClickListener implements View.OnClickListener {
    private final BDPFontActivity activity;

    public ActivityClickListener(BDPFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BDPFontActivity.handleClick(activity, view);
    }
}
