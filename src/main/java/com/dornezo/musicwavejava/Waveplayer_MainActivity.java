/*
 * Main player screen built on SlidingMusicPanelActivity: getContentView inflates the drawer layout
 * and places the superclass's panel view inside drawer_content_container, and initFragments adds
 * MainFragmentNavigation to R.id.content. Back runs the default handling first, then collapses an
 * expanded panel or finishes the screen when the fragment back stack is empty.
 */
package com.dornezo.musicwavejava;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.listenmusic.waveplayer.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class Waveplayer_MainActivity extends SlidingMusicPanelActivity {
   FragmentManager fragmentManager;
    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.waveplayer_activity_main_drawer_layout, null);
        ViewGroup container = (ViewGroup) view.findViewById(R.id.drawer_content_container);
        container.addView(createPanelView());
        return view;
    }

    /**
     * Uses add with no addToBackStack, so this first fragment does not count toward the back stack
     * entries checked in onBackPressed.
     */
    @Override
    public final void initFragments() {
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.content, new MainFragmentNavigation())
                .commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (fragmentManager == null || fragmentManager.getBackStackEntryCount() == 0) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
