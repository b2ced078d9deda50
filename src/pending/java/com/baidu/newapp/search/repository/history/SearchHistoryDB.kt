package com.baidu.newapp.search.repository.history

import androidx.room.RoomDatabase
import vd.HistoryDao

abstract class SearchHistoryDB : RoomDatabase() {
    companion object {
        // shared database instance
        @Volatile
        private var instance: SearchHistoryDB? = null
    }

    /**
     * Room generates the implementation of this abstract class and its DAO getter.
     */
    abstract fun getHistoryDao(): HistoryDao
}
