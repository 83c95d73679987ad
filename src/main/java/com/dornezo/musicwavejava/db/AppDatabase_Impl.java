/*
 * Concrete Room database for the Song table. createOpenHelper wraps a RoomOpenHelper delegate for
 * schema version 2 that creates, drops and validates the table and runs registered callbacks, then
 * hands it to the configured SQLite helper factory. The invalidation tracker watches only Song.
 * clearAllTables empties it in a transaction, and songDao builds one SongDaoImpl on first use and
 * returns it afterwards.
 */
package com.dornezo.musicwavejava.db;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dornezo.musicwavejava.dao.SongDao;
import com.dornezo.musicwavejava.dao.SongDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 is the schema version. The two strings after the delegate are passed to
        // RoomOpenHelper, which compares them with the value kept in room_master_table when the
        // database opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callback was registered, so the null check comes
                // before the indexed loop.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only Song is dropped here, and room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `Song`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column names, types and NOT NULL flags must match validateMigration exactly:
                // primitive columns are NOT NULL, TEXT columns allow null, and id is the
                // autoincrement key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Song` (`albumId` INTEGER NOT NULL, `albumName` TEXT, `artistId` INTEGER NOT NULL, `artistName` TEXT, `data` TEXT, `dateModified` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `trackNumber` INTEGER NOT NULL, `year` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the single fixed row when this runs again, so the
                // table never holds a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fd905068173f8d7c60f9bf6725e1069')");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before any callback in mCallbacks receives it.
                AppDatabase_Impl.this.mDatabase = _db;
                // The tracker is set up on this connection before the callbacks run, so a callback
                // that writes to Song is already observed.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of Song. The last argument is the primary-key position: 1 for id,
                // 0 for every other column.
                final HashMap<String, TableInfo.Column> _columnsSong = new HashMap<String, TableInfo.Column>(11);
                _columnsSong.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0));
                _columnsSong.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0));
                _columnsSong.put("artistId", new TableInfo.Column("artistId", "INTEGER", true, 0));
                _columnsSong.put("artistName", new TableInfo.Column("artistName", "TEXT", false, 0));
                _columnsSong.put("data", new TableInfo.Column("data", "TEXT", false, 0));
                _columnsSong.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0));
                _columnsSong.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsSong.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsSong.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsSong.put("trackNumber", new TableInfo.Column("trackNumber", "INTEGER", true, 0));
                _columnsSong.put("year", new TableInfo.Column("year", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSong = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSong = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSong = new TableInfo("Song", _columnsSong, _foreignKeysSong, _indicesSong);
                // The table as it actually exists after migration. Any difference in a column, key
                // or index throws IllegalStateException listing both shapes, and the open fails.
                final TableInfo _existingSong = TableInfo.read(_db, "Song");
                if (!_infoSong.equals(_existingSong)) {
                    throw new IllegalStateException("Migration didn't properly handle Song(com.dornezo.musicwavejava.data.Song).\n"
                            + " Expected:\n" + _infoSong + "\n"
                            + " Found:\n" + _existingSong);
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                final List<String> _dropSql = new ArrayList<String>();
                // Trigger names are collected first and the cursor is closed before any DROP runs,
                // so the schema is not changed while the query is still being read.
                final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _dropSql.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                for (String _drop : _dropSql) {
                    // Only triggers with this prefix are dropped, and every other trigger survives
                    // the migration.
                    if (_drop.startsWith("room_fts_content_sync_")) {
                        _db.execSQL("DROP TRIGGER IF EXISTS " + _drop);
                    }
                }
            }
        }, "1fd905068173f8d7c60f9bf6725e1069", "8a8b71708aa1629a511e6dbbcf6babdf");
        // The helper opens the database file under the configuration's name, with the Room
        // callback above driving create, migrate and open.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(
                configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so Song is the only observed table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Song");
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // delete back.
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `Song`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * volatile so a thread that reads a non-null value also sees the fully constructed DAO.
     */
    private volatile SongDao _songDao;

    @Override
    public SongDao songDao() {
        // Double-checked locking: the fast path reads without the lock, and the second null check
        // inside the lock ensures only one SongDaoImpl is ever created.
        if (_songDao != null) {
            return _songDao;
        } else {
            synchronized (this) {
                if (_songDao == null) {
                    _songDao = new SongDaoImpl(this);
                }
                return _songDao;
            }
        }
    }
}
