/*
 * Builds the list holder from which PreFetcher's constructor reads the fetchers to register. The
 * constructor calls registerTasks, which creates the holder through ListHolders and gives it a
 * FetcherCollector. The interceptor can take over either step, in which case dispatcher may stay
 * null, a case PreFetcher checks before reading the list.
 */
package prefetch;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import fetcher.FetcherCollector;
import holder.ListHolder;
import holder.ListHolders;

public class PrefetchRegistrar {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ListHolder dispatcher;

    public PrefetchRegistrar() {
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
        registerTasks();
    }


    public void registerTasks() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {
            return;
        }
        dispatcher = ListHolders.create();
        dispatcher.setCollector(new FetcherCollector());
    }
}
