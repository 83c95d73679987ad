/*
 * Shows all albums in a list. The first time a view is created, a thread loads every song, groups
 * the songs into albums and posts the result to the view model's live data. Each view then
 * observes that live data and sets a new adapter whenever a list arrives. Because the list lives
 * in the view model, a recreated view gets the stored albums without another load. The toolbar
 * menu opens search or the equalizer.
 */
package com.dornezo.musicwavejava.albums;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.BaseAppActivity;
import com.dornezo.musicwavejava.adapter.AlbumAdapter;
import com.dornezo.musicwavejava.loader.AlbumGrouper;
import com.dornezo.musicwavejava.loader.SongLoader;
import com.dornezo.musicwavejava.model.Playlist;
import com.dornezo.musicwavejava.helper.Navigator;
import com.dornezo.musicwavejava.model2.AlbumModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public class FragmentAlbums extends BaseAppActivity {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerViewAlbums;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets
     * recyclerViewAlbums back to null.
     */
    private Unbinder unbinder;
    AlbumsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_recycler_view, viewGroup, false);
        this.setHasOptionsMenu(true);
        this.unbinder = ButterKnife.bind(this, view);
        // The view model comes from a provider scoped to this object, so a recreated view gets the
        // same instance with any albums already posted.
        viewModel = ViewModelProviders.of(this).get(AlbumsViewModel.class);
        AlbumsViewModel model = viewModel;
        // getActivity must be attached here; requireNonNull throws NullPointerException otherwise.
        Application application = Objects.requireNonNull(getActivity()).getApplication();
        model.repository = new AlbumModel(new WeakReference<>(application).get());
        // the album list is loaded only once per view model
        if (model.albums == null) {
            model.albums = new MutableLiveData<>();
            AlbumModel repository = model.repository;
            // The callback uses postValue because it runs on the loader thread, and LiveData only
            // allows setValue on the main thread.
            AlbumModel.AlbumsCallback callback = loaded -> model.albums.postValue(loaded);
            // Reads and groups every song on a background thread; the list reaches the view
            // through the live data on the main thread.
            new Thread(() -> {
                // The grouped list is kept on the repository as well as being passed to the
                // callback.
                repository.albums = AlbumGrouper.getAlbums(SongLoader.getAllSongs(repository.context));
                callback.onAlbumsLoaded(repository.albums);
            }).start();
        }
        // Each new view registers bindAlbums for its own lifetime, with this fragment as the first
        // argument.
        model.albums.observe(getViewLifecycleOwner(), albums -> bindAlbums(this, albums));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    /**
     * Each emitted list gets a fresh AlbumAdapter, which replaces the previous adapter; a null
     * list leaves the current adapter in place.
     */
    private static void bindAlbums(FragmentAlbums fragmentAlbums, List<Playlist> albums) {
        if (albums != null) {
            fragmentAlbums.recyclerViewAlbums.setAdapter(new AlbumAdapter(albums, fragmentAlbums.getActivity()));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only search and equalizer return true; any other item returns false, so other handlers
        // may still take it.
        if (id == R.id.search) {
            Navigator.openSearch(getActivity());
            return true;
        } else if (id == R.id.equalizer) {
            Navigator.openEqualizer(Objects.requireNonNull(getActivity()));
            return true;
        }
        return false;
    }
}
