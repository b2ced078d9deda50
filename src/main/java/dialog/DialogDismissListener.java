/*
 * Adapts the platform dismiss callback to a BaseBottomSheetDialog. Each dismiss event, with the
 * dialog interface that fired it, goes to that dialog's static dismissBridge unless the
 * interceptor returns a non-null result.
 */
package dialog;

import android.content.DialogInterface;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * 消失监听器
 *
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The dialog this listener reports to, fixed at construction.
     */
    public final BaseBottomSheetDialog controller;

    public DialogDismissListener(BaseBottomSheetDialog controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, dialogInterface) == null) {
            BaseBottomSheetDialog.dismissBridge(controller, dialogInterface);
        }
    }
}
