/*
 * Keeps the state shared by playback notifications: the owning service, the system notification
 * manager, and the last playing state that subclasses compare against. attachService must run
 * before createNotification because subclasses read the service and manager it stores.
 */
package com.dornezo.musicwavejava.musicService.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.musicService.MusicService;

public abstract class BaseNotification {
    int lastPlayingState = 0; // 1 while playing, 0 otherwise
    MusicService service;
    NotificationManager notificationManager;

    public abstract Notification createNotification();

    @SuppressLint("WrongConstant")
    public final synchronized void attachService(MusicService service) {
        this.service = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            if (notificationManager.getNotificationChannel("playing_notification") == null) {
                // The channel is created only when it is missing, so repeated attachService calls
                // keep the existing one; low importance with lights and vibration off keeps it
                // quiet.
                NotificationChannel channel = new NotificationChannel("playing_notification", this.service.getString(R.string.playing_notification_name), NotificationManager.IMPORTANCE_LOW);
                channel.setDescription(this.service.getString(R.string.playing_notification_description));
                channel.enableLights(false);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
