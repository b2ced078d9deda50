/*
 * Clipboard backed by the older android.text.ClipboardManager, which takes text directly through
 * setText. Like ClipboardApi11, its constructor fetches the service via Clipboard.appContext, so
 * Clipboard.getInstance must run first. The manager is kept in a static field shared by all
 * instances.
 */
package app.display;

import android.text.ClipboardManager;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LegacyClipboard extends Clipboard {
    public static ClipboardManager clipboardManager;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Static setup only installs $ic from the interceptor result and triggers
        // post-initialisation when flag bit 1 is set.
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        if (classClinitInterceptable != null) {
            InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(1946825229, "Lxy/r$b;");
            if (invokeClinit != null) {
                Interceptable interceptable = invokeClinit.interceptor;
                if (interceptable != null) {
                    $ic = interceptable;
                }
                if ((invokeClinit.flags & 1) != 0) {
                    classClinitInterceptable.invokePostClinit(1946825229, "Lxy/r$b;");
                }
            }
        }
    }

    public LegacyClipboard() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
        // The service is cast to the imported android.text.ClipboardManager type. When an
        // interceptor handles construction, this line is skipped and the field keeps its previous
        // value.
        clipboardManager = (ClipboardManager) Clipboard.appContext.getSystemService("clipboard");
    }

    @Override
    public void copyText(CharSequence text) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, text) == null) {
            // Writes the text straight to the clipboard with no ClipData or label, unlike
            // ClipboardApi11.
            clipboardManager.setText(text);
        }
    }
}
