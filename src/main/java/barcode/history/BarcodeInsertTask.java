/*
 * A queued task that inserts one record through the dao while holding the DbHelper monitor. If the
 * given database is already closed, it skips the insert and returns false.
 */
package barcode.history;

import android.database.sqlite.SQLiteDatabase;

public class BarcodeInsertTask extends DbTask {
    public BarcodeRecord record;

    public BarcodeDao dao;

    public DbHelper dbHelper;

    public BarcodeInsertTask(BarcodeDao dao, DbHelper dbHelper, BarcodeRecord record) {
        this.dao = dao;
        this.dbHelper = dbHelper;
        this.record = record;
    }

    @Override
    public boolean execute(SQLiteDatabase db){
        boolean ret = false;
        // Holding the helper's lock keeps the open check and the insert together, so other code
        // synchronized on the helper cannot run between them.
        synchronized (dbHelper) {
            if(db.isOpen()) {
                ret = dao.insertRecord(db, record);
            }
        }
        return ret;
    }
}
