/*
 * Inserts one SearchHistoryModel through the DAO's insertionAdapter within a transaction on the
 * DAO's RoomDatabase. The constructor stores the DAO and the entry. call() begins a transaction,
 * inserts the entry, marks success, ends the transaction in finally and returns Unit. An installed
 * $ic interceptor may replace the constructor body or call()'s result.
 */
package app.search4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertHistoryCallable implements Callable<Unit> {

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchHistoryDaoImpl database;
    public SearchHistoryModel entry;

    public InsertHistoryCallable(SearchHistoryDaoImpl database, SearchHistoryModel entry) {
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

    @Override
    public Unit call() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) return (Unit) invokeV.objValue;
        }

        // If insert throws, the success mark is skipped and endTransaction rolls the insert back.
        this.database.database.beginTransaction();
        try {
            // The adapter acquires and releases its own statement, so unlike the delete callables
            // there is nothing to release here.
            this.database.insertionAdapter.insert(this.entry);
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }
}
