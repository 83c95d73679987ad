/*
 * Lists songs with their title and formatted duration, using the item_album layout. Tapping a row
 * replaces the player queue with the whole list and starts at that row. This adapter shows no ads
 * and no cover art.
 */
package com.dornezo.musicwavejava.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.model.Song;
import com.dornezo.musicwavejava.util.MediaUtils;

import java.util.List;

public final class SongAdapter
        extends BaseListAdapter<SongAdapter.SongViewHolder> {

    List<Song> songs;

    final class SongViewHolder
            extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView durationView;
        LinearLayout parentLayout;

        SongViewHolder(View view) {
            super(view);
            titleView = view.findViewById(butterknife.R.id.title);
            durationView = view.findViewById(R.id.clock);
            parentLayout = view.findViewById(R.id.parent_item_music);
        }
    }

    public SongAdapter(List<Song> songs) {
        super(R.layout.item_album);
        this.songs = songs;
        // The row count is fixed here from songs.size(), so later list changes are not reflected.
        itemCount = songs.size();
    }

    @Override
    public SongViewHolder createViewHolder(View itemView) {
        return new SongViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SongViewHolder viewHolder, final int position) {
        viewHolder.titleView.setText(songs.get(position).title);
        // The lambda captures this row's position, so tapping the fourth row queues all songs and
        // seeks to index 3.
        viewHolder.parentLayout.setOnClickListener(
                view -> playSongs(songs, position));
        // The duration text is formatted from the song's duration.
        viewHolder.durationView.setText(
                MediaUtils.formatDuration(
                        songs.get(position).duration));
    }


}
