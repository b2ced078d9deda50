/*
 * Abstract base for NullableCallbackHandler implementations, holding a BotInfo config that this
 * constructor never sets.
 */
package app.base;

import app.chat.landing5.BotInfo;

import com.baidu.searchbox.unitedscheme.NullableCallbackHandler;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/** 유나이티드 콜백 베이스. */
public abstract class BaseCallbackHandler implements NullableCallbackHandler {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BotInfo config;

    public BaseCallbackHandler() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If an installed interceptor sets bit 1 of the flag, it runs the constructor body
            // itself via invokeInitBody on this object, and the constructor returns early.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
