// Stand-in for com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl (swipelayout 1.2.0 takes the pre-AndroidX RecyclerView.Adapter).
package com.daimajia.swipe.implments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which row is open, in single mode (the library's default): opening a row closes the
 * others, and a recycled row's SwipeLayout is opened or closed to match its new position.
 */
public class SwipeItemRecyclerMangerImpl {
    private final RecyclerView.Adapter<?> adapter;
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();
    private int openPosition = RecyclerView.NO_POSITION;

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void bindView(View target, int position) {
        int layoutId = ((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position);
        SwipeLayout layout = target.findViewById(layoutId);
        if (layout == null) throw new IllegalStateException("can not find SwipeLayout in target view");
        Tracker tracker = (Tracker) layout.getTag(layoutId);
        if (tracker == null) {
            tracker = new Tracker();
            layout.addSwipeListener(tracker);
            layout.setTag(layoutId, tracker);
            shownLayouts.add(layout);
        }
        tracker.position = position;
        // Applies the open state at once, whereas the library does this in a layout listener when
        // the row is next laid out.
        if (position == openPosition) layout.open(false, false);
        else layout.close(false, false);
    }

    private class Tracker extends SimpleSwipeListener {
        int position;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            for (SwipeLayout other : shownLayouts) if (other != layout) other.close();
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            openPosition = position;
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (openPosition == position) openPosition = RecyclerView.NO_POSITION;
        }
    }
}
