/*
 * Forwards a dialog's show event to DialogCallbacks.handleSecondDialogShow, with the owner, title,
 * message, button text and callback handler fixed at construction. Apart from the method it calls,
 * it matches DialogShowListener.
 */
package app.imagedialog;

import android.content.DialogInterface;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class SecondDialogShowListener implements DialogInterface.OnShowListener
{
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final DialogCallbacks owner;
    public final String title;
    public final String message;
    public final String button;
    public final CallbackHandler callback;

    public SecondDialogShowListener(DialogCallbacks owner, String title, String message, String button, CallbackHandler callback)
    {
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // If the installed Interceptable returns non-null, onShow stops here and
        // handleSecondDialogShow is skipped.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if ((interceptable.invokeL(1048576, this, dialog)) != null) {
                return;
            }
        }
        DialogCallbacks.handleSecondDialogShow(owner, title, message, button, callback, dialog);
    }
}
