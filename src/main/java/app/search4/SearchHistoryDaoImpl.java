/*
 * Room-backed search history DAO. The constructor builds one insertion adapter and four shared SQL
 * statements on the given database. Each DAO method runs either a callable through
 * CoroutinesRoom.execute or, for insertHistory and replaceHistory, a suspend block inside
 * RoomDatabaseKt.withTransaction. Writes pass true as the in-transaction flag. The three reads
 * bind their parameters into a pooled RoomSQLiteQuery and run outside a transaction with a
 * cancellation signal. Every method first offers the call to the static interceptor $ic and
 * returns its objValue when that result is non-null.
 */
package app.search4;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import dbutil.CancellationSignals;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * 검색 이력 DAO 구현.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * This is the database that every statement and callable runs against, set once in the
     * constructor.
     */
    public RoomDatabase database;
    public EntityInsertionAdapter insertionAdapter;
    public SharedSQLiteStatement deleteOldestStatement;
    public SharedSQLiteStatement updateTimeStatement;
    public SharedSQLiteStatement deleteByUkAndContentStatement;
    public SharedSQLiteStatement deleteByUkStatement;

    /**
     * When an installed interceptor sets bit 1 of the flag, it runs the body with db as the only
     * init argument, and no field is assigned here.
     */
    public SearchHistoryDaoImpl(RoomDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = db;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Each helper below receives both this DAO and db, so all of them share the one database
        // this DAO uses.
        this.database = db;
        this.insertionAdapter = new SearchHistoryInsertAdapter(this, db);
        this.deleteOldestStatement = new DeleteOldestHistoryQuery(this, db);
        this.updateTimeStatement = new UpdateHistoryTimeQuery(this, db);
        this.deleteByUkAndContentStatement = new DeleteByUkAndContentQuery(this, db);
        this.deleteByUkStatement = new DeleteByUkQuery(this, db);
    }

    /**
     * Returns an immutable empty list unless the interceptor supplies one.
     */
    public static List emptyHistory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        return Collections.emptyList();
    }

    @Override
    public Object saveHistory(String uk, String content, long time, kotlin.coroutines.Continuation continuation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The long time is boxed into the Object array that invokeCommon takes as its argument
            // list.
            InterceptResult result = interceptable.invokeCommon(1048576, this, new Object[]{uk, content, time, continuation});
            if (result != null) {
                return result.objValue;
            }
        }
        // The callable receives its arguments in a different order from the parameters: time
        // first, then uk and content. It runs as a write with inTransaction set to true.
        return CoroutinesRoom.execute(this.database, true, new UpdateTimeCallable(this, time, uk, content), continuation);
    }

    @Override
    public Object findHistory(String uk, String query2, kotlin.coroutines.Continuation continuation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048577, this, uk, query2, continuation);
            if (result != null) {
                return result.objValue;
            }
        }
        // LIMIT 1 caps the result at one row even if several entries share the same uk and
        // content.
        String sql = "SELECT * FROM search_history WHERE uk = ? AND content = ? LIMIT 1";
        // acquire takes the SQL together with its bind-argument count, which is two placeholders
        // here.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // Bind indices start at 1. A null uk binds SQL NULL, and because uk = NULL is never true
        // in SQL, the query then finds no row.
        if (uk == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uk);
        }
        if (query2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, query2);
        }
        // Reads run outside a transaction with a signal from CancellationSignals.create, which
        // CoroutinesRoom uses to cancel the query if the coroutine is cancelled.
        CancellationSignal signal = CancellationSignals.create();
        return CoroutinesRoom.execute(this.database, false, signal, new QueryHistoryCallable(this, statement), continuation);
    }

    @Override
    public Object clearHistory(String uk, kotlin.coroutines.Continuation continuation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048578, this, uk, continuation);
            if (result != null) {
                return result.objValue;
            }
        }
        // This write takes only the user key, as deleteAllHistory does, but it runs a different
        // callable.
        return CoroutinesRoom.execute(this.database, true, new DeleteByUkCallable(this, uk), continuation);
    }

    @Override
    public Object insertHistory(SearchHistoryModel item, kotlin.coroutines.Continuation continuation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048579, this, item, continuation);
            if (result != null) {
                return result.objValue;
            }
        }
        // withTransaction runs the suspend block in one transaction, so if the block throws,
        // whatever it wrote is rolled back.
        return RoomDatabaseKt.withTransaction(this.database, new InsertHistorySuspendFunction(this, item), continuation);
    }

    @Override
    public Object deleteHistory(String userKey, String keyword, kotlin.coroutines.Continuation continuation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048580, this, userKey, keyword, continuation);
            if (result != null) {
                return result.objValue;
            }
        }
        // Both the user key and the keyword reach the callable, unlike clearHistory and
        // deleteAllHistory, which pass only the user key.
        return CoroutinesRoom.execute(this.database, true, new DeleteByUkAndContentCallable(this, userKey, keyword), continuation);
    }

    @Override
    public Object deleteAllHistory(String userKey, kotlin.coroutines.Continuation continuation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048581, this, userKey, continuation);
            if (result != null) {
                return result.objValue;
            }
        }
        return CoroutinesRoom.execute(this.database, true, new DeleteByUkStringCallable(this, userKey), continuation);
    }

    @Override
    public Object findAllHistory(String uk, kotlin.coroutines.Continuation continuation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048582, this, uk, continuation);
            if (result != null) {
                return result.objValue;
            }
        }
        // ORDER BY time DESC returns the newest entries first; for example, stored times 100, 300
        // and 200 come back as 300, 200, 100.
        String sql = "SELECT * FROM search_history WHERE uk = ? ORDER BY time DESC";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null uk binds NULL here too, so the query yields no rows.
        if (uk == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uk);
        }
        CancellationSignal signal = CancellationSignals.create();
        return CoroutinesRoom.execute(this.database, false, signal, new QueryAllHistoryCallable(this, statement), continuation);
    }

    @Override
    public Object insertHistoryItem(SearchHistoryModel item, kotlin.coroutines.Continuation continuation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048583, this, item, continuation);
            if (result != null) {
                return result.objValue;
            }
        }
        // Unlike insertHistory, this runs a single callable through execute rather than a suspend
        // block under withTransaction.
        return CoroutinesRoom.execute(this.database, true, new InsertHistoryCallable(this, item), continuation);
    }

    @Override
    public Object replaceHistory(String userKey, String keyword, kotlin.coroutines.Continuation continuation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048584, this, userKey, keyword, continuation);
            if (result != null) {
                return result.objValue;
            }
        }
        // The delete-by-key-and-content suspend block runs inside withTransaction, so its steps
        // commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, new DeleteByUkAndContentSuspendFunction(this, userKey, keyword), continuation);
    }

    @Override
    public Object countHistory(String uk, kotlin.coroutines.Continuation continuation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048585, this, uk, continuation);
            if (result != null) {
                return result.objValue;
            }
        }
        // COUNT(id) counts rows with a non-null id for the user key, and it returns 0 when there
        // are none.
        String sql = "SELECT COUNT(id) FROM search_history WHERE uk = ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (uk == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uk);
        }
        CancellationSignal signal = CancellationSignals.create();
        return CoroutinesRoom.execute(this.database, false, signal, new QueryCountCallable(this, statement), continuation);
    }
}
