/*
 * Binds FragmentDetailAlbum's four public view fields to views in the inflated layout, matching
 * each by id and type. unbind sets all four back to null. The fragment creates the binding through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, so the fields hold views
 * only between those two calls.
 */
package com.dornezo.musicwavejava.albums;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.listenmusic.waveplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentDetailAlbum_ViewBinding implements Unbinder {
    private FragmentDetailAlbum target;

    public FragmentDetailAlbum_ViewBinding(FragmentDetailAlbum target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, so a layout
        // change fails here instead of at first use.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", CircleImageView.class);
        target.recyclerViewSongs = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewSongs'", RecyclerView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentDetailAlbum target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // succeeding again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.recyclerViewSongs = null;
        target.subTitle = null;
        target.title = null;
    }
}
