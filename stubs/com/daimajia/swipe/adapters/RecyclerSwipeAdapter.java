// Stand-in for com.daimajia.swipe.adapters.RecyclerSwipeAdapter (swipelayout 1.2.0 extends the pre-AndroidX RecyclerView.Adapter).
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

/** An AndroidX adapter whose rows hold a SwipeLayout; onBindViewHolder hands each row to mItemManger.bindView. */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SwipeAdapterInterface {
    public SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);
}
