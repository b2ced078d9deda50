/*
 * Adapts the platform show callback to a BaseBottomSheetDialog. Each show event, with the dialog
 * interface that fired it, goes to that dialog's static showBridge unless the interceptor returns
 * a non-null result.
 */
package dialog;

import android.content.DialogInterface;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * 弹框展示监听器
 *
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The dialog this listener reports to, fixed at construction.
     */
    public final BaseBottomSheetDialog controller;

    public DialogShowListener(BaseBottomSheetDialog controller) {
        this.controller = controller;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, dialogInterface) == null) {
            BaseBottomSheetDialog.showBridge(controller, dialogInterface);
        }
    }
}
