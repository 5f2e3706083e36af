/*
 * Lists cricket matches. initView sets the header and a banner ad, shows a progress bar and
 * constructs MatchListAsync. The response arrives through setTaskData or setTaskNoData.
 * setTaskData orders matches with upcoming ones before past ones, loads an optional banner image
 * that opens a link, and swaps in a new adapter. onDestroy detaches that adapter.
 */
package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.adapter.CricketHomeListAdapter;
import com.dalnetra.rewards.async.MatchListAsync;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.SelectableRoundedImageView;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.MediumTextView;

import java.util.ArrayList;
import java.util.Collections;

public class MatchListActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView rcList;
    CricketHomeListAdapter cricketHomeListAdapter;
    private MediumTextView txtMessage;
    private ProgressBar probrMain;
    private LinearLayout bannerContainer;
    private SelectableRoundedImageView imgBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_list);
        initView();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match List");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchListActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Uses the shared action bar layout but hides its wallet views, leaving only the title and
     * back button.
     */
    public void setHeaderView(String title) {
        View customView = LayoutInflater.from(MatchListActivity.this).inflate(R.layout.actionbar, null);
        TextView action_bar_title = customView.findViewById(R.id.action_bar_title);
        TextView txtWalletPoint = customView.findViewById(R.id.txtWalletPoint);
        LinearLayout loutWallet = customView.findViewById(R.id.loutWallet);
        txtWalletPoint.setVisibility(View.GONE);
        loutWallet.setVisibility(View.GONE);
        action_bar_title.setText(title);
        ImageView imgBack = customView.findViewById(R.id.imgNavigation);
        imgBack.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(customView);
        imgBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView("Fantasy Cricket Prediction");
        rcList = findViewById(R.id.rcList);
        txtMessage = findViewById(R.id.txtMessage);
        probrMain = findViewById(R.id.probrMain);
        bannerContainer = findViewById(R.id.banner_container);
        imgBanner = findViewById(R.id.imgBanner);
        Utility.LoadBannerAd(this, bannerContainer);
        // Starting state: spinner only, until one of the two result callbacks changes it.
        rcList.setVisibility(View.GONE);
        probrMain.setVisibility(View.VISIBLE);
        txtMessage.setVisibility(View.GONE);
        new MatchListAsync(MatchListActivity.this);
        FirebaseInAppMessaging.getInstance().triggerEvent("MatchListActivity");

    }

    /**
     * The list is shown even when the response list is null or empty. In that case no adapter is
     * set, and only the banner part runs.
     */
    public void setTaskData(Activity activity, ResponseModel responseModel) {
        probrMain.setVisibility(View.GONE);
        rcList.setVisibility(View.VISIBLE);
        txtMessage.setVisibility(View.GONE);
        if (responseModel.getCricketList() != null && responseModel.getCricketList().size() > 0) {
            rcList.setVisibility(View.VISIBLE);
            rcList.setLayoutManager(new LinearLayoutManager(MatchListActivity.this, LinearLayoutManager.VERTICAL, false));
            ArrayList<CategoryModel> tempList = new ArrayList<CategoryModel>();
            ArrayList<CategoryModel> tempList1 = new ArrayList<CategoryModel>();
            ArrayList<CategoryModel> tempList2 = new ArrayList<CategoryModel>();
            // Upcoming matches first, then past matches with the most recent first
            for (int i = 0; i < responseModel.getCricketList().size(); i++) {
                // The start date is parsed with the pattern shown. A match counts as upcoming only
                // if it starts strictly after now; a start equal to now or earlier goes to the
                // past list.
                if (Utility.convertTimeInMillis("yyyy-MM-dd HH:mm:ss", responseModel.getCricketList().get(i).getStartDate()) > System.currentTimeMillis()) {
                    tempList1.add(responseModel.getCricketList().get(i));
                } else {
                    tempList2.add(responseModel.getCricketList().get(i));
                }
            }
            // Example: received [A past 10:00, B past 12:00, C tomorrow] gives upcoming [C] and
            // past [A, B] reversed to [B, A], so the final order is [C, B, A].
            Collections.reverse(tempList2);
            tempList.addAll(tempList1);
            tempList.addAll(tempList2);
            cricketHomeListAdapter = new CricketHomeListAdapter(MatchListActivity.this, tempList);
            rcList.setAdapter(cricketHomeListAdapter);
        }
        if (!Utility.isStringNullOrEmpty(responseModel.getBannerImage())) {
            // The image view is made visible only when Picasso loads successfully. On error it
            // keeps its layout visibility.
            Picasso.get().load(responseModel.getBannerImage()).into(imgBanner, new Callback() {
                @Override
                public void onSuccess() {
                    imgBanner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {

                }
            });
            imgBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click with no banner URL does nothing. Otherwise the URL opens in any app
                    // that handles ACTION_VIEW.
                    if (!Utility.isStringNullOrEmpty(responseModel.getBannerUrl())) {
                        Uri uri = Uri.parse(responseModel.getBannerUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the opened screen off the back stack. NEW_DOCUMENT with
                        // MULTIPLE_TASK opens it as a separate task each time.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * The message text is replaced only when the response carries one. Otherwise the view keeps
     * its current text.
     */
    public void setTaskNoData(Activity activity, ResponseModel responseModel) {
        rcList.setVisibility(View.GONE);
        probrMain.setVisibility(View.GONE);
        txtMessage.setVisibility(View.VISIBLE);
        if (!Utility.isStringNullOrEmpty(responseModel.getMessage())) {
            txtMessage.setText(responseModel.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Taking the adapter away recycles every row, which stops the rows' countdowns.
        rcList.setAdapter(null);
    }
}
