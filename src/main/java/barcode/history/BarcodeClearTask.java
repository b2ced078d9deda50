/*
 * A queued task that deletes every barcode history row through the shared dao when it runs against
 * a database.
 */
package barcode.history;

import android.database.sqlite.SQLiteDatabase;

public class BarcodeClearTask extends DbTask {

    public BarcodeDao dao;

    public BarcodeClearTask(BarcodeDao dao) {
        this.dao = dao;
    }

    @Override
    public boolean execute(SQLiteDatabase db){
        return dao.deleteAll(db);
    }
}
