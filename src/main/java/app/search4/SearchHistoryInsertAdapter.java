/*
 * Tells Room how to insert a SearchHistoryModel into search_history. createQuery gives an INSERT
 * OR REPLACE with four placeholders, and bind fills them from the model's uk, timeStamp, content
 * and count fields, in that order. bind is the untyped entry point Room calls; it casts the value
 * and delegates to bindEntity. Construction runs interceptInit ahead of super so an interceptor
 * can supply the RoomDatabase and take over the constructor body.
 */
package app.search4;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import androidx.sqlite.db.SupportSQLiteStatement;

public class SearchHistoryInsertAdapter extends EntityInsertionAdapter {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SearchHistoryDaoImpl database;

    public SearchHistoryInsertAdapter(SearchHistoryDaoImpl database, RoomDatabase roomDatabase) {
        this(database, roomDatabase, interceptInit(database, roomDatabase));
    }

    // A non-null context means the patch takes over construction, including the super argument.
    private SearchHistoryInsertAdapter(SearchHistoryDaoImpl database, RoomDatabase roomDatabase, InitContext newInitContext) {
        super(newInitContext != null ? (RoomDatabase) newInitContext.callArgs[0] : roomDatabase);
        if (newInitContext != null) {
            newInitContext.thisArg = this;
            $ic.invokeInitBody(65536, newInitContext);
            return;
        }
        this.database = database;
    }

    /**
     * Returns null unless an installed interceptor sets bit 0x1, which sends construction down the
     * intercepted path.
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
        // nullif(?, 0) turns a bound 0 into NULL, so a model with count 0 writes NULL into id
        // rather than 0; any other count is written as the id. OR REPLACE makes a row that
        // conflicts on a unique key replace the existing one instead of failing.
        return "INSERT OR REPLACE INTO `search_history` (`uk`,`time`,`content`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    /**
     * A value that is not a SearchHistoryModel fails with ClassCastException.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
        bindEntity(stmt, (SearchHistoryModel) value);
    }

    public void bindEntity(SupportSQLiteStatement stmt, SearchHistoryModel value) {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptor means it handled the binding, so the default
        // binding is skipped.
        if (interceptable != null && interceptable.invokeLL(1048578, this, stmt, value) != null) {
            return;
        }
        // Indexes 1 to 4 match the column list in createQuery, so changing one requires changing
        // the other.
        if (value.uk == null) {
            stmt.bindNull(1);
        } else stmt.bindString(1, value.uk);


        stmt.bindLong(2, value.timeStamp);

        if (value.content == null) {
            stmt.bindNull(3);
        } else stmt.bindString(3, value.content);


        // The count field fills the id placeholder. Example: count 12 writes id 12, and count 0
        // writes NULL.
        stmt.bindLong(4, value.count);

    }
}
