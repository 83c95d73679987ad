package com.dornezo.musicwavejava.loader;

import com.dornezo.musicwavejava.model.Playlist;
import com.dornezo.musicwavejava.model.Song;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups songs into one Playlist per album id, albums and songs in the order they come.
 */
public final class AlbumGrouper {
    public static List<Playlist> getAlbums(List<Song> songs) {
        Map<Integer, Playlist> albums = new LinkedHashMap<>();
        for (Song song : songs) {
            Playlist album = albums.get(song.albumId);
            if (album == null) {
                album = new Playlist();
                albums.put(song.albumId, album);
            }
            album.songs.add(song);
        }
        return new ArrayList<>(albums.values());
    }
}
