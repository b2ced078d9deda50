/*
 * Builds the search history Room database once, on first request, and shares it afterwards;
 * callers reach stored history through its DAO.
 */
package com.baidu.newapp.search.repository.history

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.search4.SearchHistoryDao

abstract class SearchHistoryDB : RoomDatabase() {
    companion object {
        // shared database instance
        @Volatile
        private var instance: SearchHistoryDB? = null

        /**
         * Checks instance before and inside the lock, so concurrent first calls build only one
         * database; the application context avoids holding a passed-in activity.
         */
        fun getInstance(context: Context): SearchHistoryDB = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, SearchHistoryDB::class.java, "search_history.db")
                .build().also { instance = it }
        }
    }

    abstract fun getHistoryDao(): SearchHistoryDao
}
