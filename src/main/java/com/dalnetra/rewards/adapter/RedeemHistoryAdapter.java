/*
 * Shows the user's redemption history. Each row has an icon, title, date, a points amount always
 * shown as spent, a status badge, and optional transaction id and coupon code lines. Binding the
 * last row loads the next page through the hosting RedeemHistoryActivity while more items remain.
 * Any exception during a bind, such as a failed cast or a points value that cannot be parsed, is
 * caught and logged, leaving that row partly filled.
 */
package com.dalnetra.rewards.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.dalnetra.rewards.activity.RedeemHistoryActivity;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.BoldTextView;
import com.dalnetra.rewards.util.font.MediumTextView;

import java.util.List;

public class RedeemHistoryAdapter extends RecyclerView.Adapter<RedeemHistoryAdapter.MyViewHolder> {

    private List<CategoryModel> data;
    private Activity activity;

    public RedeemHistoryAdapter(Activity activity, List<CategoryModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_redemhistory_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {

            final CategoryModel current = data.get(position);

            // The spinner is shown only when an icon URL exists and is hidden only after a
            // successful load. Without an icon, both the spinner and the image keep their state
            // from the row's previous use.
            if (current.getIcon() != null && !current.getIcon().isEmpty()) {
                holder.probr.setVisibility(View.VISIBLE);
                Picasso.get().load(current.getIcon()).into(holder.imgIcone, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.probr.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }

            //================================== Title ==================================//
            if (current.getTitle() != null && !current.getTitle().isEmpty()) {
                holder.txtTitle.setText(current.getTitle());
            }

            //================================== Date ==================================//
            if (current.getEntryDate() != null && !current.getEntryDate().isEmpty()) {
                holder.txtDate.setText(current.getEntryDate());
            }

            //================================== Point ==================================//
            if (current.getPoints() != null && current.getPoints().length() > 0) {
                // Redemptions always spend points, so the sign is fixed. Parsing through Float
                // shows "100" as -100.0.
                holder.txtPoint.setText("-" + Float.parseFloat(current.getPoints()));
            }

            //================================== Status ==================================//
            if (!Utility.isStringNullOrEmpty(current.getIsDeliverd()) && current.getIsDeliverd().equals("1")) {
                holder.txtStatus.setText("Success");
                holder.txtStatus.setBackgroundResource(R.drawable.bg_login_phone);
            } else if (!Utility.isStringNullOrEmpty(current.getIsDeliverd()) && current.getIsDeliverd().equals("2")) {
                holder.txtStatus.setText("Cancel");
                holder.txtStatus.setBackgroundResource(R.drawable.bg_btn_cancel);

            } else if (!Utility.isStringNullOrEmpty(current.getIsDeliverd()) && current.getIsDeliverd().equals("3")) {
                holder.txtStatus.setText("Refund");
                holder.txtStatus.setBackgroundResource(R.drawable.bg_btn_refund);
            } else {
                holder.txtStatus.setText("Pending");
                holder.txtStatus.setBackgroundResource(R.drawable.bg_login_google);

            }

            //================================== TXN ID ==================================//
            if (!Utility.isStringNullOrEmpty(current.getTxnID())) {
                holder.loutTxnID.setVisibility(View.VISIBLE);
                holder.txtTxnID.setText(current.getTxnID());
            } else {
                holder.loutTxnID.setVisibility(View.GONE);
            }

            //================================== Coupon Code ==================================//
            if (!Utility.isStringNullOrEmpty(current.getCouponeCode())) {
                holder.loutCouponeCode.setVisibility(View.VISIBLE);
                holder.txtCouponeCode.setText(current.getCouponeCode());
            } else {
                holder.loutCouponeCode.setVisibility(View.GONE);
            }

            //================================== Pagination ==================================
            if (position == getItemCount() - 1) {
                if (RedeemHistoryActivity.totalIteam > getItemCount()) {
                    holder.probrLoder.setVisibility(View.VISIBLE);
                    int nextPage = RedeemHistoryActivity.currentPage + 1;
                    ((RedeemHistoryActivity) activity).getList(nextPage);
                } else {
                    holder.probrLoder.setVisibility(View.GONE);
                }
            } else {
                // Rows other than the last hide the paging spinner, which a recycled former last
                // row may still show.
                holder.probrLoder.setVisibility(View.GONE);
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
     * Caches the row's views, looked up once per inflated row. probr covers the icon while it
     * loads, and probrLoder is the paging spinner shown on the last row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout loutImage;
        private ProgressBar probr;
        private ImageView imgIcone;
        private ProgressBar probrLoder;
        private BoldTextView txtTitle;
        private LinearLayout loutTxnID;
        private MediumTextView txtTxnID;
        private LinearLayout loutCouponeCode;
        private MediumTextView txtCouponeCode;
        private MediumTextView txtDate;
        private LinearLayout loutRight;
        private MediumTextView txtPoint;
        private MediumTextView txtStatus;

        MyViewHolder(View view) {
            super(view);
            loutImage = view.findViewById(R.id.loutImage);
            probr = view.findViewById(R.id.probr);
            probrLoder = view.findViewById(R.id.probrLoder);
            imgIcone = view.findViewById(R.id.imgIcone);
            txtTitle = view.findViewById(R.id.txtTitle);
            loutTxnID = view.findViewById(R.id.loutTxnID);
            txtTxnID = view.findViewById(R.id.txtTxnID);
            loutCouponeCode = view.findViewById(R.id.loutCouponeCode);
            txtCouponeCode = view.findViewById(R.id.txtCouponeCode);
            txtDate = view.findViewById(R.id.txtDate);
            loutRight = view.findViewById(R.id.loutRight);
            txtPoint = view.findViewById(R.id.txtPoint);
            txtStatus = view.findViewById(R.id.txtStatus);

        }
    }
}
