/*
 * Loads all songs and groups them by album once, when the screen is created, then searches those
 * in-memory lists each time the text changes. The result is one flat list handed to
 * MixedListAdapter: a Songs header string followed by matching Song objects, then an Albums header
 * followed by matching Playlist objects. A section and its header are left out when the section
 * has no matches.
 */
package com.dornezo.musicwavejava.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dornezo.musicwavejava.MusicServiceActivity;
import com.dornezo.musicwavejava.adapter.MixedListAdapter;
import com.dornezo.musicwavejava.loader.AlbumGrouper;
import com.dornezo.musicwavejava.loader.SongLoader;
import com.dornezo.musicwavejava.model.Playlist;
import com.dornezo.musicwavejava.model.Song;
import com.listenmusic.waveplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the device's songs as the user types: a header and the songs whose title holds the
 * text, then a header and the albums whose name or one of whose songs matches.
 */
public class Waveplayer_SearchResultsActivity extends MusicServiceActivity {
    private List<Song> songs;
    private List<Playlist> albums;
    private MixedListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Read on the calling thread when the screen is created; music added to the device later
        // is not seen until the screen is created again.
        songs = SongLoader.getAllSongs(this);
        albums = AlbumGrouper.getAlbums(songs);
        adapter = new MixedListAdapter(this, new ArrayList<>());
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(adapter);
        ((EditText) findViewById(R.id.search_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the whole result on every edit and replaces the adapter's items.
                adapter.setItems(search(s.toString()));
            }
        });
    }

    private List<Object> search(String text) {
        List<Object> items = new ArrayList<>();
        // Both the query and the values it is compared with are lowercased with Locale.ROOT, so
        // matching ignores case; the query is also trimmed. Blank text gives an empty list, which
        // clears the results.
        String query = text.trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            return items;
        }
        List<Song> matchingSongs = new ArrayList<>();
        for (Song song : songs) {
            if (matches(song.title, query)) matchingSongs.add(song);
        }
        List<Playlist> matchingAlbums = new ArrayList<>();
        for (Playlist album : albums) {
            // An album matches on the album name of its first song, or when any of its songs
            // matched by title. For example, the query "rain" matches a song titled "Rain Song"
            // and so also lists that song's album, whatever the album is called.
            boolean match = matches(album.first().albumName, query);
            for (Song song : album.songs) match |= matchingSongs.contains(song);
            if (match) matchingAlbums.add(album);
        }
        if (!matchingSongs.isEmpty()) {
            items.add(getString(R.string.tab_songs));
            items.addAll(matchingSongs);
        }
        if (!matchingAlbums.isEmpty()) {
            items.add(getString(R.string.tab_albums));
            items.addAll(matchingAlbums);
        }
        return items;
    }

    private static boolean matches(String value, String query) {
        // A null title or album name never matches.
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }
}
