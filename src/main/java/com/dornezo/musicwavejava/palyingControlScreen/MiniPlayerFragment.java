/*
 * Shows the current song's title and a play/pause icon, both read from MusicController. The icon
 * is refreshed after each click and on song-changed and playback-started events, while the title
 * changes only with the song.
 */
package com.dornezo.musicwavejava.palyingControlScreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornezo.musicwavejava.BaseAppActivity;
import com.dornezo.musicwavejava.helper.MusicController;
import com.dornezo.musicwavejava.helper.PlayPauseListener;
import com.listenmusic.waveplayer.R;

/**
 * The bar at the foot of the sliding panel: the current song's title and a play/pause control.
 */
public class MiniPlayerFragment extends BaseAppActivity {
    private TextView titleView;
    private ImageView playPauseView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mini_player, container, false);
        titleView = view.findViewById(R.id.title);
        playPauseView = view.findViewById(R.id.action_play_pause);
        PlayPauseListener playPauseListener = new PlayPauseListener();
        playPauseView.setOnClickListener(v -> {
            playPauseListener.onClick(v);
            // Refreshed right after the listener acts, so the icon matches the new state without
            // waiting for an event.
            updatePlayPause();
        });
        // Fills in the title and icon when the view is created, from the song that is already
        // current.
        onSongChanged();
        return view;
    }

    @Override
    public void onSongChanged() {
        titleView.setText(MusicController.getCurrentSong().title);
        updatePlayPause();
    }

    @Override
    public void onPlaybackStarted() {
        updatePlayPause();
    }

    private void updatePlayPause() {
        // The pause icon shows while playing and the play icon otherwise.
        playPauseView.setImageResource(MusicController.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
