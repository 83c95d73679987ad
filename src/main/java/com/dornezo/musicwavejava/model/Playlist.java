/*
 * Parcelable list of songs. writeToParcel writes them as typed Song entries and the Parcel
 * constructor reads them back through Song.CREATOR, so both sides must stay in step.
 */
package com.dornezo.musicwavejava.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class Playlist implements Parcelable {
    public final List<Song> songs;

    protected Playlist(Parcel in) {
        songs = in.createTypedArrayList(Song.CREATOR);
    }

    public Playlist() {
        songs = new ArrayList<>();
    }

    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };

    public Song first() {

        // An empty playlist yields the shared Song.EMPTY placeholder instead of throwing.
        if (songs.isEmpty()) {
            return Song.EMPTY;
        }
        return songs.get(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(songs);
    }
}
