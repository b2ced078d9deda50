/*
 * Handles a click on the confirm dialog's negative button. It runs the dialog's negativeListener,
 * if one is set, and then dismisses the dialog. ConfirmDialog creates one of these for each
 * instance and attaches it to its negative button.
 */
package dalrelia.ui;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class CancelClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ConfirmDialog dialog;

    /**
     * Keeps the dialog for onClick. When the interceptor is installed and its flag has bit 1 set,
     * the return below skips this assignment.
     */
    public CancelClickListener(ConfirmDialog dialog) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {dialog};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // The listener is read at click time rather than at construction, so assigning
        // negativeListener later still takes effect. The dialog is dismissed whether or not a
        // listener is set.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            ClickCallback negativeListener = this.dialog.negativeListener;
            if (negativeListener != null) {
                negativeListener.onClick();
            }
            this.dialog.dismiss();
        }
    }
}
