/*
 * Shows one match in two tabs: a match details page and an expert team page. onCreate reads the
 * team names and the match id from the intent. initView then builds the header, creates both
 * fragments before the pager adapter uses them, shows a progress bar and constructs
 * GetMatchDetailsAsync for the match id. setHomeData takes the loaded ResponseModel, retitles the
 * header, restarts the start-time countdown, gives the data to both fragments and wires
 * pull-to-refresh. An interstitial ad is also loaded into the shared Utility field and shown as
 * soon as it loads.
 */
package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.async.GetMatchDetailsAsync;
import com.dalnetra.rewards.fragment.MatchDetailFragment;
import com.dalnetra.rewards.fragment.TeamPreviewFragment;
import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailsActivity extends AppCompatActivity {

    private CountDownTimer timer;
    private Toolbar toolbar;
    /**
     * The empty defaults are overwritten in onCreate by getStringExtra, which returns null for a
     * missing extra, so the first title would then read "null vs null".
     */
    private String matchID = "", team1Name = "", team2Name = "";
    /**
     * Both views are reassigned whenever setHeaderView inflates a new header. The countdown reads
     * the matchTime field on each tick, so it writes into the header that is currently shown.
     */
    private TextView action_bar_title, matchTime;
    private ProgressBar probrMain;
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Each call inflates a fresh custom view and replaces the action bar's, so it needs
     * setSupportActionBar to have run first. Earlier title and time views are dropped, and the
     * back icon closes the screen.
     */
    public void setHeaderView(String title) {
        View customView = LayoutInflater.from(MatchDetailsActivity.this).inflate(R.layout.actionbar_match_detail, null);
        action_bar_title = customView.findViewById(R.id.action_bar_title);
        matchTime = customView.findViewById(R.id.matchTime);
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
        setContentView(R.layout.activity_match_details);
        team2Name = getIntent().getStringExtra("team2Name");
        team1Name = getIntent().getStringExtra("team1Name");
        // The id is used both for the first load in initView and for every pull-to-refresh reload
        // in hookRefresh.
        matchID = getIntent().getStringExtra("matchID");
        initView();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Details");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailsActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    }

    /**
     * Tab order follows addFragment order: position 0 is "Match Details" and position 1 is "Expert
     * Team". Both fragment fields must already be set, which initView does just before calling
     * this.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(matchDetailFragment, "Match Details");
        adapter.addFragment(teamPreviewFragment, "Expert Team");
        viewPager.setAdapter(adapter);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView(team1Name + " vs " + team2Name);
        probrMain = findViewById(R.id.probrMain);
        viewPager = findViewById(R.id.viewpager);
        // Created here, before setupViewPager, so the adapter and setHomeData always use these
        // same two instances.
        matchDetailFragment = new MatchDetailFragment();
        teamPreviewFragment = new TeamPreviewFragment();
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        // Linked after the adapter is set, so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        probrMain.setVisibility(View.VISIBLE);
        RequestModel requestModel = new RequestModel();
        requestModel.setMatchId(matchID);
        // Only the constructor runs here, as in hookRefresh; no method is called on the returned
        // object.
        GetMatchDetailsAsync getMatchDetailsAsync =  new GetMatchDetailsAsync(MatchDetailsActivity.this, requestModel);
        // The ad lives in a static Utility field that ProfileActivity also reassigns, and the
        // listener reaches the ad through that field rather than a local reference.
        Utility.mInterstitialAd1 = new InterstitialAd(this, getResources().getString(R.string.Indstrial));
        InterstitialAdListener listener = new InterstitialAdListener() {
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
                // The only callback that acts: the ad is shown the moment it finishes loading, and
                // errors or dismissals are ignored.
                Utility.mInterstitialAd1.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        Utility.mInterstitialAd1.loadAd(Utility.mInterstitialAd1.buildLoadAdConfig().withAdListener(listener).build());

        FirebaseInAppMessaging.getInstance().triggerEvent("MatchDetailsActivity");

    }

    /**
     * Called with each match-details response. The refresh spinner is stopped first, so a pull
     * that triggered the reload ends here. The title changes only when both team names are
     * non-null.
     */
    public void setHomeData(Activity activity, ResponseModel responseModel) {
        if (teamPreviewFragment.swipetoRefresh != null && teamPreviewFragment.swipetoRefresh.isRefreshing()){
            teamPreviewFragment.swipetoRefresh.setRefreshing(false);
        }
        if (responseModel.getTeamName1() != null && responseModel.getTeamName2() != null) {
            setHeaderView(responseModel.getTeamName1() + " vs " + responseModel.getTeamName2());
        }
        if (responseModel.getStartDate() != null && responseModel.getStartDate().length() > 0) {
            // Cancelling the old countdown keeps a reload from leaving two timers writing to the
            // time view.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            matchTime.setVisibility(View.VISIBLE);
            // Duration is the start time minus now. A start two hours ahead gives 7,200,000 ms,
            // ticking once per second. If the start has passed, the value is zero or negative, and
            // CountDownTimer goes straight to onFinish, showing "Time's up!!".
            timer = new CountDownTimer(Utility.convertTimeInMillis("yyyy-MM-dd HH:mm:ss", responseModel.getStartDate()) - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    matchTime.setText(Utility.updateTimeRemaining(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    matchTime.setText("Time's up!!");
                }
            }.start();
        } else {
            // With no start date, no countdown runs and the view keeps whatever text the freshly
            // inflated header gives it.
            matchTime.setVisibility(View.VISIBLE);
        }

        probrMain.setVisibility(View.GONE);
        matchDetailFragment.setData(responseModel);
        teamPreviewFragment.setData(responseModel);
        // Rewired on every load; any earlier listener on the same layout is replaced.
        hookRefresh();
    }

    /**
     * Hooks a pull on the expert team tab to reload the match. swipetoRefresh is null until the
     * fragment has built its view, so the fragment calls this too once it has.
     */
    public void hookRefresh() {
        if (teamPreviewFragment.swipetoRefresh != null) {
            teamPreviewFragment.swipetoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Reloads only while the spinner shows; setHomeData turns it off when the new
                    // data arrives.
                    if (teamPreviewFragment.swipetoRefresh.isRefreshing()) {
                        RequestModel requestModel = new RequestModel();
                        requestModel.setMatchId(matchID);
                        new GetMatchDetailsAsync(MatchDetailsActivity.this, requestModel);
                    }
                }
            });
        }
    }

    /**
     * Package-visible and set once in initView. setHomeData and hookRefresh read swipetoRefresh
     * from this instance.
     */
    TeamPreviewFragment teamPreviewFragment;
    MatchDetailFragment matchDetailFragment;

    /**
     * Two parallel lists: index i in each refers to the same page, and addFragment is the only
     * place that grows them, one entry in each.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown to the match start stops with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
