package com.dornezo.musicwavejava;

/**
 * Events of the playback service, passed on by MusicServiceActivity to its listeners.
 */
public interface MusicServiceListener {
    void onPlaybackStarted();

    void onPlaybackStopped();

    void onSongChanged();

    void onProgressChanged();

    void onQueueChanged();

    void onPlayerError();
}
