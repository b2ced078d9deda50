/*
 * Deletes search_history rows for one uk by running the DAO's shared deleteByUkStatement in a
 * transaction. The constructor records the DAO and uk. call() acquires the statement, binds uk as
 * argument 1, executes it and marks the transaction successful; then, in finally, it ends the
 * transaction and releases the statement. A non-null $ic interceptor can replace the constructor
 * body or the result of call().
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

public class DeleteByUkStringCallable implements Callable<Unit> {

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchHistoryDaoImpl database;
    public String uk;

    public DeleteByUkStringCallable(SearchHistoryDaoImpl database, String uk) {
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

        SupportSQLiteStatement _stmt = database.deleteByUkStatement.acquire();
        int _argIndex = 1;
        // A null uk binds SQL NULL, which the equality in a WHERE clause never matches, so nothing
        // is deleted.
        if (this.uk == null) {
            _stmt.bindNull(_argIndex);
        } else _stmt.bindString(_argIndex, this.uk);

        // beginTransaction sits outside the try, so endTransaction runs only for a transaction
        // that actually started.
        this.database.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
            this.database.deleteByUkStatement.release(_stmt);
        }
    }
}
