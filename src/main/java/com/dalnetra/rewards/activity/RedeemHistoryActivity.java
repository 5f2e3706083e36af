/*
 * Shows the user's redeem history as a paged list. getList(pageNo) sends the page number through
 * GetRedeemHistoryListAsync. setHomeData either starts a fresh list for page 1 or appends later
 * pages to the same list, and setHomeNoData shows the response message instead. Page numbers and
 * totals are kept in static fields shared by every instance of the screen.
 */
package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.adapter.RedeemHistoryAdapter;
import com.dalnetra.rewards.async.GetRedeemHistoryListAsync;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.MediumTextView;

import java.util.ArrayList;

public class RedeemHistoryActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView rcist;
    private TextView action_bar_title;
    RedeemHistoryAdapter redeemHistoryAdapter;
    /**
     * The same list object is given to the adapter, so appended pages appear after
     * notifyDataSetChanged. Page 1 swaps in both a new list and a new adapter.
     */
    ArrayList<CategoryModel> data = new ArrayList<>();
    private MediumTextView txtMessage;
    /**
     * Static, so the values outlive this screen and are shared between instances; this class only
     * writes them.
     */
    public static int currentPage, totalIteam;
    private ProgressBar probrMain;
    private LinearLayout bannerContainer;

    public void setHeaderView(String title) {
        View customView = LayoutInflater.from(RedeemHistoryActivity.this).inflate(R.layout.actionbar, null);
        action_bar_title = customView.findViewById(R.id.action_bar_title);
        action_bar_title.setText(title);
        ImageView imgBack = customView.findViewById(R.id.imgNavigation);
        imgBack.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(customView);
        imgBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_history);
        initView();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Redeem History");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "RedeemHistoryActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView("Redeem History");
        rcist = findViewById(R.id.rcist);
        txtMessage = findViewById(R.id.txtMessage);
        probrMain = findViewById(R.id.probrMain);
        bannerContainer = findViewById(R.id.banner_container);
        Utility.LoadBannerAd(this, bannerContainer);
        getList(1);

    }

    /**
     * Only the first page blanks the screen behind a spinner; later pages leave the current list
     * visible while loading. The page goes out as a string, so 2 becomes "2".
     */
    public void getList(int pageNo) {
        if (pageNo == 1) {
            probrMain.setVisibility(View.VISIBLE);
            rcist.setVisibility(View.GONE);
            txtMessage.setVisibility(View.GONE);
        }
        RequestModel requestModel = new RequestModel();
        requestModel.setPAGE_NO("" + pageNo);
        new GetRedeemHistoryListAsync(RedeemHistoryActivity.this, requestModel);
    }

    public void setHomeData(Activity activity, ResponseModel responseModel) {
        // With a null or empty data list nothing on screen changes here, so a page-1 spinner stays
        // visible.
        if (responseModel.getData() != null && responseModel.getData().size() > 0) {
            probrMain.setVisibility(View.GONE);
            rcist.setVisibility(View.VISIBLE);
            txtMessage.setVisibility(View.GONE);
            // Integer.parseInt throws NumberFormatException if either value is null or not a plain
            // integer.
            currentPage = Integer.parseInt(responseModel.getCurrentPage());
            totalIteam = Integer.parseInt(responseModel.getTotalIteam());
            // The branch follows the page number in the response, not the one requested. A reply
            // marked page 1 always resets the list and adapter.
            if (currentPage == 1) {
                data = new ArrayList<>();
                data.addAll(responseModel.getData());
                rcist.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                redeemHistoryAdapter = new RedeemHistoryAdapter(activity, data);
                rcist.setAdapter(redeemHistoryAdapter);
            } else {
                // Requires an earlier page-1 response, since that is where the adapter is created.
                data.addAll(responseModel.getData());
                redeemHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hides the list even if earlier pages were already shown, and puts the response message in
     * its place.
     */
    public void setHomeNoData(Activity activity, ResponseModel responseModel) {
        probrMain.setVisibility(View.GONE);
        rcist.setVisibility(View.GONE);
        txtMessage.setVisibility(View.VISIBLE);
        txtMessage.setText(responseModel.getMessage());
    }
}
