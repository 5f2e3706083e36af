/*
 * Fills the match tab from a ResponseModel. setData may run before or after onCreateView, so each
 * stores its half and calls show, which draws only once both the view and the match details are
 * present. Team logos load through Picasso only when a URL is given.
 */
package com.dalnetra.rewards.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalnetra.rewards.R;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Utility;
import com.squareup.picasso.Picasso;

/**
 * The match tab of the match details: series, teams, start time and the preview text. The match
 * may arrive before the views exist; it is kept and shown once they do.
 */
public class MatchDetailFragment extends Fragment {
    /**
     * The latest reply passed to setData, kept so onCreateView can draw it if it came first.
     */
    private ResponseModel responseModel;
    /**
     * Set in onCreateView and null until then, which show uses to wait.
     */
    private View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_match_detail, container, false);
        show();
        return view;
    }

    public void setData(ResponseModel responseModel) {
        this.responseModel = responseModel;
        show();
    }

    private void show() {
        // Returns without drawing while either half is missing, e.g. setData before the view is
        // inflated; whichever of the two calls comes later does the drawing.
        if (view == null || responseModel == null || responseModel.getMatchDetails() == null) {
            return;
        }
        CategoryModel match = responseModel.getMatchDetails();
        ((TextView) view.findViewById(R.id.txtSerisName)).setText(match.getSeriesName());
        ((TextView) view.findViewById(R.id.txtTeam1Name)).setText(match.getTeam1Name());
        ((TextView) view.findViewById(R.id.txtTeam2Name)).setText(match.getTeam2Name());
        ((TextView) view.findViewById(R.id.txtDate)).setText(match.getStartDate());
        ((TextView) view.findViewById(R.id.txtDescription)).setText(match.getDescription());
        // An empty or missing URL leaves the layout's own image in place.
        if (!Utility.isStringNullOrEmpty(match.getTeam1Image())) {
            Picasso.get().load(match.getTeam1Image()).into((ImageView) view.findViewById(R.id.imgTeam1));
        }
        if (!Utility.isStringNullOrEmpty(match.getTeam2Image())) {
            Picasso.get().load(match.getTeam2Image()).into((ImageView) view.findViewById(R.id.imgTeam2));
        }
    }
}
