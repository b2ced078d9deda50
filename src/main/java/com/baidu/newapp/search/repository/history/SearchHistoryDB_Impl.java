/*
 * Supplies Room's open helper, invalidation tracker and DAO for the search history database.
 * createOpenHelper wraps a version-1 delegate in RoomOpenHelper, which creates the one table when
 * the file is new. onOpen then records the database and starts invalidation tracking.
 * getHistoryDao builds one DAO on first use and hands the same one to all callers.
 */
package com.baidu.newapp.search.repository.history;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.search4.SearchHistoryDao;
import app.search4.SearchHistoryDaoImpl;

/**
 * The implementation Room builds for SearchHistoryDB (Room.databaseBuilder loads it by this name): it creates the
 * search_history table that SearchHistoryDaoImpl's statements use and hands out that DAO.
 */
public final class SearchHistoryDB_Impl extends SearchHistoryDB {
    private volatile SearchHistoryDao historyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version that RoomOpenHelper compares with the version stored in the
        // database file when it opens.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // AUTOINCREMENT keeps ids from being reused after rows are deleted; uk and content
                // may be null, time may not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`uk` TEXT, `time` INTEGER NOT NULL, `content` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `search_history`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened database for the base class before tracker setup, which runs
                // on this same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new RoomOpenHelper(config, delegate, "search_history_v1")).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Changes are tracked for this one table, so observed queries on search_history rerun
        // after writes.
        return new InvalidationTracker(this, "search_history");
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows but keeps the table; a DELETE does not reset SQLite's AUTOINCREMENT
        // sequence, so new ids continue past the old maximum.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `search_history`");
    }

    @Override
    public SearchHistoryDao getHistoryDao() {
        // Double-checked locking: the volatile field makes a DAO built inside the lock visible to
        // other threads, and the second check stops two threads from each building one.
        if (historyDao == null) {
            synchronized (this) {
                if (historyDao == null) historyDao = new SearchHistoryDaoImpl(this);
            }
        }
        return historyDao;
    }
}
