/*
 * Room database type that exposes song data access through songDao.
 */
package com.dornezo.musicwavejava.db;

import androidx.room.RoomDatabase;

import com.dornezo.musicwavejava.dao.SongDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract SongDao songDao();
}
