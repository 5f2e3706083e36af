/*
 * Shows the logged-in user's name, email and profile photo, read from the stored login session,
 * with a banner ad below. initView fills the fields once when the screen is created, and nothing
 * in this class reads them back or saves changes. An interstitial ad is loaded into the shared
 * Utility field and shown as soon as it loads.
 */
package com.dalnetra.rewards.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.RegularEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private CircleImageView imgProfile;
    private RegularEditText edtFullName, edtEmailId;
    private TextView action_bar_title;
    private LinearLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initView();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Profile");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ProfileActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public void setHeaderView(String title) {
        View customView = LayoutInflater.from(ProfileActivity.this).inflate(R.layout.actionbar, null);
        action_bar_title = customView.findViewById(R.id.action_bar_title);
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
        setHeaderView("Profile");
        imgProfile = findViewById(R.id.imgProfile);
        edtFullName = findViewById(R.id.edtFullName);
        edtEmailId = findViewById(R.id.edtEmailId);
        bannerContainer = findViewById(R.id.banner_container);
        Utility.LoadBannerAd(this, bannerContainer);
        // Each getLoginSession call here reads the session separately; the name and email come
        // from the same kind of call as the photo.
        edtFullName.setText(Utility.getLoginSession(ProfileActivity.this).getFirstName());
        edtEmailId.setText(Utility.getLoginSession(ProfileActivity.this).getEmialId());
        // A null or empty photo URL skips loading, so the image view keeps its layout default.
        if (!Utility.isStringNullOrEmpty(Utility.getLoginSession(ProfileActivity.this).getProfileImage())) {
            // String.replace changes every occurrence of "96" in the URL, not just the first; for
            // example, "a96b96" becomes "a128b128".
            Picasso.get().load(Utility.getLoginSession(ProfileActivity.this).getProfileImage().replace("96", "128")).into(imgProfile);
        }

        // Same shared static ad field as MatchDetailsActivity; creating a new ad here replaces
        // whatever that field held.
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
                // Shown immediately on load; the other callbacks are empty, so load errors pass
                // silently.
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
    }

}
