/*
 * Routes clicks and long clicks on a RecyclerView's child views to position-based callbacks. The
 * from method reuses the instance stored in the RecyclerView's tag or creates one; the constructor
 * stores the new instance there and registers an attach listener. As each child attaches, the
 * shared click and long-click listeners are set on it if the matching callback field is non-null
 * at that moment. The click listener maps the tapped view back to its adapter position through the
 * RecyclerView.
 */
package com.dornezo.musicwavejava;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.listenmusic.waveplayer.R;

public final class ItemClickSupport {
    final RecyclerView recyclerView;

    OnItemClickListener clickListener;
    ItemClickSupport.OnItemLongClickListener longClickListener;

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (clickListener != null) {

                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item's
                // position awaits an update, and that value is passed on unchanged.
                clickListener.onItemClick(holder.getAdapterPosition());
            }


        }
    };

    View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View view) {

                if (longClickListener != null){

                    return longClickListener.onItemLongClick();
                }else{return false;}

        }
    };

    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewAttachedToWindow(View view) {
            if (clickListener != null){


                // Callback fields are read only at attach time, so a callback set later reaches
                // only children attached after it.
                view.setOnClickListener(itemClickListener);}

            if (longClickListener != null){

                view.setOnLongClickListener(itemLongClickListener);
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView){

        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support,this);

        // Register the attach listener in the view's listener list
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * At most one instance exists per RecyclerView, because the tag lookup returns the instance
     * the constructor stored.
     */
    public static ItemClickSupport from(RecyclerView recyclerView){
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null){

            support = new ItemClickSupport(recyclerView);
        }
        return  support;
    }


    public interface OnItemClickListener {
         void onItemClick(int position);
    }

     public interface OnItemLongClickListener {
         boolean onItemLongClick ();
    }
}
