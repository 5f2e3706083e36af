/*
 * Shows the games as a two-column grid: onCreate hides the grid behind a progress bar and starts
 * GameListAsync, whose reply with status "1" comes back through setHomeData, which swaps the bar
 * for the grid.
 */
package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.R;
import com.dalnetra.rewards.adapter.GameListAdapter;
import com.dalnetra.rewards.async.GameListAsync;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Utility;

/**
 * The games from the backend, as a grid of GameListAdapter tiles.
 */
public class GameListActivity extends AppCompatActivity {
    private ProgressBar probrMain;
    private RecyclerView rcList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        Utility.setBackHeader(this, "Games");
        probrMain = findViewById(R.id.probrMain);
        rcList = findViewById(R.id.rcList);
        // The grid stays hidden until setHomeData runs; any other reply only brings up BaseAsync's
        // message dialog.
        rcList.setVisibility(View.GONE);
        probrMain.setVisibility(View.VISIBLE);
        new GameListAsync(this);
    }

    public void setHomeData(Activity activity, ResponseModel responseModel) {
        probrMain.setVisibility(View.GONE);
        rcList.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on each call, replacing any earlier list.
        rcList.setLayoutManager(new GridLayoutManager(activity, 2));
        rcList.setAdapter(new GameListAdapter(activity, responseModel.getData()));
    }
}
