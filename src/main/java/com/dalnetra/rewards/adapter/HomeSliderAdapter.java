/*
 * Feeds home-screen banners into a looping pager. Each page inflates the slider row, loads the
 * item's image with a spinner that clears on success or failure, and passes a tapped item to
 * Utility.Redirect. The context and itemList fields come from LoopingPagerAdapter, and position is
 * used directly as an index into itemList.
 */
package com.dalnetra.rewards.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.LoopingPagerAdapter;
import com.dalnetra.rewards.util.Utility;

import java.util.ArrayList;

public class HomeSliderAdapter extends LoopingPagerAdapter<CategoryModel> {


    public HomeSliderAdapter(Activity context, ArrayList<CategoryModel> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.row_home_slider, container, false);
    }

    @Override
    protected void bindView(View view, int position, int viewType) {
        final ProgressBar probr = view.findViewById(R.id.probr);
        final ImageView imgBanner = view.findViewById(R.id.imgBanner);

        probr.setVisibility(View.VISIBLE);
        Picasso.get().load(itemList.get(position).getImage()).into(imgBanner, new Callback() {
            @Override
            public void onSuccess() {
                probr.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                probr.setVisibility(View.GONE);
            }
        });

        // The lambda captures position, so a tap redirects using the item bound into this page
        // view.
        imgBanner.setOnClickListener(view1 -> {
            Utility.Redirect(context, itemList.get(position));
        });

    }
}
