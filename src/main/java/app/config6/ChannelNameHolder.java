/*
 * Lazily creates one shared ChannelNameProvider and hands it out. getInstance asks the interceptor
 * first, then under the class lock creates the instance on the first call and returns the stored
 * one on every later call.
 */
package app.config6;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * 持有ChannelNameProvider单例
 *
 */
public class ChannelNameHolder {
    public static Interceptable $ic;
    public static volatile ChannelNameProvider instance;
    public transient FieldHolder $fh;

    /**
     * 获取单例，首次调用时创建
     *
     * @return 单例实例
     */
    public static ChannelNameProvider getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (ChannelNameProvider) result.objValue;
            }
        }
        ChannelNameProvider current;
        // Taking the lock on every call, not only the first, keeps two threads from each building
        // a provider. A result from the interceptor skips this block and is never stored in
        // instance.
        synchronized (ChannelNameHolder.class) {
            if (null == instance) {
                instance = new ChannelNameProvider();
            }
            current = instance;
        }

        return current;
    }
}
