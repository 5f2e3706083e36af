/*
 * Lists redeemable coupons. It compares the user's earned points from Utility.getEarningPoint with
 * each coupon's minPoint to color the requirement text, dim the Redeem button and size a two-part
 * progress bar. Tapping Redeem checks the points again at tap time and either opens
 * Utility.WithdrawCouponeDiloag or shows a notice with the shortfall. Rows for used single-use
 * coupons are hidden with GONE but still counted by getItemCount. No paging is done here.
 */
package com.dalnetra.rewards.adapter;

import android.app.Activity;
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
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.Global_App;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.MediumTextView;
import com.dalnetra.rewards.util.font.SemiBoldButton;

import java.util.List;

public class WithhdrawPointListAdapter extends RecyclerView.Adapter<WithhdrawPointListAdapter.MyViewHolder> {
    /**
     * Host activity, used for the earned-points lookup, colors, dialogs and notices.
     */
    private final Activity activity;
    private final List<CategoryModel> data;

    /**
     * Holder for one coupon row. loutP1 and loutP2 are the two weighted parts of the progress bar.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar probrImage;
        private final LinearLayout loutMain;
        private final LinearLayout loutPMain;
        private final LinearLayout loutP1;
        private final LinearLayout loutP2;
        private final ImageView imgBanner;
        private final MediumTextView txtTitle;
        private final MediumTextView txtDesc;
        private MediumTextView txtISreddem;
        private final MediumTextView txtAvable;
        private final SemiBoldButton btnRedeem;

        MyViewHolder(View view) {
            super(view);
            probrImage = view.findViewById(R.id.probrImage);
            loutMain = view.findViewById(R.id.loutMain);
            loutPMain = view.findViewById(R.id.loutPMain);
            loutP1 = view.findViewById(R.id.loutP1);
            loutP2 = view.findViewById(R.id.loutP2);
            imgBanner = view.findViewById(R.id.imgBanner);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtDesc = view.findViewById(R.id.txtDesc);
            txtISreddem = view.findViewById(R.id.txtISreddem);
            txtAvable = view.findViewById(R.id.txtAvable);
            btnRedeem = view.findViewById(R.id.btnRedeem);
        }
    }

    public WithhdrawPointListAdapter(Activity activity, List<CategoryModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        try {
            final CategoryModel model = data.get(position);
            // The image spinner starts hidden, and both callbacks hide it again, so it never shows
            // in this list.
            holder.probrImage.setVisibility(View.GONE);
            holder.imgBanner.setVisibility(View.VISIBLE);
            if (!Utility.isStringNullOrEmpty(model.getIcon())) {
                Picasso.get().load(model.getIcon()).into(holder.imgBanner, new Callback() {
                    @Override
                    public void onError(Exception exc) {
                        holder.probrImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess() {
                        holder.probrImage.setVisibility(View.GONE);
                    }
                });
            }
            if (!Utility.isStringNullOrEmpty(model.getTitle())) {
                holder.txtTitle.setText(model.getTitle());
            }
            // The description view is always hidden, whatever the model holds.
            holder.txtDesc.setVisibility(View.GONE);

            // Both values are parsed as integers, so a decimal such as "99.5" in either one throws
            // NumberFormatException, and the catch ends binding for the row.
            if (Integer.parseInt(Utility.getEarningPoint(activity)) >= Integer.parseInt(model.getMinPoint())) {
                // The text shows the minimum parsed as a float, so minPoint "500" reads "Minimum
                // Point required: 500.0 Point".
                holder.txtAvable.setText("Minimum Point required: " + (Float.parseFloat(model.getMinPoint())) + " Point");
                holder.txtAvable.setTextColor(activity.getResources().getColor(R.color.green));
                holder.btnRedeem.setClickable(true);
                holder.btnRedeem.setAlpha(1.0f);
                // A full bar, as the layout draws it, whatever an earlier coupon left in this row.
                holder.loutP1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                holder.loutP2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0));
            } else {
                holder.btnRedeem.setAlpha(.4f);
                holder.btnRedeem.setClickable(false);
                holder.txtAvable.setTextColor(activity.getResources().getColor(R.color.red));
                holder.txtAvable.setText("Minimum Point required: " + (Float.parseFloat(model.getMinPoint())) + " Point");
                // Progress bar: weights of the two parts follow the required and the earned points
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(model.getMinPoint()));
                holder.loutP1.setLayoutParams(param1);
                // This reduces to the earned points: 500 - (500 - 200) = 200, so loutP2 weighs 200
                // against loutP1's 500.
                int remaingPoint = Integer.parseInt(model.getMinPoint()) - (Integer.parseInt(model.getMinPoint()) - Integer.parseInt(Utility.getEarningPoint(activity)));
                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, remaingPoint);
                holder.loutP2.setLayoutParams(param2);
            }
            // Repeats the same comparison to set the availability label and its color.
            if (Integer.parseInt(Utility.getEarningPoint(activity)) >= Integer.parseInt(model.getMinPoint())) {
                holder.txtISreddem.setText("Redeem Available");
                holder.txtISreddem.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                holder.txtISreddem.setTextColor(activity.getResources().getColor(R.color.red));
                holder.txtISreddem.setText("Redeem Unavailable");
            }
            // Hide single-use coupons that were already used
            if (!Utility.isStringNullOrEmpty(model.getIsMultipleUsed()) && model.getIsMultipleUsed().equals("1")) {
                holder.loutMain.setVisibility(View.VISIBLE);
            } else if (!Utility.isStringNullOrEmpty(model.getIsUsed()) && model.getIsUsed().equals("1")) {
                holder.loutMain.setVisibility(View.GONE);
            } else {
                holder.loutMain.setVisibility(View.VISIBLE);
            }

            holder.btnRedeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Points are read fresh at tap time, so a tap on a dimmed button shows the
                    // shortfall notice instead of the dialog.
                    if (Integer.parseInt(Utility.getEarningPoint(activity)) >= Integer.parseInt(model.getMinPoint())) {
                        Utility.setEnableDiseble(activity, view);
                        Utility.WithdrawCouponeDiloag(activity, model);
                        return;
                    }
                    // Example: with minPoint 500 and 200 earned, the message asks for 300 more
                    // points.
                    Utility.Notify(activity, Global_App.APPNAME, "You have to need more " + (Integer.parseInt(model.getMinPoint()) - Integer.parseInt(Utility.getEarningPoint(activity))) + " point for withdraw. Please earn more point and earn money unlimited.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Not attached at inflation; RecyclerView adds the row to the list.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_withdrawpoint_listnew, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }
}
