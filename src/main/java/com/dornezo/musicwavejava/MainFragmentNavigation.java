/*
 * Builds the main screen's content each time the view is created. It inflates the layout, binds
 * its views, makes the toolbar the host activity's action bar and fills the pager with two tab
 * pages whose titles the tab strip shows. The bindings made in onCreateView are released in
 * onDestroyView, so the view fields are only usable between those two calls.
 */
package com.dornezo.musicwavejava;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dornezo.musicwavejava.albums.FragmentAlbums;
import com.dornezo.musicwavejava.songs.FragmentSongs;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.listenmusic.waveplayer.R;

/**
 * The main screen's content: the toolbar as the activity's action bar, and two tabs, Songs and
 * Albums, in a pager.
 */
public class MainFragmentNavigation extends Fragment {
    public AppBarLayout appbar;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_navigation, container, false);
        // Fills the view fields from the inflated layout; this must happen before toolbar,
        // viewPager and tabLayout are used below.
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        // The child fragment manager keeps the two pages nested in this fragment's lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FragmentSongs() : new FragmentAlbums();
            }

            @Override
            public int getCount() {
                // Must match the two cases of getItem and getPageTitle: position 0 is Songs and
                // any other position is Albums.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_songs : R.string.tab_albums);
            }
        });
        // Creates one tab per page, titled from getPageTitle, and keeps tab selection and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
