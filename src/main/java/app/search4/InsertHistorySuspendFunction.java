/*
 * Packages the insert of one SearchHistoryModel as a one-argument function that receives a
 * coroutine continuation. invoke casts its argument to Continuation and calls insertSuspend.
 * insertSuspend passes the DAO, the entry and the continuation to HistoryFetcher.syncHistory and
 * returns that call's result as is. Both the constructor and insertSuspend defer to the $ic
 * interceptor when it is installed and chooses to handle them.
 */
package app.search4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public class InsertHistorySuspendFunction implements Function1 {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchHistoryDaoImpl database;
    public SearchHistoryModel entry;

    public InsertHistorySuspendFunction(SearchHistoryDaoImpl database, SearchHistoryModel entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            newInitContext.initArgs = args;
            args[0] = database;
            args[1] = entry;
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
        this.entry = entry;
    }

    /**
     * A non-null interceptor result is returned in place of the syncHistory call.
     */
    public Object insertSuspend(Continuation $completion) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048576, this, $completion);
            if (invokeL != null) return invokeL.objValue;
        }

        return HistoryFetcher.syncHistory(this.database, this.entry, $completion);
    }

    /**
     * Passing anything other than a Continuation throws ClassCastException.
     */
    @Override
    public Object invoke(Object continuation) {
        return insertSuspend((Continuation) continuation);
    }
}
