/*
 * Adapts an Android SQLite database to the SqlDatabase interface, passing most calls straight
 * through. Queries use a cursor factory that binds the SqlQuery's arguments to the compiled query,
 * so the raw SQL is sent with no separate argument array. The cancellable path uses a tracking
 * factory and a helper.
 */
package db.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

import k0.SimpleSqlQuery;
import k0.SqlDatabase;
import k0.SqlQuery;
import k0.SqlStatement;
import k0.SqliteHelpers;

/**
 * A simple wrapper around {@link SQLiteDatabase} to make it conform to {@link k0.SqlDatabase}.
 */
public class SqliteDatabaseWrapper implements SqlDatabase {
	/**
	 * Passed as the selection args on every query because binding is left to the SqlQuery inside
	 * the cursor factory.
	 */
	public static String[] EMPTY_ARGS = new String[0];
	/**
	 * Index 0 adds no clause; the others hold the SQLite OR conflict keywords padded with spaces.
	 */
	public static String[] CONFLICT_CLAUSES = new String[]{"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};
	public SQLiteDatabase database;

	public SqliteDatabaseWrapper(SQLiteDatabase database) {
		this.database = database;
	}

	@Override
	public void execSql(String sql) throws SQLException {
		database.execSQL(sql);
	}

	@Override
	public Cursor querySql(String sql) {
		// Wrapping the text in a SimpleSqlQuery routes it through rawQuery and its factory.
		return rawQuery(new SimpleSqlQuery(sql));
	}

	@Override
	public void close() throws IOException {
		database.close();
	}

	@Override
	public boolean isOpen() {
		return database.isOpen();
	}

	@Override
	public boolean inTransaction() {
		return database.inTransaction();
	}

	@Override
	public String getPath() {
		return database.getPath();
	}

	@Override
	public void beginTransaction() {
		database.beginTransaction();
	}

	@Override
	public void beginTransactionNonExclusive() {
		database.beginTransactionNonExclusive();
	}

	@Override
	public void endTransaction() {
		database.endTransaction();
	}

	@Override
	public void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	@Override
	public boolean isWriteAheadLoggingEnabled() {
		return SqliteHelpers.isWriteAheadLoggingEnabled(database);
	}

	@Override
	public List<Pair<String, String>> getAttachedDbs() {
		return database.getAttachedDbs();
	}

	@Override
	public SqlStatement compileStatement(String sql) {
		return new SqliteStatementAdapter(database.compileStatement(sql));
	}

	@Override
	public Cursor rawQuery(SqlQuery sqlQuery) {
		return database.rawQueryWithFactory(new LoggingCursorFactory(this, sqlQuery),
				sqlQuery.getSql(), EMPTY_ARGS, null);
	}

	@Override
	public Cursor queryWithSignal(SqlQuery sqlQuery, CancellationSignal cancellationSignal) {
		return SqliteHelpers.rawQueryWithFactory(database, sqlQuery.getSql(),
				EMPTY_ARGS, null, cancellationSignal, new TrackingCursorFactory(this, sqlQuery));
	}

	public boolean isWrapping(SQLiteDatabase database) {
		// Compares by reference, so it is true only for this exact database object.
		return this.database == database;
	}
}
