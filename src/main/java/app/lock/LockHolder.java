/*
 * Holds one shared Object for callers to synchronize on, created once in the static initializer
 * unless that initializer is intercepted.
 */
package app.lock;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

/**공유 객체용 락. */
public class LockHolder {
    /**
     * This is null when initialization was intercepted, and synchronizing on a null reference
     * throws NullPointerException.
     */
    public static final Object lock;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        boolean intercepted = false;
        if (interceptable != null) {
            // The class-init interceptor may supply an instance interceptor for $ic, and bit 1 of
            // its flags marks the initializer as taken over, after which invokePostClinit is
            // called.
            InterceptResult result = interceptable.invokeClinit(-2008459813, "Lv8/a;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2008459813, "Lv8/a;");
                    intercepted = true;
                }
            }
        }
        // 초기화가 가로채진 경우 객체를 만들지 않는다
        lock = intercepted ? null : new Object();
    }
}
