package db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import k0.SqlQuery;

/**
 * A Cursor factory that lets the given {@link SqlQuery} bind to the compiled query
 * before creating the cursor over it.
 */
public class LoggingCursorFactory implements SQLiteDatabase.CursorFactory {
	public final SqlQuery sqlQuery;
	public final SqliteDatabaseWrapper wrapper;

	public LoggingCursorFactory(SqliteDatabaseWrapper wrapper, SqlQuery sqlQuery) {
		this.wrapper = wrapper;
		this.sqlQuery = sqlQuery;
	}
	
	@Override
	public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
		sqlQuery.bindTo(new SqliteQueryAdapter(query));
		return new SQLiteCursor(masterQuery, editTable, query);
	}
}
