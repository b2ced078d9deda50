/*
 * Executes a prepared RoomSQLiteQuery and returns the first column of its first row as an Integer.
 * The constructor stores the DAO and the query. call() runs the query and reads column 0 if a row
 * exists, then closes the cursor and releases the query in finally. The interceptor in $ic can
 * supply the result instead.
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

public class QueryCountCallable implements Callable<Integer> {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SearchHistoryDaoImpl database;

    public RoomSQLiteQuery query;

    public QueryCountCallable(SearchHistoryDaoImpl database, RoomSQLiteQuery query) {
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
    public Integer call() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) return (Integer) invokeV.objValue;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(database.database, query, false, null);
        try {
            // Stays null when the result has no rows, so callers must handle null as well as a
            // number.
            Integer _result = null;
            if (_cursor.moveToFirst()) {
                Integer _tmp;
                // Column 0 is read by position, so the query must put the wanted value first, and
                // rows after the first are ignored. A NULL value also yields null. An aggregate
                // such as COUNT(*) always returns one row, so on an empty table it yields 0 rather
                // than null.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }
}
