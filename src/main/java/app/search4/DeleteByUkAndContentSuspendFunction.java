/*
 * Wraps a delete-by-uk-and-content request as a one-argument function object that receives a
 * coroutine continuation. The constructor stores the DAO, uk and content. invoke casts its
 * argument to Continuation and passes it to deleteSuspend, which forwards the stored values to
 * HistoryFetcher.fetchCharacters and returns whatever that call returns. An interceptor set in $ic
 * can take over the constructor and deleteSuspend.
 */
package app.search4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public class DeleteByUkAndContentSuspendFunction implements Function1 {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchHistoryDaoImpl database;
    public String uk;
    public String content;

    public DeleteByUkAndContentSuspendFunction(SearchHistoryDaoImpl database, String uk, String content) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[3];
            newInitContext.initArgs = args;
            args[0] = database;
            args[1] = uk;
            args[2] = content;
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 0x1) != 0) {
                int i = flag & 0x2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.database = database;
        this.uk = uk;
        this.content = content;
    }

    /**
     * A non-null result from the interceptor skips the forward, and its objValue is returned
     * unchanged.
     */
    public Object deleteSuspend(Continuation $completion) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048576, this, $completion);
            if (invokeL != null) return invokeL.objValue;
        }

        return HistoryFetcher.fetchCharacters(this.database, this.uk, this.content, $completion);
    }

    /**
     * The argument must be a Continuation; any other type fails with ClassCastException before
     * deleteSuspend runs.
     */
    @Override
    public Object invoke(Object continuation) {
        return deleteSuspend((Continuation) continuation);
    }
}
