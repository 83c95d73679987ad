/*
 * Polls MusicController and reports position and duration to a listener, rescheduling itself. One
 * scheduleUpdate call starts the loop, and each handled message queues the next, so updates
 * continue until type-1 messages are removed.
 */
package com.dornezo.musicwavejava.helper;

import android.os.Handler;
import android.os.Message;

public final class ProgressHandler extends Handler {
    public interface ProgressListener {
        void onProgress(int position, int duration);
    }

    private ProgressListener listener;
    private int idleDelay = 500; //500 millisec
    private int playingInterval = 1000;


    public ProgressHandler(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Pending type-1 messages are removed first, so at most one update is queued and repeated
     * calls do not multiply the polling.
     */
    public void scheduleUpdate(long initialDelay) {
        final Message message = obtainMessage(1);
        removeMessages(1);
        sendMessageDelayed(message, initialDelay);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                int pos = MusicController.getPosition();
                listener.onProgress(pos, MusicController.getDuration());

                // while playing, wake up at the next full interval of the position
                int delay = !MusicController.isPlaying()
                        ? idleDelay
                        : Math.max(20, playingInterval - pos % playingInterval);

                // Example: playing at position 2350 gives 1000 - 350 = 650 ms, and at 2995 the 5
                // ms result is raised to 20.
                scheduleUpdate(delay);

                break;
            }
        }
    }
}
