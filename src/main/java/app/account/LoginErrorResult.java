/*
 * Login error result that adds errorDetail and errorMessage fields to SapiResult and, on the
 * default construction path, registers one extra message code in the inherited message map.
 */
package app.account;

import com.baidu.sapi2.result.SapiResult;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LoginErrorResult extends SapiResult {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String errorDetail;
    public String errorMessage;

    public LoginErrorResult() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag means an installed interceptor ran the constructor body, so the
            // early return skips the msgMap entry below.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.msgMap.put(-901, "\u65e0\u6743\u9650");
    }
}
