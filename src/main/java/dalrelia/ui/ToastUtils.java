/*
 * Static helpers for showing and cancelling toasts. The show methods hand the message to
 * ToastKt.showErrorToast, with showShortToast routed through showToast. cancelToast cancels and
 * clears the shared toast field when it holds a toast.
 */
package dalrelia.ui;

import android.content.Context;
import android.widget.Toast;

import app.ui.util.ToastKt;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ToastUtils {
    public static Toast toast;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    // Lets the Titan runtime install a class-level interceptor.
    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult invokeClinit = interceptable.invokeClinit(-2015728693, "Llz/e;");
            if (invokeClinit != null) {
                Interceptable interceptor = invokeClinit.interceptor;
                if (interceptor != null) {
                    // A returned interceptor becomes the class-wide $ic that every method below
                    // checks first.
                    $ic = interceptor;
                }
                // Flag bit 1 asks for the post-initialisation callback.
                if ((invokeClinit.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2015728693, "Llz/e;");
                }
            }
        }
    }

    public static void cancelToast() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65537, null) == null) {
            try {
                // Reads the field once into a local and clears it after cancelling, so a second
                // call does nothing. Any exception is printed and not rethrown.
                Toast currentToast = toast;
                if (currentToast != null) {
                    currentToast.cancel();
                    toast = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showShortToast(Context context, String message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65538, null, context, message) == null) {
            showToast(context, message, 1);
        }
    }

    public static void showToast(Context context, String message, int duration) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65539, null, context, message, duration) == null) {
            ToastKt.showErrorToast(context, message);
        }
    }

    public static void showMessageToast(Context context, String message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65540, null, context, message) == null) {
            // Uses the same helper as showToast, so message toasts and error toasts are shown the
            // same way here.
            ToastKt.showErrorToast(context, message);
        }
    }
}
