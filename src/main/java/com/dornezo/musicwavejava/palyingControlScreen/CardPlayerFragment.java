/*
 * Shows the current song and the playback controls, reading all state from MusicController rather
 * than keeping its own. Views are bound when the view is created and released in onDestroyView.
 * onSongChanged fills in the title, artist and cover, and updateControls sets the play/pause,
 * repeat and shuffle labels after each click and each event. The progress text is refreshed
 * through the ProgressHandler between onResume and onPause.
 */
package com.dornezo.musicwavejava.palyingControlScreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dornezo.musicwavejava.BaseAppActivity;
import com.dornezo.musicwavejava.helper.MusicController;
import com.dornezo.musicwavejava.helper.PlayPauseListener;
import com.dornezo.musicwavejava.helper.ProgressHandler;
import com.dornezo.musicwavejava.model.Song;
import com.dornezo.musicwavejava.util.MediaUtils;
import com.listenmusic.waveplayer.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The full player in the sliding panel: the current song's title, artist and cover, play/pause,
 * next, repeat and shuffle, and the position and duration.
 */
public class CardPlayerFragment extends BaseAppActivity implements ProgressHandler.ProgressListener {
    public TextView artistNameText;
    public CircleImageView coverAnimation;
    public CircleImageView coverView;
    public RelativeLayout relativeLayout;
    public TextView songTitleText;
    private Unbinder unbinder;
    private Button playPauseButton;
    private Button repeatButton;
    private Button shuffleButton;
    private TextView progressText;
    private final ProgressHandler progressHandler = new ProgressHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_player, container, false);
        // Binds the public view fields; the buttons and progress text below are looked up
        // directly.
        unbinder = ButterKnife.bind(this, view);
        playPauseButton = view.findViewById(R.id.action_play_pause);
        repeatButton = view.findViewById(R.id.action_repeat);
        shuffleButton = view.findViewById(R.id.action_shuffle);
        progressText = view.findViewById(R.id.progress_text);
        PlayPauseListener playPauseListener = new PlayPauseListener();
        playPauseButton.setOnClickListener(v -> {
            // The listener acts on playback first, then the labels are refreshed so the button
            // shows the new state at once.
            playPauseListener.onClick(v);
            updateControls();
        });
        view.findViewById(R.id.action_next).setOnClickListener(v -> MusicController.skipNext());
        repeatButton.setOnClickListener(v -> {
            MusicController.cycleRepeatMode();
            updateControls();
        });
        shuffleButton.setOnClickListener(v -> {
            MusicController.toggleShuffle();
            updateControls();
        });
        // Fills the views right away from the song that is already current, before any event
        // arrives.
        onSongChanged();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the handler for a progress update with no delay when the screen comes back.
        progressHandler.scheduleUpdate(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes pending handler messages with code 1 while the fragment is paused.
        progressHandler.removeMessages(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSongChanged() {
        Song song = MusicController.getCurrentSong();
        songTitleText.setText(song.title);
        artistNameText.setText(song.artistName);
        // The cover is looked up by the song's album id through MediaStore's album-art URI, and
        // the note icon shows until it loads.
        Picasso.get().load(MediaUtils.albumArtUri(song.albumId)).placeholder(R.drawable.ic_music_note).into(coverView);
        updateControls();
    }

    @Override
    public void onPlaybackStarted() {
        updateControls();
    }

    @Override
    public void onProgress(int position, int duration) {
        // Negative values are shown as 0; for example, 65000 ms and 185000 ms give "1:05 / 3:05".
        progressText.setText(MediaUtils.formatDuration(Math.max(position, 0)) + " / "
                + MediaUtils.formatDuration(Math.max(duration, 0)));
        // The controls are also refreshed on each progress tick, so they catch up with playback
        // changes this fragment did not cause.
        updateControls();
    }

    private void updateControls() {
        playPauseButton.setText(MusicController.isPlaying() ? R.string.pause : R.string.play);
        // The repeat_modes array is indexed by the repeat mode, so it needs an entry for each
        // value getRepeatMode can return.
        repeatButton.setText(getResources().getStringArray(R.array.repeat_modes)[MusicController.getRepeatMode()]);
        // Shuffle mode 0 shows the off label, and any other value shows the on label.
        shuffleButton.setText(MusicController.getShuffleMode() == 0 ? R.string.shuffle_off : R.string.shuffle_on);
    }
}
