package com.dornezo.musicwavejava.util;

import android.content.ContentUris;
import android.net.Uri;

import java.util.Locale;

public final class MediaUtils {
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    /**
     * The album-art content URI of that album id.
     */
    public static Uri albumArtUri(int albumId) {
        return ContentUris.withAppendedId(ALBUM_ART, albumId);
    }

    /**
     * Milliseconds as m:ss, e.g. 185000 gives 3:05.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
