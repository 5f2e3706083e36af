/*
 * Binds a list of CategoryModel offers into rows of row_taskoffer_list and loads each row's icon
 * with Picasso. Tapping a row opens TaskDetailsActivity with that item's id. The adapter holds the
 * caller's list itself rather than a copy, so items the host appends to it show up once the
 * adapter is notified. Binding the final row drives paging: it reads MainActivity's static
 * totalIteam and currentPage and asks the host, which must be a MainActivity, to fetch the next
 * page.
 */
package com.dalnetra.rewards.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.activity.MainActivity;
import com.dalnetra.rewards.activity.TaskDetailsActivity;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.font.BoldTextView;
import com.dalnetra.rewards.util.font.MediumTextView;

import java.util.List;

public class TaskOfferListAdapter extends RecyclerView.Adapter<TaskOfferListAdapter.MyViewHolder> {
    /**
     * Host activity. It starts TaskDetailsActivity and is cast to MainActivity for paging, so any
     * other Activity fails the cast at the last row, and the catch in onBindViewHolder only logs
     * it.
     */
    private Activity activity;
    /**
     * Backing list shared with the caller; getItemCount returns its size directly.
     */
    private List<CategoryModel> data;

    /**
     * Caches the row's child views once per inflated row so that rebinding a recycled row does no
     * further lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout loutMain;
        private ProgressBar probrBanner;
        private ImageView imgBanner;
        private MediumTextView txtTitle;
        private TextView txtDescription;
        private LinearLayout loutRight;
        private BoldTextView txtPoint;
        private ProgressBar loder;

        MyViewHolder(View view) {
            super(view);
            loutMain = view.findViewById(R.id.loutMain);
            probrBanner = view.findViewById(R.id.probrBanner);
            imgBanner = view.findViewById(R.id.imgBanner);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtDescription = view.findViewById(R.id.txtDescription);
            loutRight = view.findViewById(R.id.loutRight);
            txtPoint = view.findViewById(R.id.txtPoint);
            loder = view.findViewById(R.id.loder);
        }
    }

    public TaskOfferListAdapter(Activity context, List<CategoryModel> list) {
        this.activity = context;
        this.data = list;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        try {
            final CategoryModel current = this.data.get(position);
            // The footer loader is hidden first, so a recycled row that was once last stops
            // showing it; only the paging branch below turns it back on.
            myViewHolder.loder.setVisibility(View.GONE);
            // The banner spinner is shown before the load and hidden only in onSuccess, so with no
            // icon URL or a failed load it stays visible.
            myViewHolder.probrBanner.setVisibility(View.VISIBLE);
            if (current.getIcon() != null && !current.getIcon().isEmpty()) {
                Picasso.get().load(current.getIcon()).into(myViewHolder.imgBanner, new Callback() {
                    @Override
                    public void onError(Exception exc) {
                    }

                    @Override
                    public void onSuccess() {
                        myViewHolder.probrBanner.setVisibility(View.GONE);
                    }
                });
            } else {
                // A missing field clears its view, so a recycled row shows nothing of its last item.
                Picasso.get().cancelRequest(myViewHolder.imgBanner);
                myViewHolder.imgBanner.setImageDrawable(null);
            }
            if (current.getTitle() != null && !current.getTitle().isEmpty()) {
                myViewHolder.txtTitle.setText(current.getTitle());
            } else {
                myViewHolder.txtTitle.setText("");
            }
            if (current.getDescription() != null && !current.getDescription().isEmpty()) {
                myViewHolder.txtDescription.setText(current.getDescription());
            } else {
                myViewHolder.txtDescription.setText("");
            }
            if (current.getPoints() != null && !current.getPoints().isEmpty()) {
                // Points are shown as given with a suffix, e.g. "50" becomes "50 Point".
                myViewHolder.txtPoint.setText(current.getPoints() + " Point");
            } else {
                myViewHolder.txtPoint.setText("");
            }
            myViewHolder.loutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only items with a non-empty URL open details, but the extra passed to the
                    // details screen is the item's id, not the URL.
                    if (current.getUrl() != null && current.getUrl().length() > 0) {
                        Intent intent = new Intent(activity, TaskDetailsActivity.class);
                        intent.putExtra("taskId", current.getId());
                        activity.startActivity(intent);
                    }
                }
            });
            // Reaching the last row requests the next page while more items remain
            if (position == getItemCount() - 1) {
                // Example: with 20 rows held and totalIteam 45, binding index 19 shows the loader
                // and calls getData(currentPage + 1). Once the list holds 45 rows, the loader is
                // hidden instead.
                if (MainActivity.totalIteam > getItemCount()) {
                    myViewHolder.loder.setVisibility(View.VISIBLE);
                    int nextPage = MainActivity.currentPage + 1;
                    ((MainActivity) this.activity).getData(nextPage);
                    return;
                }
                myViewHolder.loder.setVisibility(View.GONE);
                return;
            }
            myViewHolder.loder.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any failure, such as the MainActivity cast, is only printed, and the row keeps
            // whatever was set before the exception.
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_taskoffer_list, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }
}
