/*
 * Gives the fallback ShareHandler. share forwards this and its four arguments to the Titan
 * interceptor through invokeLLLL and reports the boolean result. With no interceptor, or a null
 * result, share reports false and leaves the context, session id, message and container untouched.
 */
package app.sharing;

import android.content.Context;

import com.baidu.searchbox.socialshare.ShareContainer;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultShareHandler implements ShareHandler {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public DefaultShareHandler() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // a Titan patch may take over the constructor body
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
    public boolean share(Context context, String sessionId, String message, ShareContainer container) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeLLLL is the variant that takes four object arguments; a null result falls
            // through to the default false below.
            InterceptResult result = interceptable.invokeLLLL(1048576, this, context, sessionId, message, container);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }
}
