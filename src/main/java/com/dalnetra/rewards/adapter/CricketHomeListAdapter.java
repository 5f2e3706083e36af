/*
 * Renders upcoming cricket matches as list rows. Each bind fills the team logos, team names and
 * series from a CategoryModel and starts a countdown to the match start. It also styles the
 * optional top and footer notes from colour strings held on the item, and sets a tap handler that
 * either opens match details or shows a notice. The countdown timer is kept on the view holder, so
 * a recycled row can stop the timer from its previous item before it starts a new one.
 */
package com.dalnetra.rewards.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.activity.MatchDetailsActivity;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.Global_App;
import com.dalnetra.rewards.util.Utility;

import java.util.List;

public class CricketHomeListAdapter extends RecyclerView.Adapter<CricketHomeListAdapter.MyViewHolder> {

    /**
     * The list is read by position on every bind, and its size is the item count, so changes to it
     * must be followed by an adapter notify call for the rows to match.
     */
    private List<CategoryModel> data;
    private Activity activity;

    public CricketHomeListAdapter(Activity activity, List<CategoryModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_home_cricket, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        CategoryModel model = data.get(position);

        // Team1 Logo
        if (model.getTeam1Image() != null && !model.getTeam1Image().isEmpty()) {
            // Picasso loads asynchronously into the ImageView. When the URL is null or empty, no
            // load is issued and the view drops the previous match's logo and any load on its way.
            Picasso.get().load(model.getTeam1Image()).into(holder.imgTeam1);
        } else {
            Picasso.get().cancelRequest(holder.imgTeam1);
            holder.imgTeam1.setImageDrawable(null);
        }

        // Team2 Logo
        if (model.getTeam2Image() != null && !model.getTeam2Image().isEmpty()) {
            Picasso.get().load(model.getTeam2Image()).into(holder.imgTeam2);
        } else {
            Picasso.get().cancelRequest(holder.imgTeam2);
            holder.imgTeam2.setImageDrawable(null);
        }

        // Team Names
        holder.txtTeam1Name.setText(model.getTeam1Name());
        holder.txtTeam2Name.setText(model.getTeam2Name());

        // Series Name
        holder.txtSerisName.setText(model.getSeriesName());

        //================================ Time Left =================================//
        if (holder.timer != null) {
            // A reused holder still carries the timer started for its previous item. If it were
            // not cancelled, both timers would keep writing into the same txtDate.
            holder.timer.cancel();
        }
        // The start time is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the time left is
        // start minus now. For example, a start 90000 ms away gives a 90-second countdown that
        // ticks once per second.
        long futureTimeLong = Utility.convertTimeInMillis("yyyy-MM-dd HH:mm:ss", model.getStartDate());
        long currentTimeLong = System.currentTimeMillis();
        long difference = futureTimeLong - currentTimeLong;
        // For a match that has already started, the difference is zero or negative. CountDownTimer
        // then finishes at once, so the row shows Completed without ticking.
        holder.timer = new CountDownTimer(difference, 1000) {
            public void onTick(long millisUntilFinished) {
                holder.txtDate.setText(Utility.updateTimeRemaining(millisUntilFinished));
            }

            public void onFinish() {
                holder.txtDate.setText("Completed");
            }
        };
        holder.timer.start();
        //================================ Time Left =================================//

        // Top Note
        if (model.getNote() != null && model.getNote().length() > 0) {
            holder.txtNote.setVisibility(View.VISIBLE);
            holder.txtNote.setText(model.getNote());
            // Color.parseColor throws on a string it cannot read. The catch logs it and leaves the
            // note visible in the layout's colour, set first.
            holder.txtNote.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                if (model.getNoteColor() != null && model.getNoteColor().length() > 0) {
                    holder.txtNote.setTextColor(Color.parseColor(model.getNoteColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // INVISIBLE rather than GONE keeps the note's space, so rows with and without a top
            // note keep the same layout.
            holder.txtNote.setVisibility(View.INVISIBLE);
        }

        // Footer Note: an earlier item's tint is cleared first.
        holder.loutFooter.getBackground().clearColorFilter();
        if (model.getNote2() != null && model.getNote2().length() > 0) {
            holder.loutFooter.setVisibility(View.VISIBLE);
            holder.txtNote2.setVisibility(View.VISIBLE);
            holder.txtNote2.setText(model.getNote2());
            holder.txtNote2.setTextColor(activity.getResources().getColor(R.color.black));
            try {
                if (model.getNote2Color() != null && model.getNote2Color().length() > 0) {
                    holder.txtNote2.setTextColor(Color.parseColor(model.getNote2Color()));
                }
                if (model.getNote2BgColor() != null && model.getNote2BgColor().length() > 0) {
                    // The footer background drawable is tinted with SRC_ATOP, which paints the
                    // colour only over the drawable's opaque pixels, so its shape and corners stay
                    // as drawn.
                    holder.loutFooter.getBackground().setColorFilter(Color.parseColor(model.getNote2BgColor()), PorterDuff.Mode.SRC_ATOP);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.txtNote2.setVisibility(View.INVISIBLE);
            holder.loutFooter.setVisibility(View.VISIBLE);
        }

        /// ================================= Main View Click =================================///
        holder.loutMain.setOnClickListener(v -> {
            // Details open only when isShowDetails is exactly "1"; null or any other value shows
            // the notice instead. The lambda captures this bind's model, so a tap acts on the item
            // bound most recently.
            if (model.getIsShowDetails() != null && model.getIsShowDetails().equals("1")) {
                Intent intent = new Intent(activity, MatchDetailsActivity.class);
                intent.putExtra("matchID", model.getId());
                intent.putExtra("team1Name", model.getTeam1Name());
                intent.putExtra("team2Name", model.getTeam2Name());
                activity.startActivity(intent);
            } else {
                Utility.Notify(activity, Global_App.APPNAME, "This match will open soon. stay tuned!");
            }
        });
        /// ================================= Main View Click =================================///
    }

    /**
     * A row leaving the list stops its countdown; binding it again starts a new one.
     */
    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row, plus the countdown that currently
     * drives txtDate for whichever item the row shows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout loutMain;
        private LinearLayout loutLeft;
        private ImageView imgTeam1;
        private TextView txtTeam1Name;
        private LinearLayout loutRight;
        private ImageView imgTeam2;
        private TextView txtTeam2Name;
        private LinearLayout loutFooter;
        private TextView txtNote;
        private TextView txtNote2;
        private TextView txtDate;
        private TextView txtSerisName;
        /**
         * Null until the first bind; after that it is the timer for the current item, replaced on
         * each bind.
         */
        private CountDownTimer timer;

        MyViewHolder(View view) {
            super(view);
            loutMain = view.findViewById(R.id.loutMain);
            loutLeft = view.findViewById(R.id.loutLeft);
            loutFooter = view.findViewById(R.id.loutFooter);
            imgTeam1 = view.findViewById(R.id.imgTeam1);
            txtNote2 = view.findViewById(R.id.txtNote2);
            txtTeam1Name = view.findViewById(R.id.txtTeam1Name);
            txtDate = view.findViewById(R.id.txtDate);
            loutRight = view.findViewById(R.id.loutRight);
            imgTeam2 = view.findViewById(R.id.imgTeam2);
            txtTeam2Name = view.findViewById(R.id.txtTeam2Name);
            txtNote = view.findViewById(R.id.txtNote);
            txtSerisName = view.findViewById(R.id.txtSerisName);
        }
    }
}
