/*
 * Base RecyclerView adapter that inflates one fixed layout for every row and passes the view to
 * createViewHolder, which subclasses override; the default returns null. getItemCount returns the
 * protected itemCount field, which subclasses set in their constructors.
 */
package com.dornezo.musicwavejava.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornezo.musicwavejava.model.Song;
import com.dornezo.musicwavejava.helper.MusicController;

import java.util.List;

public class BaseListAdapter<V extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<V> {
    private int layoutResId;
    protected int itemCount;

    BaseListAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Replaces the player queue with songs and moves to the given index, so position 2 starts the
     * third song.
     */
    public static void playSongs(List<Song> songs, int position) {
        MusicController.setQueue(songs);
        MusicController.seekTo(position);
    }

    @Override
    public void onBindViewHolder(final V viewHolder, int i) {}

    public V createViewHolder(final View view) { return null; }

    @Override
    public final V onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(layoutResId, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }
}
