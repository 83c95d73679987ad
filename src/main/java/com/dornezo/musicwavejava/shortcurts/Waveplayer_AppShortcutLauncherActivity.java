package com.dornezo.musicwavejava.shortcurts;

import android.content.Intent;

import com.dornezo.musicwavejava.MusicServiceActivity;
import com.dornezo.musicwavejava.Waveplayer_MainActivity;
import com.dornezo.musicwavejava.helper.MusicController;
import com.dornezo.musicwavejava.loader.SongLoader;

/**
 * Runs the app's shortcuts: type 0 ("shuffle all") plays every song shuffled, then the main screen
 * opens.
 */
public class Waveplayer_AppShortcutLauncherActivity extends MusicServiceActivity {

    @Override
    public void onServiceConnected() {
        if (getIntent().getIntExtra("com.example.musicwavejava.shortcurts", -1) == 0) {
            MusicController.setQueue(SongLoader.getAllSongs(this));
            // Turned off first when on, so that the new queue is the one shuffled.
            if (MusicController.getShuffleMode() != 0) {
                MusicController.toggleShuffle();
            }
            MusicController.toggleShuffle();
            MusicController.seekTo(0);
        }
        startActivity(new Intent(this, Waveplayer_MainActivity.class));
        finish();
    }
}
