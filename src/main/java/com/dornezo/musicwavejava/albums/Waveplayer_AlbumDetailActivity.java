/*
 * Hosts the album detail screen inside the sliding music panel. getContentView inflates the drawer
 * layout and adds the panel view to its content container. initFragments adds a
 * FragmentDetailAlbum that receives the launching intent's extras as its arguments. Pressing back
 * collapses an expanded panel or finishes the activity once the back stack is empty.
 */
package com.dornezo.musicwavejava.albums;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.listenmusic.waveplayer.R;
import com.dornezo.musicwavejava.SlidingMusicPanelActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class Waveplayer_AlbumDetailActivity extends SlidingMusicPanelActivity {
    /**
     * Set in initFragments and read in onBackPressed, so initFragments must run before any back
     * press.
     */
    private FragmentManager fragmentManager;

    @Override
    public final void initFragments() {
        fragmentManager = getSupportFragmentManager();
        FragmentDetailAlbum fragment = new FragmentDetailAlbum();
        // Passing the extras on hands the fragment the album parcelable that it reads from its
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        fragmentManager
                .beginTransaction()
                .add(R.id.content, fragment)
                .commit();
    }

    @Override
    public final View getContentView() {
        View contentView = this.getLayoutInflater().inflate(R.layout.waveplayer_activity_main_drawer_layout, null);
        ViewGroup group = contentView.findViewById(R.id.drawer_content_container);
        group.addView(this.createPanelView());
        return contentView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first. After it, an expanded panel is collapsed, and
        // otherwise the activity finishes once no back-stack entries remain.
        if (this.slidingLayout != null && this.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            if (this.fragmentManager.getBackStackEntryCount() == 0) {
                this.finish();
            }
        }
    }
}
