/*
 * Shows channel rows built from CategoryModel items in row_whatsapplist, each with a
 * Picasso-loaded image, a title and a join button that opens the item's URL through an ACTION_VIEW
 * intent. Paging follows the same last-row rule as the other list adapters. The total and the page
 * number come from TelegramchannelActivity, and the request goes to the host, which must be a
 * TelegramchannelActivity.
 */
package com.dalnetra.rewards.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.activity.TelegramchannelActivity;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.font.MediumButtone;
import com.dalnetra.rewards.util.font.MediumTextView;

import java.util.List;

public class TelegramListAdapter extends RecyclerView.Adapter<TelegramListAdapter.MyViewHolder> {
    /**
     * Host activity. It launches the link intent and is cast to TelegramchannelActivity when the
     * last row asks for more data.
     */
    private Activity activity;
    private List<CategoryModel> data;

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout loutMain;
        private ProgressBar probr;
        private ImageView imBanner;
        private MediumTextView txtTitle;
        private MediumButtone btnJoin;
        private ProgressBar loder;

        MyViewHolder(View view) {
            super(view);
            loutMain = view.findViewById(R.id.loutMain);
            probr = view.findViewById(R.id.probr);
            imBanner = view.findViewById(R.id.imBanner);
            txtTitle = view.findViewById(R.id.txtTitle);
            btnJoin = view.findViewById(R.id.btnJoin);
            loder = view.findViewById(R.id.loder);
        }
    }

    public TelegramListAdapter(Activity context, List<CategoryModel> list) {
        this.activity = context;
        this.data = list;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        try {
            final CategoryModel current = this.data.get(position);
            // The spinner is hidden only by onSuccess, so it keeps showing when the item has no
            // image or the load fails.
            myViewHolder.probr.setVisibility(View.VISIBLE);
            if (current.getImage() != null && !current.getImage().isEmpty()) {
                Picasso.get().load(current.getImage()).into(myViewHolder.imBanner, new Callback() {
                    @Override
                    public void onError(Exception exc) {
                    }

                    @Override
                    public void onSuccess() {
                        myViewHolder.probr.setVisibility(View.GONE);
                    }
                });
            }
            if (current.getTitle() != null && !current.getTitle().isEmpty()) {
                myViewHolder.txtTitle.setText(current.getTitle());
            }
            myViewHolder.btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is captured from the bound item when the row is bound and parsed
                    // only when the button is tapped; an item with no URL makes the tap do nothing.
                    if (current.getUrl() == null) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(current.getUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    // If no installed app can handle the link, ActivityNotFoundException is only
                    // logged, so the tap does nothing visible.
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Reaching the last row requests the next page while more items remain
            if (position == getItemCount() - 1) {
                // Example: with 10 rows and totalIteam 30, binding index 9 shows the loader and
                // requests the next page; at 30 rows the loader is hidden.
                if (TelegramchannelActivity.totalIteam > getItemCount()) {
                    myViewHolder.loder.setVisibility(View.VISIBLE);
                    int nextPage = TelegramchannelActivity.currentPage + 1;
                    ((TelegramchannelActivity) this.activity).getData(nextPage);
                    return;
                }
                myViewHolder.loder.setVisibility(View.GONE);
                return;
            }
            // Every row except the last hides the loader, which clears it from recycled rows.
            myViewHolder.loder.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the list itself.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_whatsapplist, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }
}
