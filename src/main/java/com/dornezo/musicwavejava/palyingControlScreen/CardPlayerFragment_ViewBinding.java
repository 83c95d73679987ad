/*
 * Binds a CardPlayerFragment's artist, title, cover and layout views from the given root view, and
 * clears those fields again on unbind.
 */
package com.dornezo.musicwavejava.palyingControlScreen;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.listenmusic.waveplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardPlayerFragment_ViewBinding implements Unbinder {
  private CardPlayerFragment target;

  public CardPlayerFragment_ViewBinding(CardPlayerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view has another type, and the
    // quoted field name appears in that error.
    target.artistNameText = Utils.findRequiredViewAsType(source, R.id.artistName, "field 'artistNameText'", TextView.class);
    target.coverAnimation = Utils.findRequiredViewAsType(source, R.id.coverAnimation, "field 'coverAnimation'", CircleImageView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverView'", CircleImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.layoutCover, "field 'relativeLayout'", RelativeLayout.class);
    target.songTitleText = Utils.findRequiredViewAsType(source, R.id.songTitle, "field 'songTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    CardPlayerFragment target = this.target;
    // A second unbind throws because the first one set target to null; the fields are then nulled
    // so the fragment drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistNameText = null;
    target.coverAnimation = null;
    target.coverView = null;
    target.relativeLayout = null;
    target.songTitleText = null;
  }
}
