package com.dornezo.musicwavejava.db;

import androidx.room.j;

import com.dornezo.musicwavejava.dao.SongDao;

/**
 * Subclassed by AppDatabase_Impl, which creates the Song table and supplies the SongDao.
 */
public abstract class AppDatabase extends j {
    public abstract SongDao songDao();
}
