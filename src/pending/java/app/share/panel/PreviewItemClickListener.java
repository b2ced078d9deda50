/*
 * Turns a click on a preview item into an ITEM_CLICK share event for the dialog's listener and
 * marks the dialog handled. The dialog is dismissed without animation unless the listener returns
 * true, or at once when there is no listener.
 */
package app.share.panel;

import android.view.View;

import sharebase.ShareEvent;
import sharebase.ShareMenuEntry;

public class PreviewItemClickListener implements OnPreviewItemClickListener {
    public HorizontalScrollShareAction dialog;

    public PreviewItemClickListener(HorizontalScrollShareAction dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        dialog.handled = true;
        if (dialog.listener != null) {
            ShareEvent event = new ShareEvent();
            event.type = ShareEvent.ITEM_CLICK;
            // position indexes menuItems directly, so it has to lie within that list.
            event.entry = (ShareMenuEntry) dialog.menuItems.get(position);
            if (!dialog.listener.onShareEvent(view, event)) {
                dialog.dismiss(false);
            }
        } else {
            dialog.dismiss(false);
        }
    }
}
