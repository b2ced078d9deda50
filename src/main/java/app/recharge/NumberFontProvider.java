/*
 * Supplies the number Typeface, looked up by name from the shared FontLoader, unless the static
 * interceptor returns a result first.
 */
package app.recharge;

import android.graphics.Typeface;

import app.font.FontLoader;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class NumberFontProvider {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static final Typeface getNumberTypeface() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (Typeface) result.objValue;
            }
        }
        // The lookup uses this exact name through the single FontLoader instance, so renaming the
        // font asset requires changing this string too.
        return FontLoader.INSTANCE.getTypeface("baidunumber-Medium");
    }
}
