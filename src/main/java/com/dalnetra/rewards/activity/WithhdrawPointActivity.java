/*
 * Withdraw screen. It shows the point value and a list of withdrawal options fetched by
 * GetWithdrawTypeListAsync, plus a header balance that opens WalletActivity when tapped. It also
 * loads a banner ad and a rewarded video ad that is shown as soon as it loads, and sends an in-app
 * messaging trigger and a screen-view event. initView hides the list and shows the spinner before
 * starting the request. setHomeData is the public entry point that fills the views from the
 * response. The header's txtWalletPoint is kept as a field so setHomeData can update the balance
 * later.
 */
package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.content.Intent;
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.adapter.WithhdrawPointListAdapter;
import com.dalnetra.rewards.async.GetWithdrawTypeListAsync;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.BoldTextView;

public class WithhdrawPointActivity extends AppCompatActivity {
    private ProgressBar probrMain;
    private BoldTextView txtPointValue;
    private RecyclerView rcList;
    /**
     * Assigned in setHeaderView and written again by setHomeData, so setHeaderView must run first;
     * initView calls it before starting the request.
     */
    private TextView txtWalletPoint;
    private LinearLayout bannerContainer;

    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withhdraw_point);
        initView();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = new Bundle();
        bundle1.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Withdraw Point");
        bundle1.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "WithhdrawPointActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle1);
    }
    /**
     * The header first shows the balance stored through Utility. The wallet area is made visible
     * and opens WalletActivity when tapped.
     */
    public void setHeaderView(String name) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.actionbar, null);
        TextView titleTxt = v.findViewById(R.id.action_bar_title);
        txtWalletPoint =  v.findViewById(R.id.txtWalletPoint);
        titleTxt.setText(name);
        txtWalletPoint.setText(Utility.getEarningPoint(this));
        ImageView imgNavigation = v.findViewById(R.id.imgNavigation);
         LinearLayout loutWallet=v.findViewById(R.id.loutWallet);
        loutWallet.setVisibility(View.VISIBLE);
        loutWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.setEnableDiseble(WithhdrawPointActivity.this,v);
                Intent intent = new Intent(WithhdrawPointActivity.this, WalletActivity.class);
                startActivity(intent);
            }
        });
        imgNavigation.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(v);
        imgNavigation.setOnClickListener(v1 -> finish());
    }
    private void initView(){
        toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView("Withdraw Points");
        probrMain= findViewById(R.id.probrMain);
        txtPointValue= findViewById(R.id.txtPointValue);
        rcList= findViewById(R.id.rcList);
        bannerContainer = findViewById(R.id.banner_container);
        Utility.LoadBannerAd(this,bannerContainer);


        // The list stays hidden and the spinner shows until setHomeData receives the response.
        rcList.setVisibility(View.GONE);
        probrMain.setVisibility(View.VISIBLE);
        new GetWithdrawTypeListAsync(this);
        // Fires an in-app messaging event named after this screen, which messaging campaigns can
        // use as their trigger.
        FirebaseInAppMessaging.getInstance().triggerEvent("WithhdrawPointActivity");
        // Declared final so the listener can capture it and show the ad from onAdLoaded. The
        // reward and close callbacks are left empty, so watching the video grants nothing here.
        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this,getResources().getString(R.string.Reaward));
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                rewardedVideoAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewardedVideoClosed() {

            }
        };
        // Starts loading the ad. Showing it waits for onAdLoaded, and a failed load leaves nothing
        // on screen.
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());

    }
    /**
     * Always hides the spinner and shows the point value. The balance is updated only when the
     * response carries a non-empty earning point, so an empty value keeps the previous header
     * text. The adapter is attached only for a non-empty withdraw list; otherwise the list is
     * visible but empty.
     */
    public  void setHomeData(Activity activity, ResponseModel responseData){
        probrMain.setVisibility(View.GONE);
        txtPointValue.setVisibility(View.VISIBLE);
        rcList.setVisibility(View.VISIBLE);
        txtPointValue.setText(responseData.getValuePoint());
        if (responseData.getEarningPoint() != null && responseData.getEarningPoint().length() > 0) {
             txtWalletPoint.setText(responseData.getEarningPoint());
            // Besides updating the header, passes the new balance to Utility.setEarningPoint.
            Utility.setEarningPoint(activity, responseData.getEarningPoint());
        }
        if (responseData.getWithdrawList() != null && responseData.getWithdrawList().size() > 0) {
            rcList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            rcList.setNestedScrollingEnabled(false);
            // The adapter is built directly on the response's withdraw list.
            WithhdrawPointListAdapter withhdrawPointListAdapter = new WithhdrawPointListAdapter(activity, responseData.getWithdrawList());
            rcList.setAdapter(withhdrawPointListAdapter);
        }
    }
}
