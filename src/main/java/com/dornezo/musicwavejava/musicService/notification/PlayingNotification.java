/*
 * Builds the playback notification from the attached service's current song and play state, wiring
 * the previous, play/pause and next buttons to intents that go to the service. Each call rebuilds
 * the whole RemoteViews layout and then decides how to publish it. While playing, it promotes the
 * service to the foreground; when paused, it posts through the notification manager.
 * lastPlayingState holds the previous call's state so that the change from playing to paused can
 * be detected.
 */
package com.dornezo.musicwavejava.musicService.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.model.Song;
import com.dornezo.musicwavejava.musicService.MusicService;
import com.dornezo.musicwavejava.util.BitmapUtils;

public final class PlayingNotification extends BaseNotification {

    /**
     * Intents differ only by action, which is enough for PendingIntent to keep them as separate
     * entries under the shared request code 0.
     */
    private static PendingIntent createActionIntent(Context context, String action, ComponentName component) {
        Intent intent = new Intent(action);
        intent.setComponent(component);
        return PendingIntent.getService(context, 0, intent, 0);
    }

    @Override
    public final Notification createNotification() {
        Song song = service.currentSong;
        boolean isPlaying = service.isPlaying();
        RemoteViews notificationView = new RemoteViews(service.getPackageName(), R.layout.notification);
        ComponentName serviceName = new ComponentName(service, MusicService.class);
        notificationView.setOnClickPendingIntent(R.id.action_prev, createActionIntent(service, MusicService.ACTION_PREVIOUS, serviceName));
        notificationView.setOnClickPendingIntent(R.id.action_play_pause, createActionIntent(service, MusicService.ACTION_PLAY_PAUSE, serviceName));
        notificationView.setOnClickPendingIntent(R.id.action_next, createActionIntent(service, MusicService.ACTION_NEXT, serviceName));



        // With no current song the text views keep what the layout defines, and each text is also
        // skipped on its own when it is null.
        if (song != null) {
            String artistName = song.artistName;
            String title = song.title;
            if(artistName != null) {
                notificationView.setTextViewText(butterknife.R.id.title, song.artistName);
            }
            if(title != null) {
                notificationView.setTextViewText(butterknife.R.id.text, song.title);

            }

        }

        notificationView.setImageViewBitmap(R.id.action_play_pause, BitmapUtils.createBitmap(BitmapUtils.getDrawable(service, service.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play), 1.5f));

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service, "playing_notification").setSmallIcon(R.drawable.ic_music_circle);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setContent(notificationView);
        notificationBuilder.setOngoing(isPlaying);
        Notification notification = notificationBuilder.build();
        int isPlayingNew = service.isPlaying() ? 1 : 0; // 1 while playing, 0 otherwise
        // Leaves the foreground when playback goes from playing to paused; passing false keeps
        // the notification shown.
        if (lastPlayingState == 1 && isPlayingNew == 0) {
            service.stopForeground(false);
        }

        // Both branches use id 1, so the foreground notification and the paused one replace each
        // other instead of stacking. For example, going from playing to paused calls
        // stopForeground(false) and then notify(1, ...), which leaves a dismissible notification
        // because setOngoing received false.
        if (isPlayingNew != 0) {
            service.startForeground(1, notification);
        } else {
            notificationManager.notify(1, notification);
        }
        lastPlayingState = isPlayingNew;

        return notification;
    }
}
