/*
 * Abstract text clipboard with a factory that returns ClipboardApi11 when FeatureFlags.isFlagTwo
 * is true and LegacyClipboard otherwise. getInstance stores the application context in the static
 * appContext before constructing. Both subclass constructors read that field, so getInstance has
 * to run before either is created.
 */
package app.display;

import android.content.Context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public abstract class Clipboard {
    public static Interceptable $ic;
    public static Context appContext;
    public transient FieldHolder $fh;

    /**
     * When an interceptor is set and flag bit 1 comes back set, construction is handed to
     * invokeInitBody with this as the target.
     */
    public Clipboard() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public static Clipboard getInstance(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, context)) != null) {
            return (Clipboard) invokeL.objValue;
        }
        // Each call overwrites appContext with the latest application context and returns a new
        // instance, not a shared one.
        appContext = context.getApplicationContext();
        if (FeatureFlags.isFlagTwo()) {
            return new ClipboardApi11();
        }
        return new LegacyClipboard();
    }

    public abstract void copyText(CharSequence charSequence);
}
