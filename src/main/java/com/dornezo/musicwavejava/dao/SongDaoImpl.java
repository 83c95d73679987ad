package com.dornezo.musicwavejava.dao;

import androidx.j.a.f;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.n;

import com.dornezo.musicwavejava.model.Song;

/**
 * Holds the Song table statements: insert, delete by id, update by id, and delete all rows.
 */
public final class SongDaoImpl implements SongDao {
    private final j database;

    private final c_2 insertAdapter;

    private final androidx.room.b_2 deleteAdapter;

    private final androidx.room.b_2 updateAdapter;

    private final n deleteAllQuery;

    public SongDaoImpl(j database) {
        this.database = database;
        this.insertAdapter = new c_2(database) {
            @Override
            public final String a() {
                // nullif(?, 0) stores an id of 0 as NULL, and any other id is inserted as given.
                // OR ABORT makes a constraint conflict abort the statement.
                return "INSERT OR ABORT INTO `Song`(`albumId`,`albumName`,`artistId`,`artistName`,`data`,`dateModified`,`duration`,`id`,`title`,`trackNumber`,`year`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?)";
            }

            @Override
            public final void a(f statement, Object entity) {
                // Positions 1 to 11 follow the column list above, so reordering either side swaps
                // values. Null strings take the one-argument call instead.
                Song song = (Song) entity;
                statement.a(1, song.albumId);
                if (song.albumName == null) {
                    statement.a(2);
                } else {
                    statement.a(2, song.albumName);
                }
                statement.a(3, song.artistId);
                if (song.artistName == null) {
                    statement.a(4);
                } else {
                    statement.a(4, song.artistName);
                }
                if (song.data == null) {
                    statement.a(5);
                } else {
                    statement.a(5, song.data);
                }
                statement.a(6, song.dateModified);
                statement.a(7, song.duration);
                // The id goes to position 8, the nullif(?, 0) slot.
                statement.a(8, song.id);
                if (song.title == null) {
                    statement.a(9);
                } else {
                    statement.a(9, song.title);
                }
                statement.a(10, song.trackNumber);
                statement.a(11, song.year);
            }
        };
        this.deleteAdapter = new androidx.room.b_2<Song>(database) {
            @Override
            public final String a() {
                return "DELETE FROM `Song` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new androidx.room.b_2<Song>(database) {
            @Override
            public final String a() {
                // This statement has twelve parameters: the eleven columns, then the id for the
                // WHERE clause.
                return "UPDATE OR ABORT `Song` SET `albumId` = ?,`albumName` = ?,`artistId` = ?,`artistName` = ?,`data` = ?,`dateModified` = ?,`duration` = ?,`id` = ?,`title` = ?,`trackNumber` = ?,`year` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllQuery = new n(database) {
            @Override
            public String a() {
                // Removes every row, unlike the delete adapter, which matches a single id.
                String query = "DELETE FROM song";
                return query;
            }
        };
    }
}
