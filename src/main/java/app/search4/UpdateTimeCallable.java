/*
 * Sets a new time on search_history rows for a uk and content pair by running the DAO's shared
 * updateTimeStatement inside a transaction. The constructor stores the DAO, time, uk and content.
 * call() acquires the statement, binds time at 1, uk at 2 and content at 3, executes it and marks
 * success. In finally it ends the transaction and releases the statement. When $ic is installed,
 * it may handle construction or supply call()'s result.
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

public class UpdateTimeCallable implements Callable<Unit> {

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchHistoryDaoImpl database;
    public long time;
    public String uk;
    public String content;

    public UpdateTimeCallable(SearchHistoryDaoImpl database, long time, String uk, String content) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[4];
            newInitContext.initArgs = args;
            args[0] = database;
            // The long is boxed to a Long to fit the Object array passed to the interceptor.
            args[1] = time;
            args[2] = uk;
            args[3] = content;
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
        this.time = time;
        this.uk = uk;
        this.content = content;
    }

    @Override
    public Unit call() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) return (Unit) invokeV.objValue;
        }

        SupportSQLiteStatement _stmt = database.updateTimeStatement.acquire();
        int _argIndex = 1;
        // time is a primitive, so it is always bound as a number, unlike the nullable strings.
        _stmt.bindLong(_argIndex, this.time);
        _argIndex = 2;
        // A null uk or content binds SQL NULL, which no equality test matches, so no row changes.
        if (this.uk == null) {
            _stmt.bindNull(_argIndex);
        } else _stmt.bindString(_argIndex, this.uk);

        _argIndex = 3;
        if (this.content == null) {
            _stmt.bindNull(_argIndex);
        } else _stmt.bindString(_argIndex, this.content);
        // If the update throws, success is never marked and endTransaction rolls it back.
        this.database.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
            // Releasing in finally returns the statement for reuse even after a failure.
            this.database.updateTimeStatement.release(_stmt);
        }
    }
}
