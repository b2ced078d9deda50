/*
 * Keeps scanned barcode records in the SQLite table barcode_history, with a trigger that caps how
 * many rows it holds. Instance methods turn a BarcodeRecord into column values and run query,
 * insert, update and delete statements on a given database. The public methods that take an async
 * flag do one of two things. They either run that statement at once on DbHelper's writable
 * database, or they wrap it in a task, submit it to DbHelper and report true. getInstance hands
 * out one shared dao.
 */
package barcode.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.qrcode.ui.FragmentView;

import java.util.ArrayList;
import java.util.List;

import app.display.AppUtils;

public final class BarcodeDao {

    /**
     * Copied once at class initialisation, so later changes to FragmentView.DEBUG are not seen
     * here.
     */
    public static boolean DEBUG = FragmentView.DEBUG;

    private static final String TAG = "BarcodeDBOpenHelper";

    public Context appContext;

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built dao once another
     * thread has published it.
     */
    public static volatile BarcodeDao sInstance = null;

    public BarcodeDao(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    public static void createTables(SQLiteDatabase db) {
        // subtype defaults to -1, and toContentValues leaves the column out for a subtype of -1,
        // so the stored value still reads back as -1.
        String sql = "CREATE TABLE IF NOT EXISTS barcode_history (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "type INTEGER, subtype INTEGER DEFAULT -1, content TEXT NOT NULL, timestamp LONG, "
                + "displayname TEXT, image_keypath TEXT, image_command TEXT);";
        db.execSQL(sql);

        // once the table holds more than 100 rows, only the newest 75 are kept
        sql = "CREATE TRIGGER DELETE_BARCODE_TRIGGER AFTER INSERT ON barcode_history "
                + "WHEN ( SELECT count(*) FROM barcode_history) > 100 "
                + "BEGIN DELETE FROM barcode_history WHERE ( _id NOT IN (SELECT _id FROM barcode_history "
                + "ORDER BY _id DESC LIMIT 75 )); END";
        db.execSQL(sql);
    }

    /**
     * SQLite rejects ADD COLUMN for a column that already exists, and createTables already makes
     * both, so this suits only tables that lack them.
     */
    public static void addImageColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE barcode_history ADD COLUMN image_keypath TEXT");
        db.execSQL("ALTER TABLE barcode_history ADD COLUMN image_command TEXT");
    }

    /**
     * Only the first caller's context is used, and every later call gets the same dao whatever
     * context it passes.
     */
    public static BarcodeDao getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized (BarcodeDao.class) {
                if (sInstance == null) {
                    sInstance = new BarcodeDao(ctx);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null for a null record. A subtype of -1, empty content, or a timestamp of zero or
     * less leaves that column out. An insert then uses the column default, and empty content fails
     * NOT NULL. An update keeps the stored value. displayname and the image columns are always
     * written, so a null there clears the stored value.
     */
    public final ContentValues toContentValues(BarcodeRecord bcRec) {
        ContentValues cv = null;

        if (bcRec != null) {
            cv = new ContentValues();
            cv.put("type", bcRec.type);
            if (-1 != bcRec.subtype) {
                cv.put("subtype", bcRec.subtype);
            }

            if (!TextUtils.isEmpty(bcRec.content)) {
                cv.put("content", bcRec.content);
            }

            if (bcRec.timestamp > 0) {
                cv.put("timestamp", bcRec.timestamp);
            }
            cv.put("displayname", bcRec.displayName);
            cv.put("image_keypath", bcRec.imageKeyPath);
            cv.put("image_command", bcRec.imageCommand);
        }

        return cv;
    }

    /**
     * Reads DbHelper's readable database, newest timestamp first, with no LIMIT when limit is zero
     * or below. Returns null rather than an empty list when no row matches or a SQLException is
     * caught.
     */
    public final List queryRecords(String selection, String[] selectionArgs, int limit) {
        List<BarcodeRecord> records = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbHelper.getInstance(appContext).getReadableDatabase();
            cursor = db.query("barcode_history", null, selection, selectionArgs,
                    null, null, "timestamp DESC",
                    limit > 0 ? String.valueOf(limit) : null);
            // moveToNext puts the cursor on the first row, so the do-while reads that row before
            // advancing.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                records = new ArrayList<BarcodeRecord>(cursor.getCount());
                int idIndex = cursor.getColumnIndex("_id");
                int typeIndex = cursor.getColumnIndex("type");
                int subTypeIndex = cursor.getColumnIndex("subtype");
                int timestampIndex = cursor.getColumnIndex("timestamp");
                int displayNameIndex = cursor.getColumnIndex("displayname");
                int contentIndex = cursor.getColumnIndex("content");
                int imagePathIdx = cursor.getColumnIndex("image_keypath");
                int imageCommandIdx = cursor.getColumnIndex("image_command");
                do {
                    BarcodeRecord rec = new BarcodeRecord();
                    rec.id = cursor.getInt(idIndex);
                    rec.type = cursor.getInt(typeIndex);
                    rec.subtype = cursor.getInt(subTypeIndex);
                    rec.content = cursor.getString(contentIndex);
                    rec.timestamp = cursor.getLong(timestampIndex);
                    rec.displayName = cursor.getString(displayNameIndex);
                    rec.imageKeyPath = cursor.getString(imagePathIdx);
                    rec.imageCommand = cursor.getString(imageCommandIdx);
                    records.add(rec);
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            if(DEBUG){
                Log.e(TAG, "db exception:" + e.getMessage());
            }
        } finally {
            AppUtils.closeCursor(cursor);
        }

        return records;
    }
    /**
     * An id of zero or less short-circuits without touching the database. The result is true only
     * when a row was actually removed.
     */
    public final boolean deleteById(SQLiteDatabase db, long id) {
        boolean ret = id > 0
                && db.delete("barcode_history", "_id=?", new String[] { Long.toString(id) }) > 0;
        return ret;
    }

    /**
     * On success the new row id is written into record.id, so the same object can later go to
     * removeRecord. A SQLException, such as missing content breaking NOT NULL, is logged when
     * DEBUG is set and yields false.
     */
    public final boolean insertRecord(SQLiteDatabase db, BarcodeRecord record) {
        boolean ret = false;
        if (record != null) {
            ContentValues cv = toContentValues(record);
            if (cv != null) {
                long recId = -1;
                try {
                    recId = db.insertOrThrow("barcode_history", null, cv);
                    if (-1 != recId) {
                        ret = true;
                        record.id = recId;
                    }
                } catch (SQLException e) {
                    if (DEBUG) {
                        Log.e(TAG, "BarcodeControl insert " + record + " exception occurs.", e);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Rows are matched by content, not _id, so every row with that content gets the record's
     * values and record.id is ignored. The result is true when at least one row changed.
     */
    public final boolean updateRecord(SQLiteDatabase db, BarcodeRecord record) {
        boolean ret = false;
        if (record != null) {
            ContentValues cv = toContentValues(record);
            if (cv != null) {
                try {
                    ret = db.update("barcode_history", cv, "content=?",
                            new String[] { record.content }) > 0;
                } catch (SQLException e) {
                    if (DEBUG) {
                        Log.e(TAG, "BarcodeControl insert " + record + " exception occurs.", e);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Passing "1" as the where clause deletes every row and still makes delete return the count,
     * so this is false on an already empty table.
     */
    public final boolean deleteAll(SQLiteDatabase db) {
        return db.delete("barcode_history","1",null) > 0;
    }

    /**
     * Delegates to removeById with record.id, so a record whose id is zero or less removes
     * nothing.
     */
    public boolean removeRecord(boolean async, BarcodeRecord record) {
        boolean ret = false;
        if (record != null) {
            ret = removeById(async, record.id);
        }
        return ret;
    }

    /**
     * With async, true comes back whether or not anything gets deleted. The direct path is false
     * when the table was already empty.
     */
    public boolean clearHistory(boolean async) {
        boolean ret = true;
        DbHelper dbh = DbHelper.getInstance(appContext);
        if (async) {
            dbh.submit(new BarcodeClearTask(this));
        } else {
            ret = deleteAll(dbh.getWritableDatabase());
        }
        return ret;
    }

    /**
     * Ids of zero or less return false and submit no task.
     */
    public boolean removeById(boolean async, long id) {
        boolean ret = false;
        if (id > 0) {
            DbHelper dbh = DbHelper.getInstance(appContext);
            if (async) {
                dbh.submit(new BarcodeDeleteTask(this, id));
                ret = true;
            } else {
                ret = deleteById(dbh.getWritableDatabase(), id);
            }
        }
        return ret;
    }

    /**
     * With async, record.id is filled in only once the submitted BarcodeInsertTask has run, not
     * when this returns.
     */
    public boolean addRecord(boolean async, BarcodeRecord record) {
        boolean ret = false;
        if (record != null) {
            DbHelper dbh = DbHelper.getInstance(appContext);
            if (async) {
                dbh.submit(new BarcodeInsertTask(this, dbh, record));
                ret = true;
            } else {
                ret = insertRecord(dbh.getWritableDatabase(), record);
            }
        }
        return ret;
    }

    public List queryRecent(int limit) {
        return queryRecords(null, null, limit);
    }
    
    /**
     * Uses the same direct-or-submitted split as addRecord, and the update matches stored rows by
     * content.
     */
    public boolean update(boolean async, BarcodeRecord record) {
        boolean ret = false;
        if (record != null) {
            DbHelper dbh = DbHelper.getInstance(appContext);
            if (async) {
                dbh.submit(new BarcodeUpdateTask(this, record));
                ret = true;
            } else {
                ret = updateRecord(dbh.getWritableDatabase(), record);
            }
        }
        return ret;
    }
}
