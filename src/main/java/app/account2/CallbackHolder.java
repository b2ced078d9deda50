/*
 * Lazily creates one shared AccountLogin and returns it, unless the static interceptor returns a
 * non-null result first, in which case that object is returned instead.
 */
package app.account2;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class CallbackHolder {
    public static Interceptable $ic;
    public static volatile AccountLogin instance = null;
    public transient FieldHolder $fh;

    public static AccountLogin getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (AccountLogin) result.objValue;
            }
        }
        // Every call takes the class lock and checks and creates the instance inside it, so two
        // threads calling this for the first time at once still create at most one instance here.
        synchronized (CallbackHolder.class) {
            if (instance == null) {
                instance = new AccountLogin();
            }
            return instance;
        }
    }
}
