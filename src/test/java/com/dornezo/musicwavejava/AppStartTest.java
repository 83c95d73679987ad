/*
 * Checks what the application sets up at startup under Robolectric, which creates the application
 * before each test. The first test checks the dynamic shortcut it registers, and the second checks
 * the Room database it opens. The first test also runs onCreate again to show that an existing
 * shortcut set is kept.
 */
package com.dornezo.musicwavejava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dornezo.musicwavejava.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startCreatesTheShuffleAllShortcutOnceAndLeavesAnExistingSetAlone() {
        App app = App.getInstance();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> created = shortcuts.getDynamicShortcuts();
        // Expects exactly one shortcut, whose intent extra 0 is the type that
        // Waveplayer_AppShortcutLauncherActivity treats as shuffle all.
        assertEquals(1, created.size());
        assertEquals("com.example.musicwavejava.shortcurts.id.shuffle_all", created.get(0).getId());
        assertEquals("Shuffle all", created.get(0).getShortLabel().toString());
        Intent intent = created.get(0).getIntent();
        assertEquals(0, intent.getIntExtra("com.example.musicwavejava.shortcurts", -1));

        ShortcutInfo other = new ShortcutInfo.Builder(app, "other").setShortLabel("Other")
                .setIntent(new Intent(Intent.ACTION_VIEW)).build();
        // Replaces the set with an unrelated shortcut. Running onCreate again must leave that
        // shortcut as the only one, so startup does not add its own shortcut when a set already
        // exists.
        shortcuts.setDynamicShortcuts(Collections.singletonList(other));
        app.onCreate();
        assertEquals("other", shortcuts.getDynamicShortcuts().get(0).getId());
        assertEquals(1, shortcuts.getDynamicShortcuts().size());
    }

    @Test
    public void theDatabaseOpensWithTheSongTableAndCallsItsCreateCallbacks() {
        SupportSQLiteDatabase db = App.getInstance().database.getOpenHelper().getWritableDatabase();
        // The Song table must exist as soon as the writable database is opened.
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'Song'")) {
            assertTrue(cursor.moveToFirst());
        }
        // The insert succeeds with only these columns given, so the table's other columns must
        // accept being left out.
        db.execSQL("INSERT INTO Song (albumId, artistId, dateModified, duration, trackNumber, year, title) VALUES (1, 2, 3, 4, 5, 6, 'x')");

        AtomicBoolean created = new AtomicBoolean();
        // A separate database file named "other"; opening it for writing creates it, which must
        // fire the callback's onCreate.
        AppDatabase other = Room.databaseBuilder(App.getInstance(), AppDatabase.class, "other")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase database) {
                        created.set(true);
                    }
                }).build();
        other.getOpenHelper().getWritableDatabase();
        assertTrue(created.get());
        other.close();
    }
}
