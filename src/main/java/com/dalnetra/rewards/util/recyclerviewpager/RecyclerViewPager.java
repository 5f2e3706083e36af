/*
 * Holds its own slide list and adapter: addItem and setClear change the list and notify. start
 * installs a horizontal layout, page snapping and the adapter, then begins a three-second tick on
 * the main thread that a detach stops.
 */
package com.dalnetra.rewards.util.recyclerviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal slider that snaps to one page at a time and, once started, moves on to the next
 * page every few seconds, back to the first after the last, until it leaves the window.
 */
public class RecyclerViewPager extends RecyclerView {
    public static final long SLIDE_INTERVAL_MS = 3000;

    private final List<PagerModel> items = new ArrayList<>();
    private final PagerAdapter pagerAdapter = new PagerAdapter(items);
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            // An empty list would make the modulo below divide by zero, so the tick skips the
            // scroll but still reposts.
            if (!items.isEmpty()) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                // With 3 slides and slide 2 showing, next is (2 + 1) % 3 = 0, and when nothing is
                // laid out the position is -1, which also gives 0.
                int next = (layoutManager.findFirstVisibleItemPosition() + 1) % items.size();
                smoothScrollToPosition(next);
            }
            handler.postDelayed(this, SLIDE_INTERVAL_MS);
        }
    };

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClear() {
        items.clear();
        pagerAdapter.notifyDataSetChanged();
    }

    public void addItem(PagerModel item) {
        items.add(item);
        pagerAdapter.notifyItemInserted(items.size() - 1);
    }

    public void setOnItemClickListener(PagerAdapter.OnItemClickListener onItemClickListener) {
        pagerAdapter.setOnItemClickListener(onItemClickListener);
    }

    public void start() {
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        }
        snapHelper.attachToRecyclerView(this);
        if (getAdapter() != pagerAdapter) {
            setAdapter(pagerAdapter);
        }
        // Calling start again only restarts the wait, leaving a single pending tick.
        handler.removeCallbacks(nextSlide);
        handler.postDelayed(nextSlide, SLIDE_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // After a detach the ticks stay stopped until start is called again.
        handler.removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }
}
