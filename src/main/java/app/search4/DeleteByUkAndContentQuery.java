/*
 * Supplies the SQL for a reusable statement that removes search_history rows matching both uk and
 * content, with uk as placeholder 1 and content as placeholder 2. The public constructor runs
 * interceptInit inside its this(...) call, because Java allows only expressions there ahead of
 * super. The resulting context, if any, decides which RoomDatabase the statement is built on and
 * whether the field assignment happens. createQuery returns the fixed SQL unless the interceptor
 * supplies a replacement string.
 */
package app.search4;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DeleteByUkAndContentQuery extends SharedSQLiteStatement {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SearchHistoryDaoImpl database;

    public DeleteByUkAndContentQuery(SearchHistoryDaoImpl database, RoomDatabase roomDatabase) {
        this(database, roomDatabase, interceptInit(database, roomDatabase));
    }

    // A non-null context means the patch takes over construction, including the super argument.
    private DeleteByUkAndContentQuery(SearchHistoryDaoImpl database, RoomDatabase roomDatabase, InitContext newInitContext) {
        super(newInitContext != null ? (RoomDatabase) newInitContext.callArgs[0] : roomDatabase);
        if (newInitContext != null) {
            newInitContext.thisArg = this;
            $ic.invokeInitBody(65536, newInitContext);
            return;
        }
        this.database = database;
    }

    /**
     * Returns a context only when an installed interceptor sets bit 0x1 of the flag. Otherwise it
     * returns null, including when $ic is unset, and normal construction proceeds.
     */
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

    /**
     * Callers that bind uk at index 1 and content at index 2 depend on this placeholder order.
     */
    @Override
    public String createQuery() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) return (String) invokeV.objValue;
        }
        return "DELETE FROM search_history WHERE uk = ? AND content = ?";
    }
}
