package com.dornezo.musicwavejava.songs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornezo.musicwavejava.BaseAppActivity;
import com.dornezo.musicwavejava.adapter.TrackAdapter;
import com.dornezo.musicwavejava.loader.SongLoader;
import com.listenmusic.waveplayer.R;

/**
 * Lists every song on the device; a tap plays the list from that song.
 */
public class FragmentSongs extends BaseAppActivity {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(new TrackAdapter(SongLoader.getAllSongs(requireContext()), requireContext()));
        return view;
    }
}
