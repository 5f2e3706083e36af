package com.dalnetra.rewards.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * A pager adapter over a list whose pages a subclass inflates and binds. When it is infinite and
 * holds more than one item, it adds a copy of the last item before the first page and a copy of
 * the first item after the last one, so that a pager can wrap around; subclasses always get the
 * position in the list.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    private static final int VIEW_TYPE_PAGE = 0;

    protected Activity context;
    protected ArrayList<T> itemList;
    private final boolean isInfinite;

    public LoopingPagerAdapter(Activity context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View view, int position, int viewType);

    private boolean isLooping() {
        return isInfinite && itemList.size() > 1;
    }

    private int toListPosition(int pagerPosition) {
        if (!isLooping()) {
            return pagerPosition;
        }
        return (pagerPosition - 1 + itemList.size()) % itemList.size();
    }

    @Override
    public int getCount() {
        return isLooping() ? itemList.size() + 2 : itemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int listPosition = toListPosition(position);
        View view = inflateView(VIEW_TYPE_PAGE, container, listPosition);
        bindView(view, listPosition, VIEW_TYPE_PAGE);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
