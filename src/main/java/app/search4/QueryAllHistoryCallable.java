/*
 * Runs a prepared RoomSQLiteQuery and maps every row of its result into a list of
 * SearchHistoryModel. The constructor keeps the DAO and the query. call() executes the query on
 * the DAO's database, looks up the uk, time, content and id columns by name, builds one model per
 * row and returns the list. The cursor is closed and the query released in finally, so once call()
 * returns the query has been handed back to Room.
 */
package app.search4;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class QueryAllHistoryCallable implements Callable<List<SearchHistoryModel>> {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SearchHistoryDaoImpl database;

    /**
     * Held from construction until call() releases it.
     */
    public RoomSQLiteQuery query;

    public QueryAllHistoryCallable(SearchHistoryDaoImpl database, RoomSQLiteQuery query) {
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
    public List<SearchHistoryModel> call() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) return (List<SearchHistoryModel>) invokeV.objValue;
        }

        Cursor _cursor = androidx.room.util.DBUtil.query(database.database, query, false, null);
        try {
            // Columns are resolved by name, so their order in the SELECT does not matter. A
            // missing column throws before any row is read.
            int _cursorIndexOfUk = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uk");
            int _cursorIndexOfTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sizing the list by getCount avoids regrowth. An empty result yields an empty list,
            // never null.
            List<SearchHistoryModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpUk;
                // NULL text columns become null fields rather than empty strings.
                if (_cursor.isNull(_cursorIndexOfUk)) {
                    _tmpUk = null;
                } else {
                    _tmpUk = _cursor.getString(_cursorIndexOfUk);
                }
                // time is read as a long with no null check.
                long _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                SearchHistoryModel _item = new SearchHistoryModel(_tmpUk, _tmpTimeStamp, _tmpContent);
                // The id column value is stored in the model's count field, set after construction
                // because the constructor takes only uk, time and content. Example: a row with id
                // 7 yields a model whose count is 7.
                _item.count = _cursor.getInt(_cursorIndexOfCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws.
            _cursor.close();
            query.release();
        }
    }
}
