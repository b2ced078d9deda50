/*
 * Clipboard backed by android.content.ClipboardManager that copies text as a plain-text ClipData.
 * The constructor looks up the service through Clipboard.appContext, so it depends on
 * Clipboard.getInstance having set that context first. copyText then writes through the static
 * manager.
 */
package app.display;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ClipboardApi11 extends Clipboard {
    /**
     * Static, so each new instance replaces the manager that every instance uses.
     */
    public static ClipboardManager clipboardManager;
    /**
     * Holds the most recent clip built by copyText and is replaced on each copy.
     */
    public static ClipData lastClip;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Only installs $ic from the interceptor result; nothing else is set up statically.
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        if (classClinitInterceptable != null) {
            InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(1946825198, "Lxy/r$a;");
            if (invokeClinit != null) {
                Interceptable interceptable = invokeClinit.interceptor;
                if (interceptable != null) {
                    $ic = interceptable;
                }
                if ((invokeClinit.flags & 1) != 0) {
                    classClinitInterceptable.invokePostClinit(1946825198, "Lxy/r$a;");
                }
            }
        }
    }

    public ClipboardApi11() {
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
        // Reached only when no interceptor took over construction. Without this assignment,
        // copyText would have no manager to call.
        clipboardManager = (ClipboardManager) Clipboard.appContext.getSystemService("clipboard");
    }

    @Override
    public void copyText(CharSequence label) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, label) == null) {
            // The argument named label becomes the clip's text, while the clip's own label is the
            // fixed string "text/plain". The clip is stored before it is set as the primary clip.
            lastClip = ClipData.newPlainText("text/plain", label);
            clipboardManager.setPrimaryClip(lastClip);
        }
    }
}
