/*
 * Executes a prepared RoomSQLiteQuery and maps the first row of its result, if any, into one
 * SearchHistoryModel. call() resolves the uk, time, content and id columns by name, builds the
 * model from the first row only, and returns null when there is no row. The cursor is closed and
 * the query released in finally, whether mapping succeeds or throws. Construction stores the DAO
 * and the query, and $ic may intercept either step.
 */
package app.search4;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.concurrent.Callable;

public class QueryHistoryCallable implements Callable<SearchHistoryModel> {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SearchHistoryDaoImpl database;

    /**
     * Released by call(), so it must not be used again afterward.
     */
    public RoomSQLiteQuery query;

    public QueryHistoryCallable(SearchHistoryDaoImpl database, RoomSQLiteQuery query) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            newInitContext.initArgs = args;
            args[0] = database;
            args[1] = query;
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
        this.query = query;
    }

    @Override
    public SearchHistoryModel call() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) return (SearchHistoryModel) invokeV.objValue;
        }

        Cursor _cursor = androidx.room.util.DBUtil.query(database.database, query, false, null);
        try {
            // All four columns must be present even when no row comes back, or
            // getColumnIndexOrThrow fails.
            int _cursorIndexOfUk = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uk");
            int _cursorIndexOfTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            SearchHistoryModel _result = null;
            // moveToFirst is false for an empty result, which leaves _result null. Any extra rows
            // are ignored.
            if (_cursor.moveToFirst()) {
                String _tmpUk;
                // A NULL uk or content becomes a null field.
                if (_cursor.isNull(_cursorIndexOfUk)) {
                    _tmpUk = null;
                } else {
                    _tmpUk = _cursor.getString(_cursorIndexOfUk);
                }
                long _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result = new SearchHistoryModel(_tmpUk, _tmpTimeStamp, _tmpContent);
                // The id value goes into count, assigned after the three-argument constructor.
                // Example: id 4 gives count 4.
                _result.count = _cursor.getInt(_cursorIndexOfCount);
            }
            return _result;
        } finally {
            // Both steps must run even on failure, because the cursor holds database resources and
            // the query goes back to Room.
            _cursor.close();
            query.release();
        }
    }
}
