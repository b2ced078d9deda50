/*
 * A queued task that deletes the history row with the stored id through the dao. Ids of zero or
 * less delete nothing and yield false.
 */
package barcode.history;

import android.database.sqlite.SQLiteDatabase;

public class BarcodeDeleteTask extends DbTask {

    public long recordId;

    public BarcodeDao dao;

    public BarcodeDeleteTask(BarcodeDao dao, long recordId) {
        this.dao = dao;
        this.recordId = recordId;
    }

    @Override
    public boolean execute(SQLiteDatabase db){
        return dao.deleteById(db, recordId);
    }
}
