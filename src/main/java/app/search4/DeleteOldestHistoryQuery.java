/*
 * Supplies SQL that removes, for one uk, the single search_history row with the smallest time. A
 * subquery picks the id of the earliest row for the bound uk, and the outer delete removes the row
 * with that id. interceptInit runs inside this(...) so an interceptor can choose the RoomDatabase
 * given to super and take over the rest of the constructor.
 */
package app.search4;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DeleteOldestHistoryQuery extends SharedSQLiteStatement {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SearchHistoryDaoImpl database;

    public DeleteOldestHistoryQuery(SearchHistoryDaoImpl database, RoomDatabase roomDatabase) {
        this(database, roomDatabase, interceptInit(database, roomDatabase));
    }

    // A non-null context means the patch takes over construction, including the super argument.
    private DeleteOldestHistoryQuery(SearchHistoryDaoImpl database, RoomDatabase roomDatabase, InitContext newInitContext) {
        super(newInitContext != null ? (RoomDatabase) newInitContext.callArgs[0] : roomDatabase);
        if (newInitContext != null) {
            newInitContext.thisArg = this;
            $ic.invokeInitBody(65536, newInitContext);
            return;
        }
        this.database = database;
    }

    private static InitContext interceptInit(SearchHistoryDaoImpl database, RoomDatabase roomDatabase) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            newInitContext.initArgs = args;
            args[0] = database;
            args[1] = roomDatabase;
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 0x1) != 0) {
                int i = flag & 0x2;
                return newInitContext;
            }
        }
        return null;
    }

    @Override
    public String createQuery() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) return (String) invokeV.objValue;
        }
        // Example: for uk "a" with rows at times 5, 3 and 9, only the row at time 3 is deleted. If
        // the uk has no rows, the subquery yields NULL; id = NULL then matches nothing, and
        // nothing is deleted. Among rows that share the smallest time, the query does not fix
        // which one is removed.
        return "DELETE FROM search_history WHERE id = (SELECT id FROM search_history WHERE uk = ? ORDER BY time ASC LIMIT 1)";
    }
}
