/*
 * Connects FragmentAlbums to its inflated layout by looking up the recycler view by id and type
 * and storing it in the fragment's public field. The fragment gets it through ButterKnife.bind and
 * calls unbind when its view is destroyed.
 */
package com.dornezo.musicwavejava.albums;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.listenmusic.waveplayer.R;

/**
 * Fills recyclerViewAlbums from the inflated view. unbind clears it so the fragment keeps no view
 * after onDestroyView.
 */
public class FragmentAlbums_ViewBinding implements Unbinder {
    private FragmentAlbums target;

    public FragmentAlbums_ViewBinding(FragmentAlbums target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or the view is not
        // a RecyclerView, so a mismatched layout fails at bind time.
        target.recyclerViewAlbums = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewAlbums'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentAlbums target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewAlbums = null;
    }
}
