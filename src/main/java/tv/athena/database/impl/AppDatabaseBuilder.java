/*
 * Declares the Room database that holds the SearchHistory entity at schema version 1. It hands out
 * one shared instance per process through double-checked locking. Room supplies the concrete
 * subclass and the DAO behind getSearchHistoryDao.
 */
package tv.athena.database.impl;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.fentezo.hagotv.framework.database.SearchHistory;
import com.fentezo.hagotv.framework.database.SearchHistoryDao;

/**
 * Implement RoomDatabase
 */
@Database(entities = {SearchHistory.class}, version = 1)
public abstract class AppDatabaseBuilder extends RoomDatabase {
    // volatile so that a thread skipping the lock still sees a fully built instance.
    private static volatile AppDatabaseBuilder instance;

    /**
     * 获取共享的数据库实例，首次调用时创建
     */
    public static AppDatabaseBuilder getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabaseBuilder.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from building two databases. Only the first caller's context is used, and
                // only its application context.
                if (instance == null) {
                    //共用一个context
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabaseBuilder.class, "hamolive.db").addMigrations(new Migration[0]).build();
                }
            }
        }
        return instance;
    }

    public abstract SearchHistoryDao getSearchHistoryDao();
}
