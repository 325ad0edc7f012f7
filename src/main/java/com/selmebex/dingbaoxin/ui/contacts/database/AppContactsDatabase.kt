/*
 * Room database over DatabaseContactsInfo exposing the recent-contacts DAO; getInstance builds it
 * once and reuses it afterwards.
 */
package com.selmebex.dingbaoxin.ui.contacts.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 *  Room数据库的工作方式是将一部分应用程序作为“后台”容器，包括数据库、DAO类、本地缓存，后台数据管理系统/线程。
 *  应用程序被叫作“前台”，接收数据，而且不需要知道数据底层的存储系统。
 */
@Database(entities = [DatabaseContactsInfo::class], version = 1, exportSchema = true)
abstract class AppContactsDatabase : RoomDatabase() {

    abstract fun contactsLatelyDao(): ContactsLatelyDao

    companion object {

        @Volatile
        private var INSTANCE: AppContactsDatabase? = null

        fun getInstance(context: Context): AppContactsDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside the lock stops two threads building separate instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppContactsDatabase {
            return Room.databaseBuilder(
                context,
                AppContactsDatabase::class.java, "dbx-db_contacts"
            )
                .addCallback(
                    object : Callback() {
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                        }
                    }
                )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
