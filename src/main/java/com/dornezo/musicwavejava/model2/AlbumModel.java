package com.dornezo.musicwavejava.model2;

import android.content.Context;

import com.dornezo.musicwavejava.model.Playlist;

import java.util.List;

/**
 * Holds the albums loaded for one screen and the context they are read with.
 */
public final class AlbumModel {
    public final Context context;
    public List<Playlist> albums;

    public AlbumModel(Context context) {
        this.context = context;
    }

    public interface AlbumsCallback {
        void onAlbumsLoaded(List<Playlist> albums);
    }
}
