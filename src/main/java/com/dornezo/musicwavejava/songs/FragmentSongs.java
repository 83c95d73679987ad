package com.dornezo.musicwavejava.songs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornezo.musicwavejava.BaseAppActivity;
import com.dornezo.musicwavejava.adapter.TrackAdapter;
import com.dornezo.musicwavejava.loader.SongLoader;
import com.dornezo.musicwavejava.model.Song;
import com.listenmusic.waveplayer.R;

import java.util.List;

/**
 * Lists every song on the device; a tap plays the list from that song.
 */
public class FragmentSongs extends BaseAppActivity {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        Context context = requireContext();
        // Reads the songs on a background thread, as FragmentAlbums does, and lists them on the
        // main thread.
        new Thread(() -> {
            List<Song> songs = SongLoader.getAllSongs(context);
            recyclerView.post(() -> recyclerView.setAdapter(new TrackAdapter(songs, context)));
        }).start();
        return view;
    }
}
