/*
 * A queued task that writes one record's values through the dao's update, which matches rows by
 * content rather than by id.
 */
package barcode.history;

import android.database.sqlite.SQLiteDatabase;

public class BarcodeUpdateTask extends DbTask {

    public BarcodeRecord record;

    public BarcodeDao dao;

    public BarcodeUpdateTask(BarcodeDao dao, BarcodeRecord record ) {
        this.dao = dao;
        this.record = record;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        return dao.updateRecord(db, record);
    }
}
