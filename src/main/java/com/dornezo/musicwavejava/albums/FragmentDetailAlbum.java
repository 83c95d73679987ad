/*
 * Shows one album's header and its songs. It reads an album Playlist passed as a parcelable
 * argument, takes the title and subtitle from first(), and fills the list with a SongAdapter over
 * the album's songs. The cover art loads asynchronously with Picasso, and a music-note drawable
 * becomes the cover's background if loading fails. The bound views are released in onDestroyView.
 */
package com.dornezo.musicwavejava.albums;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.BaseAppActivity;
import com.dornezo.musicwavejava.adapter.SongAdapter;
import com.dornezo.musicwavejava.model.Playlist;
import com.dornezo.musicwavejava.util.BitmapUtils;
import com.dornezo.musicwavejava.util.MediaUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class FragmentDetailAlbum extends BaseAppActivity {
    @BindView(R.id.cover)
    public CircleImageView cover;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerViewSongs;
    @BindView(R.id.subTitle)
    public TextView subTitle;
    @BindView(R.id.title)
    public TextView title;
    private Unbinder unbinder;
    private Playlist album;

    public FragmentDetailAlbum() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_album_detail, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, view);

        // getArguments must not be null. If no album is stored under this key, the title,
        // subtitle, list and cover are all left unset.
        album = getArguments().getParcelable("extra_album_id");
        if (album != null) {
            // The album and artist names both come from the Song returned by first().
            this.title.setText(album.first().albumName);
            this.subTitle.setText(album.first().artistName);
            this.recyclerViewSongs.setAdapter(new SongAdapter(album.songs));

            // The art URI is built from the album id. The Target callbacks run later, once Picasso
            // finishes or fails the load.
            Picasso.get().load(MediaUtils.albumArtUri(album.first().albumId))
                    .into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            cover.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // On failure the fallback drawable is set as the background rather
                            // than as the image. The fragment must still be attached, or
                            // requireNonNull throws.
                            cover.setBackground(BitmapUtils.getDrawable(Objects.requireNonNull(FragmentDetailAlbum.this.getActivity()), R.drawable.ic_music_note));
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }
}
