/*
 * Runnable that ResultCache.removeAsync posts to the main looper when it is called off the main
 * thread; running it removes the entry for its key through ResultCache.removeSync.
 */
package app.cache2;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class RemoveResultTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String key;

    public RemoveResultTask(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = key;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.key = key;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // Because this runs from the main looper, the removal is ordered with the storeResult
            // calls that request also routes to the main thread.
            ResultCache.removeSync(key);
        }
    }
}
