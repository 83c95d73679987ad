/*
 * Navigation helpers that open the system audio-effect panel for the current playback session or
 * start the search results screen.
 */
package com.dornezo.musicwavejava.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.widget.Toast;

import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.search.Waveplayer_SearchResultsActivity;

public final class Navigator {
    public static void openEqualizer(Activity activity) {
        final int sessionId = MusicController.getAudioSessionId();
        // With no bound service the session id is -1, which equals AudioEffect.ERROR, so a long
        // toast is shown instead of the panel.
        if (sessionId != AudioEffect.ERROR) {
            try {
                Intent eqintent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                eqintent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
                eqintent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
                // If no app on the device offers the audio-effect panel, this throws
                // ActivityNotFoundException and a short toast is shown.
                activity.startActivityForResult(eqintent, 0);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_equalizer),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_audio_ID),
                    Toast.LENGTH_LONG).show();
        }
    }

    public static void openSearch(Activity activity) {
        Intent searchIntent = new Intent(activity, Waveplayer_SearchResultsActivity.class);
        activity.startActivity(searchIntent);
    }
}
