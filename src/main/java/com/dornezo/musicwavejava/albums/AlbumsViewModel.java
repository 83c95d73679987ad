/*
 * Holds the album list as live data together with the album model that loads it, so both outlive a
 * recreated fragment view.
 */
package com.dornezo.musicwavejava.albums;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dornezo.musicwavejava.model.Playlist;
import com.dornezo.musicwavejava.model2.AlbumModel;

import java.util.List;

public class AlbumsViewModel extends ViewModel {
    MutableLiveData<List<Playlist>> albums;
    AlbumModel repository;
}
