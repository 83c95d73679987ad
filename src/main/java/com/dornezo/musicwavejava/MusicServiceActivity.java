/*
 * Binds the playback service when the activity is created and unbinds it when the activity is
 * destroyed. Once connected, the activity registers itself as a service listener and then calls
 * the onServiceConnected hook, which subclasses override to act on the service. Each service event
 * arrives here and is relayed, in list order, to every entry of musicServiceListeners.
 */
package com.dornezo.musicwavejava;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.dornezo.musicwavejava.helper.MusicController;
import com.dornezo.musicwavejava.musicService.MusicService;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the playback service for as long as the activity lives and passes each service event on to
 * every listener in musicServiceListeners.
 */
public abstract class MusicServiceActivity extends AppCompatActivity implements MusicServiceListener {
    public final List<MusicServiceListener> musicServiceListeners = new ArrayList<>();
    private MusicController.Binding binding;
    private MusicService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding is kept so that onDestroy can hand it back to
        // MusicController.unbind.
        binding = MusicController.bind(this, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = ((MusicService.Binder) binder).musicService;
                // The activity is registered before the hook runs, so a subclass acting in
                // onServiceConnected already receives the events its own calls cause.
                service.listeners.add(MusicServiceActivity.this);
                MusicServiceActivity.this.onServiceConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared so that onDestroy does not try to unregister from a service that is
                // gone.
                service = null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // service is null when the connection never came up or was lost; the listener is only
        // removed when there is a service to remove it from.
        if (service != null) {
            service.listeners.remove(this);
        }
        MusicController.unbind(binding);
        super.onDestroy();
    }

    /**
     * Empty by default; it runs each time the service connects, after this activity has been
     * registered as a listener.
     */
    public void onServiceConnected() {
    }

    private List<MusicServiceListener> listeners() {
        // Returns a copy, so a listener may add or remove entries of musicServiceListeners while
        // an event is being relayed without causing a ConcurrentModificationException.
        return new ArrayList<>(musicServiceListeners);
    }

    @Override
    public void onPlaybackStarted() {
        for (MusicServiceListener listener : listeners()) listener.onPlaybackStarted();
    }

    @Override
    public void onPlaybackStopped() {
        for (MusicServiceListener listener : listeners()) listener.onPlaybackStopped();
    }

    @Override
    public void onSongChanged() {
        for (MusicServiceListener listener : listeners()) listener.onSongChanged();
    }

    @Override
    public void onProgressChanged() {
        for (MusicServiceListener listener : listeners()) listener.onProgressChanged();
    }

    @Override
    public void onQueueChanged() {
        for (MusicServiceListener listener : listeners()) listener.onQueueChanged();
    }

    @Override
    public void onPlayerError() {
        for (MusicServiceListener listener : listeners()) listener.onPlayerError();
    }
}
