/*
 * Default ChannelNameSource that reports a fixed fallback channel name. Both the constructor and
 * getChannelName defer to the static $ic interceptor when it is set. getChannelName returns the
 * interceptor's non-null result in place of the constant and falls back to the constant otherwise.
 */
package app.config6;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.provider.ChannelNameSource;

/**
 * 默认渠道名提供类
 *
 */
public final class ChannelNameProvider implements ChannelNameSource {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * There are no fields to set up; when the interceptor's flag has bit 1 set, this is handed to
     * invokeInitBody and construction ends there.
     */
    public ChannelNameProvider() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public String getChannelName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Used whenever no interceptor result is available, so this path always yields a non-null
        // name.
        return "dralatec_unknown";
    }
}
