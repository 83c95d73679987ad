/*
 * Gives each test the same fresh device state. start() clears the shared song rows and flags,
 * points the ad URLs at a closed port, and registers Picasso's provider plus a fake media store
 * under the "media" authority. It then binds a new MusicService whose binder bindService hands
 * out. addSong feeds both the store's rows and ShadowMediaPlayer, so the same path can be listed
 * and played. waitFor alternates main-looper steps with real sleeps so background work can finish
 * and post back.
 */
package com.dornezo.musicwavejava;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.dornezo.musicwavejava.helper.MusicController;
import com.dornezo.musicwavejava.musicService.MusicService;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device's part in the tests: Picasso's provider, a media store holding the test's songs
 * (files the media player knows), the music service handed to bindService, and ad server URLs on
 * this machine.
 */
final class TestHost {
    /**
     * addSong writes its row arrays in this exact column order, and query maps each projected name
     * back through indexOf.
     */
    static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.ARTIST};
    /**
     * Static, and shared by the provider and the tests; start() clears it.
     */
    static final List<Object[]> songs = new ArrayList<>();
    /**
     * Volatile because the provider may run on a background thread while the test thread reads the
     * flag.
     */
    static volatile boolean queriedOnMainThread;

    public static final class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (Looper.myLooper() == Looper.getMainLooper()) queriedOnMainThread = true;
            // Selection and sort order are ignored, so every song comes back in insertion order.
            // The projection may only name COLUMNS entries: any other name gives index -1 and
            // throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] song : songs) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = song[Arrays.asList(COLUMNS).indexOf(projection[i])];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Starts the host with no songs; the ad server URLs point at a closed port of this machine.
     */
    static MusicService start() {
        songs.clear();
        queriedOnMainThread = false;
        // Clears the controller's service so that it connects to the instance bound below.
        MusicController.service = null;
        TapToStartActivity.apps = new ArrayList<>();
        AppConfig.adsUrl = AppConfig.nativeAdsUrl = AppConfig.downloadCountUrl = "http://127.0.0.1:9/closed";
        Robolectric.setupContentProvider(PicassoProvider.class);
        // "media" is MediaStore's authority, so the app's audio queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MusicService service = Robolectric.setupService(MusicService.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    static void addSong(int id, String title, int albumId, String album, String artist, int durationMs) {
        String path = "/sdcard/Music/" + id + ".mp3";
        // In COLUMNS order, every song gets artist id 1, date 0, year 2020 and its own id as track
        // number.
        songs.add(new Object[]{id, title, albumId, 1, 0L, path, (long) durationMs, id, album, 2020, artist});
        // Registers the path's duration so the shadow player can prepare and play the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * Five songs in two albums: Blue (3 songs) and Red (2 songs).
     */
    static void fiveSongs() {
        addSong(1, "Morning Tide", 10, "Blue", "Ann", 185000);
        addSong(2, "Harbour Lights", 10, "Blue", "Ann", 200000);
        addSong(3, "Salt Wind", 10, "Blue", "Ann", 61000);
        addSong(4, "Ember", 20, "Red", "Bo", 90000);
        addSong(5, "Kindling", 20, "Red", "Bo", 125000);
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (background work may
     * post to it); 10 s at most.
     */
    static boolean waitFor(BooleanSupplier condition) {
        // The condition is checked only after an idle step, so even a condition that already holds
        // runs the looper once. At most 500 steps are taken.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The real-time sleep gives background threads a chance to progress between looper
                // steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
        return false;
    }
}
