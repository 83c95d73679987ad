/*
 * Shows albums (Playlist objects) as rows with the first song's album name, a track count and
 * circular cover art, and opens an album detail screen on tap. If an interstitial is loaded, a tap
 * shows it first and the album opens from the dismiss callback. selectedPosition remembers which
 * row was tapped until then. Without a loaded ad the album opens at once.
 */
package com.dornezo.musicwavejava.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.albums.Waveplayer_AlbumDetailActivity;
import com.dornezo.musicwavejava.model.Playlist;
import com.dornezo.musicwavejava.util.MediaUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class AlbumAdapter
        extends BaseListAdapter<AlbumAdapter.AlbumViewHolder> {
    List<Playlist> albums;
    /**
     * Row index read by onInterstitialDismissed to pick the album. Each tap sets it, but every
     * bind also overwrites it with the bound row.
     */
    int selectedPosition;
    private Activity activity;
    InterstitialAd interstitialAd;

    final class AlbumViewHolder
            extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView trackCountView;
        CircleImageView coverView;
        RelativeLayout parentLayout;

        AlbumViewHolder(View view) {
            super(view);
            titleView = view.findViewById(butterknife.R.id.title);
            trackCountView = view.findViewById(R.id.subTitle);
            coverView = view.findViewById(R.id.cover);
            parentLayout = view.findViewById(R.id.parent_item_music);
        }
    }

    public AlbumAdapter(List<Playlist> albums, Activity activity) {
        super(R.layout.item_song);
        this.albums = albums;
        // The count is taken once here, so later changes to albums do not change getItemCount.
        itemCount = albums.size();
        this.activity = activity;
    }

    @Override
    public AlbumViewHolder createViewHolder(View view) {
        final AlbumViewHolder viewHolder = new AlbumViewHolder(view);

        // Each new view holder replaces the shared interstitialAd field, so taps on any row use
        // whichever ad was created last.
        interstitialAd = new InterstitialAd(activity, "YOUR_FACEBOOK_ALBUM_PLACEMENT_ID");
        try {
            // Set listeners for the Interstitial Ad
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Opens the album recorded at tap time, then loads another ad for the next
                    // tap.
                    openAlbum(albums.get(selectedPosition));
                    // Load the interstitial ad
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Exceptions from the listener setup or the load are swallowed and the holder is still
            // returned. A tap opens the album directly whenever isAdLoaded is not true.
            interstitialAd.loadAd();

        } catch (Exception e) {}

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder viewHolder, final int position) {
        selectedPosition = position;
        // The title is the album name of the playlist's first() song, so each playlist is expected
        // to have one.
        viewHolder.titleView.setText(albums.get(position).first().albumName);
        viewHolder.parentLayout.setOnClickListener(
                view -> {
                    // The album is opened once the ad is dismissed
                    selectedPosition = position;
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        openAlbum(albums.get(position));
                    }
                });
        // Counts the playlist's songs; a playlist of 5 songs shows "Tracks(5)".
        viewHolder.trackCountView.setText("Tracks(" + albums.get(position).songs.size() + ")");
        // Cover art is keyed by the album id of the playlist's first() song.
        RequestCreator requestCreator = Picasso.get()
                .load(MediaUtils.albumArtUri(
                        albums.get(position).first().albumId))
                .fit()
                .centerCrop();
        // noFade turns off Picasso's fade-in. The null callback means load success or failure is
        // not observed.
        requestCreator.noFade();
        requestCreator
                .into(viewHolder.coverView, null);
    }

    public final void openAlbum(Playlist album) {
        final Intent intent = new Intent(activity, Waveplayer_AlbumDetailActivity.class);
        // The whole Playlist travels as an extra under extra_album_id, so Playlist must be a type
        // putExtra accepts, such as Serializable or Parcelable.
        intent.putExtra("extra_album_id", album);
        activity.startActivity(intent);
    }

}
