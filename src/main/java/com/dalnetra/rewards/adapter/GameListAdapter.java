/*
 * Shows games as a grid of banner tiles with titles, and routes a tap to one of four destinations
 * chosen by the item's mainScreenNo code. The spinner over a tile is shown on every bind and
 * hidden when Picasso reports the banner loaded. An exception while binding is caught and logged,
 * so it affects only that tile.
 */
package com.dalnetra.rewards.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.activity.GameDetailsActivity;
import com.dalnetra.rewards.activity.WebActivity;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.SelectableRoundedImageView;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.BoldTextView;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.MyViewHolder> {

    private final List<CategoryModel> data;
    private final Activity activity;

    public GameListAdapter(Activity activity, List<CategoryModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_games_grid_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {

            final CategoryModel current = data.get(position);
            // The spinner is made visible on every bind because a reused tile may have hidden it
            // for its previous item. Only a successful load hides it again, so it stays up after a
            // failed load or for an item with no banner.
            holder.probrImage.setVisibility(View.VISIBLE);

            if (current.getBigBanner() != null && !current.getBigBanner().isEmpty()) {
                Picasso.get().load(current.getBigBanner()).into(holder.imgBanner, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.probrImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            } else {
                // No banner: the tile drops the previous item's banner and any load still on its way.
                Picasso.get().cancelRequest(holder.imgBanner);
                holder.imgBanner.setImageDrawable(null);
            }

            // With a null or empty title, the text view is cleared, not left with the previous
            // item's title.
            if (current.getTitle() != null && !current.getTitle().isEmpty()) {
                holder.txtTitle.setText(current.getTitle());
            } else {
                holder.txtTitle.setText("");
            }

            holder.imgBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.setEnableDiseble(activity, v);
                    // Routing codes: 1 opens GameDetailsActivity, 2 hands the URL to any app that
                    // handles it, 3 opens it in a Custom Tab, and 4 loads it in WebActivity. A
                    // null or any other code makes the tap do nothing.
                    if (current.getMainScreenNo() != null) {

                        if (current.getMainScreenNo().equals("1")) {
                            Intent intent = new Intent(activity, GameDetailsActivity.class);
                            // Prefixing with an empty string passes the id as a String extra,
                            // whatever type getId returns.
                            intent.putExtra("id", "" + current.getId());
                            activity.startActivity(intent);
                        } else if (current.getMainScreenNo().equals("2")) {
                            Uri uri = Uri.parse(current.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY drops the viewer once the user leaves it. NEW_DOCUMENT
                            // with MULTIPLE_TASK always starts it in a new task of its own, even
                            // if one is already open.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                // When no installed app handles the URI, startActivity throws
                                // ActivityNotFoundException. It is logged, and the tap has no
                                // visible effect.
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else if (current.getMainScreenNo().equals("3")) {
                            CustomTabsIntent.Builder usingChrome = new CustomTabsIntent.Builder();
                            CustomTabsIntent customTabsIntent = usingChrome.build();
                            // setPackage pins the tab to one browser package instead of letting
                            // the system choose, and CLEAR_TOP is added to the tab's underlying
                            // intent before launch.
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Without that browser, ActivityNotFoundException is only logged.
                            try {
                                customTabsIntent.launchUrl(activity, Uri.parse(current.getUrl()));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else if (current.getMainScreenNo().equals("4")) {
                            // WebActivity receives the title and URL as extras under the keys
                            // title and url.
                            Intent intent = new Intent(activity, WebActivity.class);
                            intent.putExtra("title", current.getTitle());
                            intent.putExtra("url", current.getUrl());
                            activity.startActivity(intent);
                        }

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the tile's three views, looked up once when the row is inflated and reused on every
     * bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ProgressBar probrImage;
        private final SelectableRoundedImageView imgBanner;
        private final BoldTextView txtTitle;

        MyViewHolder(View view) {
            super(view);
            probrImage = view.findViewById(R.id.probrImage);
            imgBanner = view.findViewById(R.id.imgBanner);
            txtTitle = view.findViewById(R.id.txtTitle);
        }
    }
}
