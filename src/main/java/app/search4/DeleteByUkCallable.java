/*
 * Runs a single-argument delete on search_history for one uk value inside a transaction. call()
 * acquires the shared statement held in database.deleteOldestStatement, binds uk to its only
 * placeholder, executes it and commits. It releases the statement in a finally block. The
 * constructor stores the DAO and uk unless the interceptor in $ic takes construction over, and
 * call() likewise yields to a non-null interceptor result.
 */
package app.search4;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public class DeleteByUkCallable implements Callable<Unit> {

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchHistoryDaoImpl database;
    public String uk;

    public DeleteByUkCallable(SearchHistoryDaoImpl database, String uk) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            newInitContext.initArgs = args;
            args[0] = database;
            args[1] = uk;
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
    }

    @Override
    public Unit call() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) return (Unit) invokeV.objValue;
        }

        // The statement comes from the DAO's deleteOldestStatement, so the rows removed are
        // whatever that statement's SQL selects for this uk. The acquire must be paired with the
        // release in the finally block.
        SupportSQLiteStatement _stmt = database.deleteOldestStatement.acquire();
        int _argIndex = 1;
        // With a null uk, the placeholder gets SQL NULL, and a comparison against NULL matches no
        // row.
        if (this.uk == null) {
            _stmt.bindNull(_argIndex);
        } else _stmt.bindString(_argIndex, this.uk);

        // An exception from the delete skips setTransactionSuccessful, so endTransaction rolls
        // back.
        this.database.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
            this.database.deleteOldestStatement.release(_stmt);
        }
    }
}
