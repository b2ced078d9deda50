/*
 * Deletes search_history rows that match a given uk and content, running the DAO's shared
 * statement inside a transaction. The constructor stores the DAO and the two values. call()
 * acquires database.deleteByUkAndContentStatement, binds uk to placeholder 1 and content to
 * placeholder 2, executes the statement and releases it in a finally block. When the static
 * interceptor $ic is set, it may take over the constructor or call().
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

public class DeleteByUkAndContentCallable implements Callable<Unit> {

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchHistoryDaoImpl database;
    public String uk;
    public String content;

    /**
     * If the interceptor sets bit 0x1 of the flag, it runs the constructor body itself with this
     * as thisArg, and the fields are not assigned here.
     */
    public DeleteByUkAndContentCallable(SearchHistoryDaoImpl database, String uk, String content) {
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
     * A non-null InterceptResult replaces the whole delete, and its objValue is returned as the
     * Unit.
     */
    @Override
    public Unit call() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) return (Unit) invokeV.objValue;
        }

        SupportSQLiteStatement _stmt = database.deleteByUkAndContentStatement.acquire();
        int _argIndex = 1;
        // A null uk is bound as SQL NULL. Since uk = NULL is never true in SQL, such a call
        // deletes nothing.
        if (this.uk == null) {
            _stmt.bindNull(_argIndex);
        } else _stmt.bindString(_argIndex, this.uk);

        _argIndex = 2;
        if (this.content == null) {
            _stmt.bindNull(_argIndex);
        } else _stmt.bindString(_argIndex, this.content);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls the delete back.
        this.database.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Releasing in finally returns the shared statement for reuse even when the delete
            // fails.
            this.database.database.endTransaction();
            this.database.deleteByUkAndContentStatement.release(_stmt);
        }
    }
}
