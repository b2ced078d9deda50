/*
 * Lazily creates and shares one UfoSubmitHandler, using the same interceptor-then-lock pattern as
 * the other holders. The first getInstance call constructs the object, and later calls return the
 * stored one.
 */
package app.config6;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * 持有UfoSubmitHandler单例
 *
 */
public class DialogManagerHolder {
    public static Interceptable $ic;
    /**
     * Stays null until getInstance has run once, so code that reads this field directly instead of
     * calling getInstance may see null.
     */
    public static volatile UfoSubmitHandler instance;
    public transient FieldHolder $fh;

    /**
     *  获取 UfoSubmitHandler 单例，首次调用时创建
     *
     * @return 单例实例
     */
    public static UfoSubmitHandler getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (UfoSubmitHandler) result.objValue;
            }
        }
        UfoSubmitHandler current;
        synchronized (DialogManagerHolder.class) {
            if (null == instance) {
                instance = new UfoSubmitHandler();
            }
            current = instance;
        }

        return current;
    }
}
