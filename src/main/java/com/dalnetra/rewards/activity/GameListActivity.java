package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.R;
import com.dalnetra.rewards.adapter.GameListAdapter;
import com.dalnetra.rewards.async.GameListAsync;
import com.dalnetra.rewards.model.ResponseModel;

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
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView("Games");
        probrMain = (ProgressBar) findViewById(R.id.probrMain);
        rcList = (RecyclerView) findViewById(R.id.rcList);
        rcList.setVisibility(View.GONE);
        probrMain.setVisibility(View.VISIBLE);
        GameListAsync gameListAsync = new GameListAsync(this);
    }

    public void setHeaderView(String name) {
        View v = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        ((TextView) v.findViewById(R.id.action_bar_title)).setText(name);
        v.findViewById(R.id.loutWallet).setVisibility(View.GONE);
        ImageView imgNavigation = (ImageView) v.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(v);
        imgNavigation.setOnClickListener(v1 -> finish());
    }

    public void setHomeData(Activity activity, ResponseModel responseModel) {
        probrMain.setVisibility(View.GONE);
        rcList.setVisibility(View.VISIBLE);
        rcList.setLayoutManager(new GridLayoutManager(activity, 2));
        rcList.setAdapter(new GameListAdapter(activity, responseModel.getData()));
    }
}
