/*
 * Writes Song rows through Room. The constructor prepares insert, delete-by-id and update adapters
 * plus a shared delete-all statement, each tied to the given database. Insert and update both fill
 * their first eleven placeholders through bindColumns, in the order the SQL lists the columns. The
 * column lists in both queries and the binding indexes must therefore change together.
 */
package com.dornezo.musicwavejava.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornezo.musicwavejava.model.Song;

public final class SongDaoImpl implements SongDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Song> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<Song> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<Song> updateAdapter;

    private final SharedSQLiteStatement deleteAllQuery;

    public SongDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Song>(database) {
            @Override
            public final String createQuery() {
                // nullif binds an id of 0 as NULL rather than 0. OR ABORT makes a constraint
                // conflict fail the statement.
                return "INSERT OR ABORT INTO `Song`(`albumId`,`albumName`,`artistId`,`artistName`,`data`,`dateModified`,`duration`,`id`,`title`,`trackNumber`,`year`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Song entity) {
                bindColumns(statement, entity);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Song>(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `Song` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Song song) {
                // Only the id is bound, because it is the single placeholder, in the WHERE clause.
                statement.bindLong(1, song.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Song>(database) {
            @Override
            public final String createQuery() {
                return "UPDATE OR ABORT `Song` SET `albumId` = ?,`albumName` = ?,`artistId` = ?,`artistName` = ?,`data` = ?,`dateModified` = ?,`duration` = ?,`id` = ?,`title` = ?,`trackNumber` = ?,`year` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Song song) {
                bindColumns(statement, song);
                // Placeholder 12 is the WHERE id. It gets the same value as column 8, so the row
                // is matched by the song's current id.
                statement.bindLong(12, song.id);
            }
        };
        this.deleteAllQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite table names ignore case, so this clears the same Song table.
                // SharedSQLiteStatement lets Room reuse the compiled statement across calls.
                String query = "DELETE FROM song";
                return query;
            }
        };
    }

    /**
     * Binds placeholders 1 to 11 in column order. Each text field binds NULL when it is null, and
     * each numeric field is bound as a long. For example, a song whose title is null gets NULL at
     * index 9, while its id goes to index 8.
     */
    private static void bindColumns(SupportSQLiteStatement statement, Song song) {
        statement.bindLong(1, song.albumId);
        if (song.albumName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, song.albumName);
        }
        statement.bindLong(3, song.artistId);
        if (song.artistName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, song.artistName);
        }
        if (song.data == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, song.data);
        }
        statement.bindLong(6, song.dateModified);
        statement.bindLong(7, song.duration);
        statement.bindLong(8, song.id);
        if (song.title == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, song.title);
        }
        statement.bindLong(10, song.trackNumber);
        statement.bindLong(11, song.year);
    }
}
