/*
 * Renders a point-transaction history from CategoryModel items: an icon loaded with Picasso, a
 * title, an entry date and a signed point amount. The sign comes from the item's type. Binding the
 * last row asks the host, which must be a TransactionListActivity, for page currentPage + 1 while
 * TransactionListActivity.totalIteam is larger than the rows held. All binding runs inside one try
 * block, so a bad value stops the rest of that row's setup.
 */
package com.dalnetra.rewards.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.activity.TransactionListActivity;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.font.BoldTextView;
import com.dalnetra.rewards.util.font.MediumTextView;

import java.util.List;

public class TransactionPointListAdapter extends RecyclerView.Adapter<TransactionPointListAdapter.MyViewHolder> {
    /**
     * Host activity, cast to TransactionListActivity when paging is triggered.
     */
    private Activity activity;
    private List<CategoryModel> data;

    /**
     * View holder for one transaction row, with lookups done once per inflation.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout loutImage;
        private ProgressBar probr;
        private ProgressBar loder;
        private ImageView imgIcone;
        private BoldTextView txtTitle;
        private MediumTextView txtDate;
        private LinearLayout loutRight;
        private MediumTextView txtPoint;

        MyViewHolder(View view) {
            super(view);
            loutImage = view.findViewById(R.id.loutImage);
            probr = view.findViewById(R.id.probr);
            loder = view.findViewById(R.id.loder);
            imgIcone = view.findViewById(R.id.imgIcone);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtDate = view.findViewById(R.id.txtDate);
            loutRight = view.findViewById(R.id.loutRight);
            txtPoint = view.findViewById(R.id.txtPoint);
        }
    }

    public TransactionPointListAdapter(Activity context, List<CategoryModel> list) {
        this.activity = context;
        this.data = list;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        try {
            CategoryModel current = this.data.get(position);
            // The icon spinner is cleared once Picasso's load ends, or at once with no image.
            myViewHolder.probr.setVisibility(View.VISIBLE);
            if (current.getImage() != null && !current.getImage().isEmpty()) {
                Picasso.get().load(current.getImage()).into(myViewHolder.imgIcone, new Callback() {
                    @Override
                    public void onError(Exception exc) {
                        myViewHolder.probr.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess() {
                        myViewHolder.probr.setVisibility(View.GONE);
                    }
                });
            } else {
                // No image: the row drops the previous transaction's icon and any load on its way.
                Picasso.get().cancelRequest(myViewHolder.imgIcone);
                myViewHolder.imgIcone.setImageDrawable(null);
                myViewHolder.probr.setVisibility(View.GONE);
            }
            if (current.getTitle() != null && !current.getTitle().isEmpty()) {
                myViewHolder.txtTitle.setText(current.getTitle());
            } else {
                myViewHolder.txtTitle.setText("");
            }
            // The entry date is displayed exactly as the server string gives it, with no parsing.
            if (current.getEntryDate() != null && !current.getEntryDate().isEmpty()) {
                myViewHolder.txtDate.setText(current.getEntryDate());
            }
            // Type "1" is a credit, anything else a debit
            if (current.getType() != null && current.getType().length() > 0 && current.getPoints() != null && !current.getPoints().isEmpty()) {
                if (current.getType().equals("1")) {
                    // The points are parsed as a float, so "12" displays as "+12.0". A non-numeric
                    // string throws NumberFormatException, which the outer catch logs, and the
                    // paging check below never runs for that row.
                    myViewHolder.txtPoint.setText("+" + Float.parseFloat(current.getPoints()));
                } else {
                    // Any type other than "1" is shown as a debit, e.g. type "2" with "5" becomes
                    // "-5.0".
                    myViewHolder.txtPoint.setText("-" + Float.parseFloat(current.getPoints()));
                }
            }
            // Reaching the last row requests the next page while more items remain
            if (position == getItemCount() - 1) {
                // Example: 15 rows held and totalIteam 40 means binding index 14 shows the loader
                // and loads page currentPage + 1; with 40 held the loader is hidden.
                if (TransactionListActivity.totalIteam > getItemCount()) {
                    myViewHolder.loder.setVisibility(View.VISIBLE);
                    int nextPage = TransactionListActivity.currentPage + 1;
                    ((TransactionListActivity) this.activity).getData(nextPage);
                    return;
                }
                myViewHolder.loder.setVisibility(View.GONE);
                return;
            }
            // Non-last rows always hide the loader so recycled rows do not keep it.
            myViewHolder.loder.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Not attached at inflation; RecyclerView places the row itself.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_transctionpoint_list, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }
}
