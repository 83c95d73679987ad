package com.dornezo.musicwavejava.db;

import android.database.Cursor;

import androidx.room.g;
import androidx.room.j;
import androidx.room.l;

import com.dornezo.musicwavejava.dao.SongDao;
import com.dornezo.musicwavejava.dao.SongDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    @Override
    public androidx.j.a.c_2 b(androidx.room.a_2 configuration) {
        final l _openCallback = new l(configuration, new l.a_2(2) {
            @Override
            public void a() {
                if (AppDatabase_Impl.this.e_3 != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.e_3.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.e_3.get(_i);
                    }
                }
            }

            @Override
            public void a(androidx.j.a.b_2 _db) {
                // Drops the Song table, so every stored row is lost.
                _db.c("DROP TABLE IF EXISTS `Song`");
            }

            @Override
            public void b(androidx.j.a.b_2 _db) {
                // IF NOT EXISTS makes this harmless when the table is already there. The column
                // set must match the expected schema listed further down.
                _db.c("CREATE TABLE IF NOT EXISTS `Song` (`albumId` INTEGER NOT NULL, `albumName` TEXT, `artistId` INTEGER NOT NULL, `artistName` TEXT, `data` TEXT, `dateModified` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `trackNumber` INTEGER NOT NULL, `year` INTEGER NOT NULL)");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity string that is passed as the first string argument
                // below; change both together.
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fd905068173f8d7c60f9bf6725e1069')");
            }

            @Override
            public void c(androidx.j.a.b_2 _db) {
                // The open database is stored before any callback in e_3 receives it.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.a(_db);
                if (AppDatabase_Impl.this.e_3 != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.e_3.size(); _i < _size; _i++) {
                        ((j.b_2) AppDatabase_Impl.this.e_3.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(androidx.j.a.b_2 _db) {
                // Capacity 11 equals the number of Song columns.
                final HashMap<String, androidx.room.b.b_2.a_2> _columnsSong = new HashMap<String, androidx.room.b.b_2.a_2>(11);
                // Each entry repeats the CREATE TABLE statement: the boolean is true exactly for
                // NOT NULL columns, and only id carries 1, matching its PRIMARY KEY.
                _columnsSong.put("albumId", new androidx.room.b.b_2.a_2("albumId", "INTEGER", true, 0));
                _columnsSong.put("albumName", new androidx.room.b.b_2.a_2("albumName", "TEXT", false, 0));
                _columnsSong.put("artistId", new androidx.room.b.b_2.a_2("artistId", "INTEGER", true, 0));
                _columnsSong.put("artistName", new androidx.room.b.b_2.a_2("artistName", "TEXT", false, 0));
                _columnsSong.put("data", new androidx.room.b.b_2.a_2("data", "TEXT", false, 0));
                _columnsSong.put("dateModified", new androidx.room.b.b_2.a_2("dateModified", "INTEGER", true, 0));
                _columnsSong.put("duration", new androidx.room.b.b_2.a_2("duration", "INTEGER", true, 0));
                _columnsSong.put("id", new androidx.room.b.b_2.a_2("id", "INTEGER", true, 1));
                _columnsSong.put("title", new androidx.room.b.b_2.a_2("title", "TEXT", false, 0));
                _columnsSong.put("trackNumber", new androidx.room.b.b_2.a_2("trackNumber", "INTEGER", true, 0));
                _columnsSong.put("year", new androidx.room.b.b_2.a_2("year", "INTEGER", true, 0));
                final HashSet<androidx.room.b.b_2.b_3> _foreignKeysSong = new HashSet<androidx.room.b.b_2.b_3>(0);
                final HashSet<androidx.room.b.b_2.d_2> _indicesSong = new HashSet<androidx.room.b.b_2.d_2>(0);
                final androidx.room.b.b_2 _infoSong = new androidx.room.b.b_2("Song", _columnsSong, _foreignKeysSong, _indicesSong);
                final androidx.room.b.b_2 _existingSong = androidx.room.b.b_2.a(_db, "Song");
                // Any difference between the expected and the actual table, in column names, types
                // or nullability, stops opening with an exception that prints both shapes.
                if (!_infoSong.equals(_existingSong)) {
                    throw new IllegalStateException("Migration didn't properly handle Song(com.dornezo.musicwavejava.data.Song).\n"
                            + " Expected:\n" + _infoSong + "\n"
                            + " Found:\n" + _existingSong);
                }
            }

            @Override
            public void e(androidx.j.a.b_2 _db) {
                final List<String> _dropSql = new ArrayList<String>();
                // Trigger names are collected and the cursor closed before any DROP runs, so the
                // schema is not changed while it is being read.
                final Cursor _cursor = _db.b("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _dropSql.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                for (String _drop : _dropSql) {
                    // Only triggers with this prefix are dropped; all other triggers are kept.
                    if (_drop.startsWith("room_fts_content_sync_")) {
                        _db.c("DROP TRIGGER IF EXISTS " + _drop);
                    }
                }
            }
        }, "1fd905068173f8d7c60f9bf6725e1069", "8a8b71708aa1629a511e6dbbcf6babdf");
        final androidx.j.a.c_2.b_2.a_2 _sqliteConfigBuilder = androidx.j.a.c_2.b_2.a(
                configuration.b);
        _sqliteConfigBuilder.b = configuration.c;
        _sqliteConfigBuilder.c = _openCallback;
        final androidx.j.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public g a() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Song is the only table listed; the empty maps mean there are no shadow tables and no
        // views.
        return new g(this, _shadowTablesMap, _viewTables, "Song");
    }

    /**
     * Volatile so that the fast path outside the lock never sees a partly built SongDaoImpl.
     */
    private volatile SongDao _songDao;

    @Override
    public SongDao songDao() {
        if (_songDao != null) {
            return _songDao;
        } else {
            // Double-checked locking: at most one SongDaoImpl is created per database instance,
            // even with concurrent callers.
            synchronized (this) {
                if (_songDao == null) {
                    _songDao = new SongDaoImpl(this);
                }
                return _songDao;
            }
        }
    }
}
