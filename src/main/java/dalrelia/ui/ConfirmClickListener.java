/*
 * Handles a click on the confirm dialog's positive button. It runs the dialog's positiveListener,
 * if one is set, and then dismisses the dialog. ConfirmDialog creates one of these for each
 * instance and attaches it to its positive button.
 */
package dalrelia.ui;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ConfirmClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ConfirmDialog dialog;

    /**
     * Keeps the dialog for onClick. When the interceptor is installed and its flag has bit 1 set,
     * the return below skips this assignment.
     */
    public ConfirmClickListener(ConfirmDialog dialog) {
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
        // positiveListener is read at click time, so setPositiveListener works whether it is
        // called before or after this listener is built. Dismissal follows the callback even when
        // none is set.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            ClickCallback positiveListener = this.dialog.positiveListener;
            if (positiveListener != null) {
                positiveListener.onClick();
            }
            this.dialog.dismiss();
        }
    }
}
