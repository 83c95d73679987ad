/*
 * Keeps one MediaPlayer for the service's life and plays songs from playingQueue by index. seekTo
 * is the one path that loads a song: it resets the player, prepares the song's file and then
 * starts it through play. The other controls go through seekTo or through the prepared flag in
 * Player. position indexes playingQueue, and originalPlayingQueue holds the unshuffled order that
 * turning shuffle off restores. Events go to a copy of listeners, so a listener may unregister
 * while it is being notified, and the notification is rebuilt on each start and stop.
 */
package com.dornezo.musicwavejava.musicService;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.IBinder;

import com.dornezo.musicwavejava.MusicServiceListener;
import com.dornezo.musicwavejava.helper.Shuffler;
import com.dornezo.musicwavejava.model.Song;
import com.dornezo.musicwavejava.musicService.notification.PlayingNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the songs of playingQueue from their files, one MediaPlayer for the service's life. Bound
 * screens register in listeners and hear of every change; the notification follows each change.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener {
    public static final String ACTION_PREVIOUS = "com.dornezo.musicwavejava.ACTION_PREVIOUS";
    public static final String ACTION_PLAY_PAUSE = "com.dornezo.musicwavejava.ACTION_PLAY_PAUSE";
    public static final String ACTION_NEXT = "com.dornezo.musicwavejava.ACTION_NEXT";

    public final class Binder extends android.os.Binder {
        /**
         * Bound clients reach the running service through this field, as MusicServiceActivity
         * does.
         */
        public final MusicService musicService = MusicService.this;
    }

    /**
     * Wraps the MediaPlayer; every value is 0 while no song is prepared.
     */
    public static final class Player {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        /**
         * Set only after prepare succeeds and cleared before each reset, so position and duration
         * are read from the MediaPlayer only while a song is prepared.
         */
        boolean prepared;

        public int getPosition() {
            return prepared ? mediaPlayer.getCurrentPosition() : 0;
        }

        public int getDuration() {
            return prepared ? mediaPlayer.getDuration() : 0;
        }

        public int getAudioSessionId() {
            // Read without the prepared check; getBandLevel attaches the equalizer to this
            // session.
            return mediaPlayer.getAudioSessionId();
        }
    }

    public final List<MusicServiceListener> listeners = new ArrayList<>();
    public List<Song> playingQueue = new ArrayList<>();
    public List<Song> originalPlayingQueue = new ArrayList<>();
    public Song currentSong = Song.EMPTY;
    public Player player;
    /**
     * 0 plays the queue once, 1 repeats the queue, 2 repeats the current song.
     */
    public int repeatMode;
    public int shuffleMode;
    /**
     * Index of currentSong in playingQueue. It is -1 until the first seekTo, or when turning
     * shuffle off does not find the current song in the original queue.
     */
    private int position = -1;
    /**
     * The playingQueue object last announced through onQueueChanged; it is null until the first
     * announcement.
     */
    private List<Song> announcedQueue;
    private final PlayingNotification playingNotification = new PlayingNotification();
    private Equalizer equalizer;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new Player();
        player.mediaPlayer.setOnCompletionListener(this);
        playingNotification.attachService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with no intent gives a null action; calling equals on the constants handles a
        // null action.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PREVIOUS.equals(action)) {
            // Goes back one entry but never before the first: from position 3 it plays entry 2,
            // and from 0 or -1 it replays entry 0.
            seekTo(Math.max(position - 1, 0));
        } else if (ACTION_PLAY_PAUSE.equals(action)) {
            if (isPlaying()) {
                pause();
            } else {
                play();
            }
        } else if (ACTION_NEXT.equals(action)) {
            skipNext();
        }
        // START_NOT_STICKY means the system does not restart the service for these commands after
        // the process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        player.mediaPlayer.release();
        if (equalizer != null) {
            equalizer.release();
        }
        super.onDestroy();
    }

    /**
     * Plays the queue entry at index from the start of its file.
     */
    public void seekTo(int index) {
        // An index out of range, including any index on an empty queue, changes nothing.
        if (index < 0 || index >= playingQueue.size()) {
            return;
        }
        position = index;
        currentSong = playingQueue.get(index);
        // Compared by identity, so any new list object put in playingQueue is announced once, at
        // the first seekTo after it was set.
        if (announcedQueue != playingQueue) {
            queueChanged();
        }
        MediaPlayer mediaPlayer = player.mediaPlayer;
        // Cleared before reset so that the getters and isPlaying do not query the player while it
        // holds no prepared song.
        player.prepared = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(currentSong.data);
            // prepare blocks until the file is ready. On failure, prepared stays false, listeners
            // get onPlayerError instead of onSongChanged, and nothing starts.
            mediaPlayer.prepare();
        } catch (Exception e) {
            for (MusicServiceListener listener : new ArrayList<>(listeners)) listener.onPlayerError();
            return;
        }
        player.prepared = true;
        for (MusicServiceListener listener : new ArrayList<>(listeners)) listener.onSongChanged();
        // The player is now prepared, so play starts it instead of calling seekTo again.
        play();
    }

    public void play() {
        if (!player.prepared) {
            // With nothing prepared, this loads the current entry, or entry 0 when position is -1;
            // seekTo then calls play again to start it.
            seekTo(Math.max(position, 0));
        } else if (!isPlaying()) {
            player.mediaPlayer.start();
            for (MusicServiceListener listener : new ArrayList<>(listeners)) listener.onPlaybackStarted();
            playingNotification.createNotification();
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.mediaPlayer.pause();
            playbackStopped();
        }
    }

    public void stop() {
        boolean wasPrepared = player.prepared;
        player.prepared = false;
        player.mediaPlayer.reset();
        if (wasPrepared) {
            // Listeners are only told when something was loaded, so stopping an idle player sends
            // no event.
            playbackStopped();
        }
    }

    public boolean isPlaying() {
        return player.prepared && player.mediaPlayer.isPlaying();
    }

    public void skipNext() {
        // At the last entry, playback moves to entry 0 only in repeat mode 1; otherwise it stays
        // where it is.
        if (position + 1 < playingQueue.size()) {
            seekTo(position + 1);
        } else if (repeatMode == 1) {
            seekTo(0);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Mode 2 reloads the same entry. Otherwise, with 5 entries at position 4, mode 1 wraps to
        // entry 0 through skipNext and mode 0 reaches stop.
        if (repeatMode == 2) {
            seekTo(position);
        } else if (position + 1 < playingQueue.size() || repeatMode == 1) {
            skipNext();
        } else {
            stop();
        }
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /**
     * On, the queue is shuffled with the current song first; off, the original order comes back.
     */
    public void setShuffleMode(int shuffleMode) {
        this.shuffleMode = shuffleMode;
        // This is -1 when the current song is not in the queue.
        int current = playingQueue.indexOf(currentSong);
        if (shuffleMode == 1) {
            // The queue is copied before shuffling, so playingQueue becomes a new list object and
            // the previous list keeps its order.
            playingQueue = new ArrayList<>(playingQueue);
            Shuffler.shuffleFrom(playingQueue, current);
            // Per the rule above, the current song now sits first, so position is 0; position
            // stays -1 when the current song was not found.
            position = current >= 0 ? 0 : -1;
        } else {
            playingQueue = new ArrayList<>(originalPlayingQueue);
            position = playingQueue.indexOf(currentSong);
        }
        // Announcing here also updates announcedQueue, so the next seekTo does not announce this
        // queue again.
        queueChanged();
    }

    public int getBandLevel(int band) {
        if (equalizer == null) {
            // Created on first use with priority 0 on the player's audio session, and released in
            // onDestroy.
            equalizer = new Equalizer(0, player.getAudioSessionId());
        }
        return equalizer.getBandLevel((short) band);
    }

    private void queueChanged() {
        announcedQueue = playingQueue;
        for (MusicServiceListener listener : new ArrayList<>(listeners)) listener.onQueueChanged();
    }

    private void playbackStopped() {
        for (MusicServiceListener listener : new ArrayList<>(listeners)) listener.onPlaybackStopped();
        playingNotification.createNotification();
    }
}
