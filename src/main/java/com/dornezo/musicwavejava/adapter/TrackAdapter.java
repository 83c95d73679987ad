/*
 * Lists songs with title, artist and cover art; tapping a row plays the whole list from that row.
 * When ads are enabled and an interstitial is loaded, the tap shows it first. Playback then starts
 * from onAdClosed using selectedPosition, and the next ad is loaded. With ads disabled, or while
 * no ad is loaded, the tap plays at once.
 */
package com.dornezo.musicwavejava.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.AppConfig;
import com.dornezo.musicwavejava.model.Song;
import com.dornezo.musicwavejava.util.MediaUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public final class TrackAdapter
        extends BaseListAdapter<TrackAdapter.TrackViewHolder> {

    final class TrackViewHolder
            extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subtitleView;
        ImageView coverView;
        RelativeLayout parentLayout;

        TrackViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(butterknife.R.id.title);
            subtitleView = itemView.findViewById(R.id.subTitle);
            coverView = itemView.findViewById(R.id.cover);
            parentLayout = itemView.findViewById(R.id.parent_item_music);
        }
    }

    List<Song> tracks;
    private final Context context;
    InterstitialAd interstitialAd;
    /**
     * Row index that onAdClosed plays from. The click handler sets it just before showing the ad,
     * but every bind also overwrites it.
     */
    int selectedPosition;

    public TrackAdapter(List<Song> songs, Context context) {
        super(R.layout.item_song);
        this.context = context;
        tracks = songs;
        // The count is taken once from the list size, so later list changes do not change
        // getItemCount.
        itemCount = songs.size();
    }


    @Override
    public TrackViewHolder createViewHolder(final View view) {

        final TrackViewHolder viewHolder =
                new TrackViewHolder(view);

        // Created for every holder and replacing the shared field, so clicks and the close
        // callback use the latest ad. Creating it even with ads off keeps the isLoaded check from
        // meeting null.
        interstitialAd = new InterstitialAd(context);

        if (AppConfig.adsEnabled) {
            interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial));
            // Create the adapter listener to process interstitial adapter events.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Plays the full list from the stored row: a tap on row 2 queues all tracks
                    // and seeks to index 2. It then loads another ad.
                    playSongs(tracks, selectedPosition);
                    loadInterstitialAd();
                }

                @Override
                public void onAdLoaded() {
                }
            });
            //Load interstitial ad
            loadInterstitialAd();
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TrackViewHolder viewHolder, final int position) {

        selectedPosition = position;

        viewHolder.titleView.setText(tracks.get(position).title);
        viewHolder.subtitleView.setText(tracks.get(position).artistName);

        viewHolder.parentLayout.setOnClickListener(
                view -> {
                    // Playback starts once the ad is closed
                    selectedPosition = position;
                    // This stays false when ads are disabled, because no unit id is set and
                    // nothing is loaded.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        playSongs(tracks, position);
                    }
                });
        RequestCreator requestCreator = Picasso.get()
                .load(MediaUtils.albumArtUri(
                        tracks.get(position).albumId))
                .fit()
                .centerCrop();
        requestCreator.noFade();
        requestCreator
                .into(viewHolder.coverView, null);
    }

    /**
     * Loads a request tagged with a test-device id into the current interstitialAd. It is called
     * only on the ads-enabled path, after setAdUnitId.
     */
    final void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }
}
