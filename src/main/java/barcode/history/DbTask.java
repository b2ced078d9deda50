package barcode.history;

import android.database.sqlite.SQLiteDatabase;

/**
 * One job on the scan history database, run on DbHelper's worker thread.
 */
public abstract class DbTask {

    /** Does the job; true when it changed the database. */
    public abstract boolean execute(SQLiteDatabase db);

    public final void perform(SQLiteDatabase db) {
        execute(db);
    }
}
