/*
 * Binds the appbar, tabLayout, toolbar and viewPager fields of a MainFragmentNavigation to views
 * found by id under a root view, and clears them again on unbind. findRequiredViewAsType throws if
 * a view is missing or has another type, so the layout must contain all four ids.
 */
package com.dornezo.musicwavejava;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.listenmusic.waveplayer.R;

public class MainFragmentNavigation_ViewBinding implements Unbinder {
  private MainFragmentNavigation target;

  public MainFragmentNavigation_ViewBinding(MainFragmentNavigation target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainFragmentNavigation target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.viewPager = null;
  }
}
