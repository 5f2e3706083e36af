/*
 * Lists game history entries, each with an icon, title, date, game score and a signed point
 * amount. It also drives paging: binding the last row asks the hosting TransactionListActivity for
 * the next page while that activity's static total says more items exist. That means the adapter
 * must be hosted by TransactionListActivity. Any other host throws at the cast, and the catch
 * around the bind swallows it.
 */
package com.dalnetra.rewards.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.activity.TransactionListActivity;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.MediumTextView;

import java.util.List;

public class GamePointListAdapter extends RecyclerView.Adapter<GamePointListAdapter.MyViewHolder> {

    private final List<CategoryModel> data;
    private final Activity activity;

    public GamePointListAdapter(Activity activity, List<CategoryModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gamehistory_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {

            final CategoryModel current = data.get(position);
            // Both are reset to visible on each bind because a reused row may carry hidden states
            // from its previous item. The icon spinner clears once the load ends, or at once with no
            // icon.
            holder.probr.setVisibility(View.VISIBLE);
            holder.imgIcone.setVisibility(View.VISIBLE);

            Log.v("AAAAA", "" + current.getIcone());
            if (!Utility.isStringNullOrEmpty(current.getIcone())) {
                Picasso.get().load(current.getIcone()).into(holder.imgIcone, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.probr.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.probr.setVisibility(View.GONE);
                    }
                });
            } else {
                holder.probr.setVisibility(View.GONE);
            }

            //================================== Title ==================================
            if (current.getTitle() != null && !current.getTitle().isEmpty()) {
                holder.txtTitle.setText(current.getTitle());
            }

            //================================== Date ==================================
            if (current.getEntryDate() != null && !current.getEntryDate().isEmpty()) {
                holder.txtDate.setText(current.getEntryDate());
            }

            //================================== Score And Point ==================================
            holder.txtGameScore.setText("Game Score:- " + current.getScore());
            if (current.getType() != null && current.getType().length() > 0) {
                // A points string that Float cannot parse throws NumberFormatException. The catch
                // below then ends the bind early, which skips the pagination step for that row.
                if (current.getPoints() != null && !current.getPoints().isEmpty()) {

                    //================================== type 1 credit, otherwise debit ==================================
                    if (current.getType().equals("1")) {
                        // Type "1" means credited and gets a plus sign; any other non-empty type
                        // gets a minus. The value goes through Float, so "25" shows as +25.0, and
                        // a debit of "7.5" shows as -7.5.
                        holder.txtPoint.setText("+" + Float.parseFloat(current.getPoints()));
                    } else {
                        holder.txtPoint.setText("-" + Float.parseFloat(current.getPoints()));
                    }

                }
            }

            //================================== Pagination ==================================
            if (position == getItemCount() - 1) {
                if (TransactionListActivity.totalIteam > getItemCount()) {
                    holder.loder.setVisibility(View.VISIBLE);
                    int nextPage = TransactionListActivity.currentPage + 1;
                    ((TransactionListActivity) activity).getData(nextPage);
                } else {
                    holder.loder.setVisibility(View.GONE);
                }
            } else {
                // Every other row hides the loader, which a recycled former last row may still
                // show.
                holder.loder.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views. probr covers the icon while it loads, and loder is the footer
     * spinner shown on the last row during a page fetch.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout loutImage;
        private final ProgressBar probr;
        private final ImageView imgIcone;
        private final MediumTextView txtTitle;
        private final MediumTextView txtGameScore;
        private final MediumTextView txtDate;
        private final LinearLayout loutRight;
        private final MediumTextView txtPoint;
        private final ProgressBar loder;

        MyViewHolder(View view) {
            super(view);
            loutImage = view.findViewById(R.id.loutImage);
            probr = view.findViewById(R.id.probr);
            imgIcone = view.findViewById(R.id.imgIcone);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtGameScore = view.findViewById(R.id.txtGameScore);
            txtDate = view.findViewById(R.id.txtDate);
            loutRight = view.findViewById(R.id.loutRight);
            txtPoint = view.findViewById(R.id.txtPoint);
            loder = view.findViewById(R.id.loder);
        }
    }
}
