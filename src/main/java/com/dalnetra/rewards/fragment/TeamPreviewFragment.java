package com.dalnetra.rewards.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnetra.rewards.R;
import com.dalnetra.rewards.activity.MatchDetailsActivity;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.ResponseModel;

/**
 * The expert team tab of the match details: one line a player. MatchDetailsActivity hooks a pull
 * on swipetoRefresh to reload the match, asked again once the view is built. The match may arrive
 * before the views exist; it is kept and shown once they do.
 */
public class TeamPreviewFragment extends Fragment {
    public SwipeRefreshLayout swipetoRefresh;
    private LinearLayout loutPlayers;
    private ResponseModel responseModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_preview, container, false);
        swipetoRefresh = view.findViewById(R.id.swipetoRefresh);
        loutPlayers = view.findViewById(R.id.loutPlayers);
        show();
        if (getActivity() instanceof MatchDetailsActivity) {
            ((MatchDetailsActivity) getActivity()).hookRefresh();
        }
        return view;
    }

    public void setData(ResponseModel responseModel) {
        this.responseModel = responseModel;
        show();
    }

    private void show() {
        if (loutPlayers == null || responseModel == null || responseModel.getData() == null) {
            return;
        }
        loutPlayers.removeAllViews();
        for (CategoryModel player : responseModel.getData()) {
            TextView txtPlayer = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.row_player, loutPlayers, false);
            txtPlayer.setText(player.getTitle() + " - " + player.getDescription());
            loutPlayers.addView(txtPlayer);
        }
    }
}
