/*
 * Click listener that pauses when MusicController reports playing and otherwise asks it to play.
 */
package com.dornezo.musicwavejava.helper;

import android.view.View;

public final class PlayPauseListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (MusicController.isPlaying()) {
            MusicController.pause();
        } else {
            MusicController.play();
        }
    }
}
