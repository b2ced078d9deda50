/*
 * Carries no mipmap ids. The only logic is the constructor hook: when $ic is set, it asks $ic
 * whether to run the body, and if so passes the new object to it.
 */
package app.resources;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MipmapResources {
    public static Interceptable $ic;
    /**
     * Transient, so Java serialization leaves it out; nothing in this class touches it.
     */
    public transient FieldHolder $fh;

    public MipmapResources() {
        Interceptable interceptable = $ic;
        // An installed hotfix patch may take over the constructor body.
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
