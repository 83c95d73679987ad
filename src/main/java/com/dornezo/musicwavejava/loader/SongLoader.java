/*
 * Queries MediaStore's external audio table for entries flagged as music and turns each row into a
 * Song, in the provider's default sort order. The projection in COLUMNS and the indexes read from
 * the cursor must stay in the same order.
 */
package com.dornezo.musicwavejava.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dornezo.musicwavejava.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's music from MediaStore, in MediaStore's default order (by title).
 */
public final class SongLoader {
    /**
     * This order is the order of the Song constructor's arguments below: index 0 is _ID and index
     * 10 is ARTIST. A column that is added or moved must be changed in both places.
     */
    private static final String[] COLUMNS = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.ARTIST};

    public static List<Song> getAllSongs(Context context) {
        List<Song> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        // query can return null, for example when the provider is unavailable; an empty list is
        // returned in that case.
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getLong(4), cursor.getString(5), cursor.getLong(6),
                        cursor.getInt(7), cursor.getString(8), cursor.getInt(9), cursor.getString(10)));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return songs;
    }
}
