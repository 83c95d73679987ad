/*
 * Base fragment that receives music-service callbacks through empty MusicServiceListener methods
 * that subclasses may override; onPlaybackStopped is final and cannot be overridden. The host
 * activity must be a MusicServiceActivity. The fragment adds itself to that activity's
 * musicServiceListeners in onViewCreated and removes itself in onDestroyView.
 */
package com.dornezo.musicwavejava;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class MusicServiceFragment  extends Fragment
        implements MusicServiceListener {
    private MusicServiceActivity activity;

    @Override
    public void onPlaybackStarted() {}

    @Override
    public final void onPlaybackStopped() {}

    @Override
    public void onSongChanged() {}

    @Override
    public void onProgressChanged() {}

    @Override
    public void onQueueChanged() {}

    @Override
    public void onPlayerError() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is rethrown as a RuntimeException naming the context's class, so
            // attaching to any other host fails at once.
            activity = (MusicServiceActivity) context;
        } catch (ClassCastException castException) {
            String currentClassName = context.getClass().getSimpleName();
            String activityClassName = MusicServiceActivity.class.getSimpleName();
            final String errorMessage =
                    currentClassName + " must be an instance of " + activityClassName;

            throw new RuntimeException(errorMessage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs before onDetach clears the activity, so the reference is still set here.
        activity.musicServiceListeners.remove(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.musicServiceListeners.add(this);
    }
}
