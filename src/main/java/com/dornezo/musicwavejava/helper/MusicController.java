/*
 * Static facade over the bound MusicService. bind starts the service, then binds to it.
 * ConnectionWrapper puts the connected instance in the static service field that every playback
 * method reads, and unbind clears it once no binding remains. While no service is connected, each
 * call does nothing or returns a fixed default (-1, 0, false, Song.EMPTY or a new empty list), so
 * callers may use it before the connection arrives.
 */
package com.dornezo.musicwavejava.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.dornezo.musicwavejava.model.Song;
import com.dornezo.musicwavejava.musicService.MusicService;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class MusicController {
    /**
     * Null means not connected. It is set on connect and cleared on disconnect or when the last
     * binding is released.
     */
    public static MusicService service;

    /**
     * Keyed by the ContextWrapper that the returned Binding also holds, so an entry stays while
     * that Binding is reachable. The weak key lets it go once both are dropped.
     */
    private static final WeakHashMap<Context, ConnectionWrapper> bindings = new WeakHashMap<>();

    /**
     * The context must be an Activity, or the cast throws ClassCastException. If bindService
     * fails, nothing is recorded and null is returned.
     */
    public static Binding bind(Context context, final ServiceConnection connection) {
        // an embedded activity binds through its parent
        Activity activity = (Activity) context;
        Activity parent = activity.getParent();
        final ContextWrapper contextWrapper = new ContextWrapper(parent != null ? parent : activity);

        final Intent startIntent = new Intent(contextWrapper, MusicService.class);

        // Starting the service before binding keeps it running after the last client unbinds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            contextWrapper.startForegroundService(startIntent);
        } else {
            contextWrapper.startService(startIntent);
        }
        final Intent bindIntent = new Intent().setClass(contextWrapper, MusicService.class);
        ConnectionWrapper wrapper = new ConnectionWrapper(connection);
        if (contextWrapper.bindService(bindIntent, wrapper, Context.BIND_AUTO_CREATE)) {
            bindings.put(contextWrapper, wrapper);
            return new Binding(contextWrapper);
        }
        return null;
    }

    public static final class ConnectionWrapper implements ServiceConnection {
        private final ServiceConnection delegate;

        public ConnectionWrapper(ServiceConnection delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The static field is set before the delegate runs, so the delegate can already use
            // the MusicController methods.
            MusicController.service = (((MusicService.Binder) service).musicService);
            if (delegate != null) {
                delegate.onServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The delegate is notified while service is still set, and the field is cleared
            // afterwards.
            if (delegate != null) {
                delegate.onServiceDisconnected(name);
            }
            MusicController.service = null;
        }
    }

    /**
     * A null binding or one already removed from the map is ignored, so a second unbind of the
     * same Binding does nothing.
     */
    public static void unbind(Binding binding) {
        if (binding == null) {
            return;
        }
        final ContextWrapper context = binding.context;
        final ConnectionWrapper connection = bindings.remove(context);
        if (connection != null) {
            context.unbindService(connection);
            if (bindings.isEmpty()) {
                service = null;
            }
        }
    }

    public static void pause() {
        if (service != null) {
            service.pause();
        }
    }

    public static void seekTo(int position) {
        if (service != null) {
            service.seekTo(position);
        }
    }

    public static final class Binding {
        public ContextWrapper context;

        public Binding(ContextWrapper context) {
            this.context = context;
        }
    }

    public static void setQueue(List<Song> songs) {
        if (service != null) {
            // The caller's list itself becomes the playing queue, while originalPlayingQueue gets
            // a separate copy, so reordering one leaves the other as it was.
            service.playingQueue = (songs);
            service.originalPlayingQueue = (new ArrayList<>(service.playingQueue));
        }
    }

    public static int getBandLevel(int band) {
        if (service != null) {
            return service.getBandLevel(band);
        }
        return -1;
    }

    public static void stop() {
        if (service != null) {
            service.stop();
        }
    }

    public static void skipNext() {
        if (service != null) {
            service.skipNext();
        }
    }

    public static boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public static void play() {
        if (service != null) {
            service.play();
        }
    }

    public static Song getCurrentSong() {
        if (service != null) {
            return service.currentSong;
        }
        return Song.EMPTY;
    }

    public static ArrayList<Song> emptyQueue() {
        return new ArrayList<>();
    }

    /**
     * This returns the service's own list, so changes made through it alter the live queue.
     */
    public static List<Song> getPlayingQueue() {
        if (service != null) {
            return service.playingQueue;
        }
        return emptyQueue();
    }

    public static int getPosition() {
        if (service != null) {
            return service.player.getPosition();
        }
        return -1;
    }


    public static int getDuration() {
        if (service != null) {
            return service.player.getDuration();
        }
        return -1;
    }

    public static int getRepeatMode() {
        if (service != null) {
            return service.repeatMode;
        }
        return 0;
    }

    public static int getShuffleMode() {
        if (service != null) {
            return service.shuffleMode;
        }
        return 0;
    }

    /**
     * Modes cycle 0 to 1 to 2 to 0, and any other value also goes to 0. Returns false only when no
     * service is connected.
     */
    public static boolean cycleRepeatMode() {
        if (service == null) {
            return false;
        }
        switch (service.repeatMode) {
            case 0: {
                service.setRepeatMode(1);
                break;
            }
            case 1: {
                service.setRepeatMode(2);
                break;
            }
            default: {
                service.setRepeatMode(0);
                break;
            }
        }

        return true;
    }

    /**
     * Mode 0 becomes 1 and any other value becomes 0. Returns false only without a service.
     */
    public static boolean toggleShuffle() {
        if (service == null) {
            return false;
        }
        if (service.shuffleMode == 0) {
            service.setShuffleMode(1);
        } else {
            service.setShuffleMode(0);
        }
        return true;
    }


    /**
     * The -1 fallback equals AudioEffect.ERROR, which Navigator checks before opening the
     * equalizer.
     */
    public static int getAudioSessionId() {
        if (service != null) {
            return service.player.getAudioSessionId();
        }
        return -1;
    }
}
