/*
 * Click listener that SimpleDialog attaches to its close button. Each click dismisses the dialog
 * it was built with.
 */
package dalrelia.ui;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DismissClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SimpleDialog dialog;

    /**
     * Keeps the dialog reference for onClick. If the interceptor takes over construction, the
     * return below skips this assignment.
     */
    public DismissClickListener(SimpleDialog simpleDialog) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {simpleDialog};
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
        this.dialog = simpleDialog;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // Unlike the confirm-dialog listeners, no callback runs before the dismissal.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            this.dialog.dismiss();
        }
    }
}
