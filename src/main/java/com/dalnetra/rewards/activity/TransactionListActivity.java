/*
 * Shows the user's paged point-transaction history in a vertical list, along with a banner ad, an
 * interstitial ad that is shown as soon as it loads, and a screen-view analytics event. onCreate
 * calls initView, which builds the custom action bar, finds the views and requests page 1 through
 * getData. setHomeData and setHomeNoData are the public entry points that take a server response
 * and switch between the progress bar, the list and the message text. Pages are accumulated in the
 * data list. The static currentPage and totalIteam fields keep the last page numbers the server
 * reported and are shared by every instance of this activity.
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.adapter.TransactionPointListAdapter;
import com.dalnetra.rewards.async.WalletListAsync;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.MediumTextView;

import java.util.ArrayList;

public class TransactionListActivity extends AppCompatActivity {
    private RecyclerView rcist;
    private ProgressBar probrMain;
    private MediumTextView txtMessage;
    /**
     * Static, so every instance of this activity shares it. Each non-empty response overwrites it
     * with the page the server reports, and that value decides whether the list is rebuilt (page
     * 1) or appended to (any other page).
     */
    public static int currentPage=0;
    /**
     * Parsed from the server's string by Integer.parseInt in setHomeData, so a non-numeric value
     * there throws instead of being stored.
     */
    public static int totalIteam=0;
    TransactionPointListAdapter transactionPointListAdapter;
    /**
     * Backs the adapter. Page 1 replaces it with a new list and a new adapter, and later pages
     * append to it. Appending works because the adapter wraps this same list instance.
     */
    ArrayList<CategoryModel> data=new ArrayList<>();
    private LinearLayout bannerContainer;
    private LinearLayout mAdView;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_list);
        initView();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = new Bundle();
        bundle1.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Point History");
        bundle1.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TransactionListActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle1);
    }
    /**
     * Inflates the shared action bar layout, hides its wallet-point views, sets the title and
     * makes the back icon finish the activity.
     */
    public void setHeaderView(String name) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.actionbar, null);
        TextView titleTxt = v.findViewById(R.id.action_bar_title);
        TextView txtWalletPoint =  v.findViewById(R.id.txtWalletPoint);
        LinearLayout loutWallet=v.findViewById(R.id.loutWallet);
        txtWalletPoint.setVisibility(View.GONE);
        loutWallet.setVisibility(View.GONE);
        titleTxt.setText(name);
        ImageView imgNavigation = v.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);
        // The custom view is visible only because initView enabled setDisplayShowCustomEnabled
        // before calling this method.
        getSupportActionBar().setCustomView(v);
        imgNavigation.setOnClickListener(v1 -> finish());
    }
    /**
     * The order matters. setSupportActionBar must come before any getSupportActionBar call, and
     * the three list views must be looked up before getData(1), because getData changes their
     * visibility.
     */
    private void initView(){
        toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView("Point History");
        rcist= findViewById(R.id.rcist);
        txtMessage= findViewById(R.id.txtMessage);
        probrMain= findViewById(R.id.probrMain);
        bannerContainer = findViewById(R.id.banner_container);
        Utility.LoadBannerAd(TransactionListActivity.this, bannerContainer);
        getData(1);
        // The interstitial is kept in a static field on Utility, so any other code that assigns
        // Utility.mInterstitialAd1 replaces this reference.
        Utility.mInterstitialAd1 = new InterstitialAd(this,getResources().getString(R.string.Indstrial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
            @Override
            public void onError(Ad ad, AdError adError) {

            }
            @Override
            public void onAdLoaded(Ad ad) {

                // Shown as soon as loading finishes. The error, dismiss and click callbacks are
                // left empty.
                Utility.mInterstitialAd1.show();
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        Utility.mInterstitialAd1.loadAd(Utility.mInterstitialAd1.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
    /**
     * Only page 1 swaps the screen to the spinner. Later pages keep the current rows visible while
     * they load. The page number is sent as a string, so page 3 becomes "3".
     */
    public void getData(int page) {
        if (page==1){
            probrMain.setVisibility(View.VISIBLE);
            rcist.setVisibility(View.GONE);
            txtMessage.setVisibility(View.GONE);
        }
        RequestModel requestModel=new RequestModel();
        requestModel.setPAGE_NO(page + "");
        // Constructing WalletListAsync is what starts the request.
        new WalletListAsync(TransactionListActivity.this, requestModel);
    }
    /**
     * A null response changes nothing, so the spinner keeps showing. A null or empty wallet list
     * shows the message view instead. Otherwise the page numbers are parsed. For example,
     * currentPage "1" builds a fresh list and adapter, while "2" with 10 rows appends them after
     * the existing rows.
     */
    public  void setHomeData(Activity activity, ResponseModel responseData){
        if (responseData != null) {
            if (responseData.getWalletList() != null && responseData.getWalletList().size() > 0) {
                probrMain.setVisibility(View.GONE);
                rcist.setVisibility(View.VISIBLE);
                txtMessage.setVisibility(View.GONE);
                currentPage=Integer.parseInt(responseData.getCurrentPage());
                totalIteam=Integer.parseInt(responseData.getTotalIteam());
                if (currentPage==1){
                    data=new ArrayList<>();
                    data.addAll(responseData.getWalletList());
                    rcist.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    transactionPointListAdapter = new TransactionPointListAdapter(activity, data);
                    rcist.setAdapter(transactionPointListAdapter);
                }else {
                    data.addAll(responseData.getWalletList());
                    // Reuses the adapter created for page 1. That adapter wraps this same data
                    // list, so notifyDataSetChanged redraws the appended rows in place.
                    transactionPointListAdapter.notifyDataSetChanged();
                }
            }else {
                probrMain.setVisibility(View.GONE);
                rcist.setVisibility(View.GONE);
                txtMessage.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Shows the server's message where the list would be. The response must be non-null here,
     * because its message is read without a check.
     */
    public void setHomeNoData(Activity activity,ResponseModel responseData){
        probrMain.setVisibility(View.GONE);
        rcist.setVisibility(View.GONE);
        txtMessage.setVisibility(View.VISIBLE);
        txtMessage.setText(responseData.getMessage());
    }
}
