/*
 * Holds the icon, name and two layout containers of one inflated ad list item, looked up once by
 * id in the constructor, so binding code reads these fields instead of searching the view on every
 * bind.
 */
package com.dornezo.musicwavejava;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.listenmusic.waveplayer.R;

public final class AppCardViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView name;
    public RelativeLayout card;
    public RelativeLayout adLayout;

    public AppCardViewHolder(View view) {
        super(view);

        icon = (ImageView) view.findViewById(R.id.appicon);
        name = (TextView) view.findViewById(R.id.appname);
        card = (RelativeLayout) view.findViewById(R.id.rel_cardList);
        adLayout = (RelativeLayout) view.findViewById(R.id.ll_adl);
    }
}
