/*
 * Shows one list that mixes headers, albums and songs, choosing the row type from each item's
 * runtime class: Song is 3, Playlist is 1, and anything else, including null, is a header (0).
 * Tapping an album opens its detail screen, and tapping a song plays it as a one-song queue. If an
 * interstitial is loaded it is shown first, and the action runs from onAdClosed instead.
 * selectedItem and selectedType carry the tapped item across that delay.
 */
package com.dornezo.musicwavejava.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.AppConfig;
import com.dornezo.musicwavejava.albums.Waveplayer_AlbumDetailActivity;
import com.dornezo.musicwavejava.model.Playlist;
import com.dornezo.musicwavejava.model.Song;
import com.dornezo.musicwavejava.helper.MusicController;
import com.dornezo.musicwavejava.util.MediaUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MixedListAdapter
        extends RecyclerView.Adapter {
    public final Context context;
    public List<Object> items;
    /**
     * Shared by all holders and replaced on every onCreateViewHolder call, so taps use the most
     * recently created ad.
     */
    InterstitialAd interstitialAd;
    /**
     * Row type of the last tap, read by onAdClosed to choose between opening an album and playing
     * a song.
     */
    int selectedType;
    Object selectedItem;

    public final class MixedViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView headerView;
        TextView titleView;
        TextView subtitleView;
        ImageView coverView;
        RelativeLayout parentLayout;

        /**
         * Album and song rows fill the item_song views. Header rows only set headerView, so the
         * other view fields stay null for type 0.
         */
        MixedViewHolder(View itemView, int type) {
            super(itemView);
            // Header rows also get this listener. Tapping one shows a loaded ad, but its type
            // matches no action branch.
            itemView.setOnClickListener(this);

            if (type == 1 || type == 3) {
                titleView = itemView.findViewById(butterknife.R.id.title);
                subtitleView = itemView.findViewById(R.id.subTitle);
                coverView = itemView.findViewById(R.id.cover);
                parentLayout = itemView.findViewById(R.id.parent_item_music);
            } else {
                headerView = itemView.findViewById(butterknife.R.id.title);
            }
        }

        @Override
        public void onClick(View view) {

            // The item and type are stored before any ad is shown, so onAdClosed can act on them
            // after the ad closes.
            selectedItem = items.get(getAdapterPosition());
            selectedType = getItemViewType();

            // With ads disabled the ad is never given a unit id or loaded, so taps always take the
            // direct branch.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                if (selectedType == 1) {
                    final Intent intent = new Intent(context, Waveplayer_AlbumDetailActivity.class);
                    intent.putExtra("extra_album_id", ((Playlist) selectedItem));
                    context.startActivity(intent);
                } else if (selectedType == 3) {
                    //Code for the songs
                    List<Song> songs = new ArrayList<>();
                    songs.add(((Song) selectedItem));
                    playSongs(songs);
                }
            }
        }
    }

    public MixedListAdapter(Context context, List<Object> itemArrayList) {
        this.context = context;
        this.items = itemArrayList;
    }

    /**
     * Queues only the given songs and starts at index 0; a single tapped song becomes a one-item
     * queue.
     */
    public static void playSongs(List<Song> songs) {
        MusicController.setQueue(songs);
        MusicController.seekTo(0);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item and any item that is neither a Song nor a Playlist both fall through to the
        // header type.
        if (items.get(position) != null) {
            if (items.get(position) instanceof Song) {
                return 3;
            } else if (items.get(position) instanceof Playlist) {
                return 1;
            }
        }
        return 0;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // Headers use the sub_header layout, while album and song rows share item_song.
        if (viewType == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.sub_header, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_song, parent, false);
        }
        // A new ad object is created for every holder, even when ads are off. This keeps
        // interstitialAd non-null for onClick's isLoaded check.
        interstitialAd = new InterstitialAd(context);


        if (AppConfig.adsEnabled) {
            interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial));
            // Create the adapter listener to process interstitial adapter events.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Repeats onClick's direct action for the stored selection, then loads another
                    // ad for the next tap.
                    if (selectedType == 1) {
                        final Intent intent = new Intent(context, Waveplayer_AlbumDetailActivity.class);
                        intent.putExtra("extra_album_id", ((Playlist) selectedItem));
                        context.startActivity(intent);
                    } else if (selectedType == 3) {
                        //Code for the songs
                        List<Song> songs = new ArrayList<>();
                        songs.add(((Song) selectedItem));
                        playSongs(songs);
                    }
                    loadInterstitialAd();
                }

                @Override
                public void onAdLoaded() {
                }
            });
            //Load interstitial ad
            loadInterstitialAd();
        }

        return new MixedViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MixedViewHolder viewHolder = (MixedViewHolder) holder;

        // Each case below casts the item to the class that produced its type, so these cases must
        // stay in step with getItemViewType.
        int type = getItemViewType(position);

        switch (type) {
            case 0:
                // Header text is the item's toString(), empty for a null item.
                viewHolder.headerView.setText(Objects.toString(items.get(position), ""));
                break;
            case 1:
                // Album rows show the album name, artist name and cover of the playlist's first()
                // song.
                viewHolder.titleView.setText(((Playlist) items.get(position)).first().albumName);
                viewHolder.subtitleView.setText(((Playlist) items.get(position)).first().artistName);
                RequestCreator albumArt = Picasso.get()
                        .load(MediaUtils.albumArtUri(
                                ((Playlist) items.get(position)).first().albumId))
                        .fit()
                        .centerCrop();
                albumArt.noFade();
                albumArt
                        .into(viewHolder.coverView, null);
                break;
            case 3:
                viewHolder.titleView.setText(((Song) items.get(position)).title);
                viewHolder.subtitleView.setText(((Song) items.get(position)).artistName);
                RequestCreator songArt = Picasso.get()
                        .load(MediaUtils.albumArtUri(
                                ((Song) items.get(position)).albumId))
                        .fit()
                        .centerCrop();
                songArt.noFade();
                songArt
                        .into(viewHolder.coverView, null);
                break;
        }

    }

    /**
     * Loads a request tagged with a test-device id into the current interstitialAd. Both callers
     * run only on the ads-enabled path, after setAdUnitId.
     */
    final void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public final void setItems(List<Object> items) {
        // Keeps the given list reference and refreshes the whole list.
        this.items = items;
        notifyDataSetChanged();
    }

}
