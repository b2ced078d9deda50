/*
 * Dialog subclass that sets a layout looked up by name at construction and stretches its window to
 * fill the parent in both directions; AlertBuilder uses its debug flag and builder back-reference.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.searchbox.qrcode.ui.FragmentView;

import app.display.ResourceIds;

public class BarcodeDialog extends Dialog {
    /**
     * Read once at class load; gates stack-trace printing in AlertBuilder.
     */
    public static boolean debug = FragmentView.DEBUG;
    public AlertBuilder builder;

    public BarcodeDialog(Context context, int theme) {
        super(context, theme);
        initLayout();
    }

    public final void initLayout() {
        setContentView(ResourceIds.getLayoutId(getContext(), "barcode_alert_dialog"));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // Called with the clicked button before the dialog is dismissed; does nothing here.
    public void onButtonClick(int which) {
    }

    public static boolean isDebug() {
        return debug;
    }
}
