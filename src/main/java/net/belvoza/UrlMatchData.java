/*
 * Carries a host, a path and two maps, paramsMatchData and exceptParamsMatchData, as plain public
 * fields, and prints them field by field in toString.
 */
package net.belvoza;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

public class UrlMatchData {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String host;
    public String path;
    /**
     * Both maps are raw types, so this class enforces no key or value type.
     */
    public Map paramsMatchData;
    public Map exceptParamsMatchData;

    /**
     * Assigns nothing itself, so all fields start as null unless an installed interceptor's init
     * body sets them.
     */
    public UrlMatchData() {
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
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // host and path are wrapped in single quotes, so a null host prints as 'null'.
        return "UrlMatchData{" +
                "host='" + host + '\'' +
                ", path='" + path + '\'' +
                ", paramsMatchData=" + paramsMatchData +
                ", exceptParamsMatchData=" + exceptParamsMatchData +
                '}';
    }
}
