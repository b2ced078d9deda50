/*
 * Handles a click in the secondary row like the primary one, but takes its entry from
 * secondaryItems. It marks the dialog handled and fires ITEM_CLICK. It dismisses without animation
 * unless the listener returns true, or at once if no listener exists.
 */
package app.share.panel;

import android.view.View;

import sharebase.ShareEvent;
import sharebase.ShareMenuEntry;

public class SecondaryItemClickListener implements OnItemClickListener {
    public ShareDialog dialog;

    public SecondaryItemClickListener(ShareDialog dialog) {
        // 构造函数
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // 实现 OnItemClickListener 接口的方法
        dialog.handled = true;
        if (dialog.listener != null) {
            ShareEvent event = new ShareEvent();
            event.type = ShareEvent.ITEM_CLICK;
            event.entry = (ShareMenuEntry) dialog.secondaryItems.get(position);
            if (!dialog.listener.onShareEvent(view, event)) {
                dialog.dismiss(false);
            }
        } else {
            dialog.dismiss(false);
        }
    }
}
