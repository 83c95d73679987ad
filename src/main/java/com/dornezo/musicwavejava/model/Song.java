/*
 * Immutable song record passed between Android components as a Parcelable. writeToParcel writes
 * the eleven fields in a fixed order and the Parcel constructor reads them back in the same order.
 * A Parcel carries no field names, so any change to one side must be mirrored in the other, or
 * values land in the wrong fields.
 */
package com.dornezo.musicwavejava.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Song implements Parcelable {
    /**
     * Placeholder for no song, with -1 for every number and an empty string for every text.
     * MusicController and Playlist return it instead of null.
     */
    public static final Song EMPTY = new Song(-1, "",
            -1, -1, -1, "", -1,
            -1, /*album*/ "", -1, "");

    public final int id;
    public final String title;
    public final int albumId;
    public final int artistId;
    public final long dateModified;
    public final String data;
    public final long duration;

    public final int trackNumber;
    public final String albumName;
    public final String artistName;
    public final int year;

    /**
     * The argument order differs from the field order at the end: year comes before artistName.
     */
    public Song(int id, String title, int albumId, int artistId, long dateModified,
                String data, long duration,
                int trackNumber, String albumName, int year, String artistName) {
        this.id = id;
        this.title = title;
        this.albumId = albumId;
        this.artistId = artistId;
        this.dateModified = dateModified;
        this.data = data;
        this.duration = duration;
        this.trackNumber = trackNumber;
        this.albumName = albumName;
        this.year = year;
        this.artistName = artistName;


    }

    protected Song(Parcel in) {
        id = in.readInt();
        title = in.readString();
        albumId = in.readInt();
        artistId = in.readInt();
        dateModified = in.readLong();
        data = in.readString();
        duration = in.readLong();
        trackNumber = in.readInt();
        albumName = in.readString();
        year = in.readInt();
        artistName = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding a Song or a Song array from a
     * Parcel.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    /**
     * Returns 0 because a Song carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(albumId);
        dest.writeInt(artistId);
        dest.writeLong(dateModified);
        dest.writeString(data);
        dest.writeLong(duration);
        dest.writeInt(trackNumber);
        dest.writeString(albumName);
        dest.writeInt(year);
        dest.writeString(artistName);
    }


}
