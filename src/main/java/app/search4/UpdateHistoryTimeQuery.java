/*
 * Provides the SQL for a reusable update that sets time on search_history rows matching both uk
 * and content. Placeholder 1 is the new time, 2 is the uk and 3 is the content. The constructor
 * calls interceptInit inside this(...) so an interceptor can pick the RoomDatabase passed to super
 * and take over the rest of construction. createQuery likewise yields to an interceptor result.
 */
package app.search4;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class UpdateHistoryTimeQuery extends SharedSQLiteStatement {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SearchHistoryDaoImpl database;

    public UpdateHistoryTimeQuery(SearchHistoryDaoImpl database, RoomDatabase roomDatabase) {
        this(database, roomDatabase, interceptInit(database, roomDatabase));
    }

    // A non-null context means the patch takes over construction, including the super argument.
    private UpdateHistoryTimeQuery(SearchHistoryDaoImpl database, RoomDatabase roomDatabase, InitContext newInitContext) {
        super(newInitContext != null ? (RoomDatabase) newInitContext.callArgs[0] : roomDatabase);
        if (newInitContext != null) {
            newInitContext.thisArg = this;
            $ic.invokeInitBody(65536, newInitContext);
            return;
        }
        this.database = database;
    }

    /**
     * Null when no interceptor is installed or its flag lacks bit 0x1.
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

    @Override
    public String createQuery() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) return (String) invokeV.objValue;
        }
        // Every row matching the pair is updated, not just one. A NULL uk or content matches no
        // row. Example: binding 1000, "u" and "q" sets time to 1000 on all rows with uk "u" and
        // content "q".
        return "UPDATE search_history SET time = ? WHERE uk = ? AND content = ?";
    }
}
