/*
 * Inflates a row_home_slider view per holder, loads each slide's image address with Picasso and
 * reports taps by adapter position. The slide list belongs to RecyclerViewPager, which adds to it
 * and sends the change notices.
 */
package com.dalnetra.rewards.util.recyclerviewpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One page per slide: its image, with a spinner until the image has loaded or failed. A tap on a
 * page reports the page's position.
 */
public class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.PageHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<PagerModel> items;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the given list itself rather than a copy, so its owner must notify this adapter after
     * each change.
     */
    PagerAdapter(List<PagerModel> items) {
        this.items = items;
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_slider, parent, false);
        final PageHolder holder = new PageHolder(view);
        // One listener per holder reads the position at tap time, so it stays right after the
        // holder is rebound, and NO_POSITION, seen while an item is being removed, is ignored.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        final ProgressBar probr = holder.probr;
        // Recycled holders may still hide the spinner from an earlier page, so every bind shows it
        // again.
        probr.setVisibility(View.VISIBLE);
        // Both success and failure hide the spinner, so a failed load does not leave it showing.
        Picasso.get().load(items.get(position).getImage()).into(holder.imgBanner, new Callback() {
            @Override
            public void onSuccess() {
                probr.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                probr.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        private final ImageView imgBanner;
        private final ProgressBar probr;

        PageHolder(View view) {
            super(view);
            imgBanner = view.findViewById(R.id.imgBanner);
            probr = view.findViewById(R.id.probr);
        }
    }
}
