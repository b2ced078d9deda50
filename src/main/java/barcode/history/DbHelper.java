/*
 * Keeps one SQLiteOpenHelper per process for barcode_history.db, built lazily with double-checked
 * locking. Table creation and the version 1 upgrade are handed to BarcodeDao. submit wraps each
 * DbTask together with this helper in a DbTaskRunner and queues it on a single-thread executor.
 */
package barcode.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The scan history database, and the one worker thread its submitted jobs run on, in order.
 */
public final class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "barcode_history.db";
    /** Version 2 added the picture columns. */
    private static final int DB_VERSION = 2;

    private static volatile DbHelper instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    // The application context is kept, so the lifelong instance never holds the
                    // activity or service that happened to call first.
                    instance = new DbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        BarcodeDao.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A database still at version 1 gets the picture columns. One created fresh at version 2
        // goes through onCreate and never reaches this branch.
        if (oldVersion < 2) {
            BarcodeDao.addImageColumns(db);
        }
    }

    public void submit(DbTask task) {
        worker.execute(new DbTaskRunner(this, task));
    }
}
