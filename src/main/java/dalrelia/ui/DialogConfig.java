/*
 * Holds three options that LoadingDialog reads in setConfig: whether the close button is shown,
 * the listener it gets, and whether the spinner is shown and animated. The constructor sets none
 * of them, so they start as false and null.
 */
package dalrelia.ui;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DialogConfig {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public View.OnClickListener closeListener;
    public boolean closeVisible;
    public boolean showAnimation;

    public DialogConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
