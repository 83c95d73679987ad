/*
 * Checks playback through MusicController using three songs of 1000 ms each, added in the order
 * One, Two, Three. One and Two share album 10, and Three is in album 20. setUp keeps the
 * MusicService instance that TestHost binds, so notification taps can be fed to its
 * onStartCommand. playToEnd advances the main looper past a song's length so the shadow player
 * completes the track. The tests cover skipping and repeat modes, shuffle, the notification, the
 * sliding panel with the mini player, the card player and the shuffle-all shortcut.
 */
package com.dornezo.musicwavejava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dornezo.musicwavejava.adapter.BaseListAdapter;
import com.dornezo.musicwavejava.helper.MusicController;
import com.dornezo.musicwavejava.loader.SongLoader;
import com.dornezo.musicwavejava.model.Song;
import com.dornezo.musicwavejava.musicService.MusicService;
import com.dornezo.musicwavejava.shortcurts.Waveplayer_AppShortcutLauncherActivity;
import com.listenmusic.waveplayer.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private MusicService service;
    private Waveplayer_MainActivity activity;
    private List<Song> songs;

    @Before
    public void setUp() {
        service = TestHost.start();
        TestHost.addSong(1, "One", 10, "First", "Ann", 1000);
        TestHost.addSong(2, "Two", 10, "First", "Ann", 1000);
        TestHost.addSong(3, "Three", 20, "Second", "Bo", 1000);
        activity = Robolectric.buildActivity(Waveplayer_MainActivity.class).setup().get();
        // The list comes back in addSong order, so index 1 is Two.
        songs = SongLoader.getAllSongs(activity);
    }

    private static String title() {
        return MusicController.getCurrentSong().title;
    }

    private static void playToEnd() {
        // 1100 ms is longer than each 1000 ms song, so the current track finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static List<String> titles(List<Song> queue) {
        List<String> titles = new ArrayList<>();
        for (Song song : queue) titles.add(song.title);
        return titles;
    }

    @Test
    public void playsFromAnIndexSkipsAndAppliesTheRepeatModeAtTheEnd() {
        BaseListAdapter.playSongs(songs, 1);
        assertEquals("Two", title());
        assertTrue(MusicController.isPlaying());
        MusicController.skipNext();
        assertEquals("Three", title());

        // With the repeat mode unchanged, the end of the last song stops playback and stays on
        // Three.
        playToEnd();
        assertFalse(MusicController.isPlaying());
        assertEquals("Three", title());

        // After one cycle, the end of the last song wraps to the first and playback goes on.
        MusicController.cycleRepeatMode();
        MusicController.seekTo(2);
        playToEnd();
        assertEquals("One", title());
        assertTrue(MusicController.isPlaying());

        MusicController.cycleRepeatMode();
        MusicController.seekTo(2);
        playToEnd();
        assertEquals("Three", title());
        assertTrue(MusicController.isPlaying());
    }

    @Test
    public void shuffleKeepsTheCurrentSongFirstAndOffRestoresTheOrder() {
        BaseListAdapter.playSongs(songs, 1);
        MusicController.toggleShuffle();
        // Shuffling keeps the current song at the head of the queue.
        List<String> shuffled = titles(MusicController.getPlayingQueue());
        assertEquals("Two", shuffled.get(0));
        assertTrue(shuffled.containsAll(List.of("One", "Two", "Three")));
        // Turning shuffle off restores the original order, and skipping from Two then lands on
        // Three.
        MusicController.toggleShuffle();
        assertEquals(List.of("One", "Two", "Three"), titles(MusicController.getPlayingQueue()));
        MusicController.skipNext();
        assertEquals("Three", title());
    }

    /**
     * Taps a notification button: its PendingIntent starts the service with the button's action.
     */
    private void press(View notification, int button) {
        // Clearing first makes getNextStartedService return the start caused by this tap. The
        // intent is then handed to onStartCommand, because Robolectric does not deliver it to the
        // service by itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        notification.findViewById(button).performClick();
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
    }

    @Test
    public void theNotificationShowsTheSongItsButtonsActAndPausingLeavesTheForeground() {
        BaseListAdapter.playSongs(songs, 0);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // Inflates the notification's RemoteViews into real views so their buttons can be clicked.
        // The title field shows the artist, and the text field shows the song.
        View view = notification.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(activity));
        assertEquals("Ann", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("One", ((TextView) view.findViewById(R.id.text)).getText().toString());

        press(view, R.id.action_next);
        assertEquals("Two", title());
        press(view, R.id.action_prev);
        assertEquals("One", title());
        press(view, R.id.action_play_pause);
        assertFalse(MusicController.isPlaying());
        // Pausing stops the foreground state, and notification 1 loses FLAG_ONGOING_EVENT.
        assertTrue(shadowOf(service).isForegroundStopped());
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(manager).getNotification(1).flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void thePanelShowsOnceTheQueueHoldsSongsAndTheMiniPlayerPlaysAndPauses() {
        SlidingUpPanelLayout panel = activity.findViewById(R.id.sliding_layout);
        // The panel stays collapsed at height 0 until the queue holds a song.
        assertEquals(0, panel.getPanelHeight());
        BaseListAdapter.playSongs(songs, 0);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.mini_player_height);
        assertEquals(height, panel.getPanelHeight());
        // An activity built after the queue is set shows the panel at once.
        Waveplayer_MainActivity later = Robolectric.buildActivity(Waveplayer_MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(height, ((SlidingUpPanelLayout) later.findViewById(R.id.sliding_layout)).getPanelHeight());

        View mini = activity.getSupportFragmentManager().findFragmentById(R.id.mini_player_fragment).getView();
        assertEquals("One", ((TextView) mini.findViewById(R.id.title)).getText().toString());
        mini.findViewById(R.id.action_play_pause).performClick();
        assertFalse(MusicController.isPlaying());
        mini.findViewById(R.id.action_play_pause).performClick();
        assertTrue(MusicController.isPlaying());
    }

    @Test
    public void theCardPlayerShowsTheSongAndItsControlsAct() {
        BaseListAdapter.playSongs(songs, 2);
        View card = activity.getSupportFragmentManager().findFragmentById(R.id.player_fragment_container).getView();
        assertEquals("Three", ((TextView) card.findViewById(R.id.songTitle)).getText().toString());
        assertEquals("Bo", ((TextView) card.findViewById(R.id.artistName)).getText().toString());
        card.findViewById(R.id.action_repeat).performClick();
        // One tap on repeat gives mode 1. Under that mode, next from Three, the last song, wraps
        // to One.
        assertEquals(1, MusicController.getRepeatMode());
        card.findViewById(R.id.action_next).performClick();
        assertEquals("One", ((TextView) card.findViewById(R.id.songTitle)).getText().toString());
        card.findViewById(R.id.action_shuffle).performClick();
        assertEquals(1, MusicController.getShuffleMode());
        card.findViewById(R.id.action_play_pause).performClick();
        assertFalse(MusicController.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Once paused, the progress text shows position 0:00 against the 1000 ms length, rounded
        // down to 0:01.
        assertEquals("0:00 / 0:01", ((TextView) card.findViewById(R.id.progress_text)).getText().toString());
    }

    @Test
    public void theShuffleAllShortcutPlaysEverySongShuffledAndOpensTheMainScreen() {
        // Uses the first dynamic shortcut.
        Intent shortcut = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class)
                .getDynamicShortcuts().get(0).getIntent();
        Waveplayer_AppShortcutLauncherActivity launcher = Robolectric.buildActivity(
                Waveplayer_AppShortcutLauncherActivity.class, shortcut).setup().get();
        // The launcher starts the main screen and finishes itself.
        assertTrue(launcher.isFinishing());
        assertEquals(Waveplayer_MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MusicController.isPlaying());
        assertEquals(1, MusicController.getShuffleMode());
        assertTrue(titles(MusicController.getPlayingQueue()).containsAll(List.of("One", "Two", "Three")));
    }
}
