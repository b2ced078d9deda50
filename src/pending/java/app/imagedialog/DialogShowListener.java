/*
 * Forwards a dialog's show event to DialogCallbacks.handleDialogShow, passing the owning
 * DialogCallbacks, the title, message and button strings, and the callback handler captured at
 * construction, plus the dialog that was shown.
 */
package app.imagedialog;

import android.content.DialogInterface;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class DialogShowListener implements DialogInterface.OnShowListener
{
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final DialogCallbacks owner;
    public final String title;
    public final String message;
    public final String button;
    public final CallbackHandler callback;
    public DialogShowListener(DialogCallbacks owner, String title, String message, String button, CallbackHandler callback)
    {
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // A non-null result from the installed Interceptable ends onShow early, so
        // handleDialogShow never sees this dialog.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if ((interceptable.invokeL(1048576, this, dialog)) != null) {
                return;
            }
        }
        DialogCallbacks.handleDialogShow(owner, title, message, button, callback, dialog);
    }
}
