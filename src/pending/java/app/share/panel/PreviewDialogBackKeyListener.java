/*
 * When Back is pressed while the HorizontalScrollShareAction is showing, closes it with its close
 * animation and consumes the key. Other keys, key-up events and a hidden dialog all return false.
 */
package app.share.panel;

import android.view.KeyEvent;
import android.view.View;

public class PreviewDialogBackKeyListener implements View.OnKeyListener {

    public HorizontalScrollShareAction dialog;

    public PreviewDialogBackKeyListener(HorizontalScrollShareAction dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog.isShowing()) {
                dialog.dismiss(true);
                return true;
            }
        }
        return false;
    }
}
