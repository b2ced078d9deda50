/*
 * Forwards a dialog's dismiss event to DialogCallbacks.handleDialogDismiss, together with the key
 * and callback handler fixed at construction.
 */
package app.imagedialog;

import android.content.DialogInterface;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class DialogDismissListener implements DialogInterface.OnDismissListener
{
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final String key;
    public final CallbackHandler callback;

    public DialogDismissListener(String key, CallbackHandler callback)
    {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // When an installed Interceptable returns non-null, the dismiss is consumed here and
        // handleDialogDismiss is not called.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if ((interceptable.invokeL(1048576, this, dialog)) != null) {
                return;
            }
        }
        DialogCallbacks.handleDialogDismiss(key, callback, dialog);
    }
}
