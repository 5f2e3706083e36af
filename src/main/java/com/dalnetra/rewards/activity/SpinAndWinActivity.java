/*
 * Runs a daily spin-the-wheel screen. initView builds the header, loads a banner ad and an
 * interstitial, hides the content behind a progress bar and starts GetSpinDataAsync. setHomeData
 * fills the spin counts, builds the wheel's LuckyItem list from the server blocks, and either
 * enables Spin or starts a countdown. setPointData does the same after a spin is saved, and also
 * shows the credited reward and updates the wallet points. Tapping Spin picks a random target.
 * When the wheel stops, its listener disables the button and passes the item's points to
 * SaveSpinDataAsync. The wait between spins is based on the minutes between today's date and the
 * last date; both fill methods share timer, and onDestroy cancels it.
 */
package com.dalnetra.rewards.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.async.GetSpinDataAsync;
import com.dalnetra.rewards.async.SaveSpinDataAsync;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.LuckyItem;
import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Global_App;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.Wheel.LuckyWheelView;
import com.dalnetra.rewards.util.font.MediumTextView;

import java.util.ArrayList;
import java.util.Random;

public class SpinAndWinActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView txtWalletPoint;
    private MediumTextView txtTotalSpin, txtRemainSpin,txtSpinNow;
    private RelativeLayout relativeLayoutSpinner;
    private LuckyWheelView luckyWheelSpinner;
    private LinearLayout loutDataMain, bannerContainer;
    private ArrayList<LuckyItem> spinArry;
    private ProgressBar probrMain;
    /**
     * Both counts are parsed from response strings. RemainSpin stays 0 until a response sets it,
     * so a tap before the data arrives only shows the notice.
     */
    private int TotalSpin = 0;
    private int RemainSpin = 0;
    private boolean enableSpin = true;
    /**
     * Only one countdown may update the button text, so each fill method cancels the previous
     * timer before starting a new one.
     */
    private CountDownTimer timer;
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_and_win);
        initView();
        /************************* Firebase Event Start*************************/
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Spin & Win");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SpinAndWinActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        /************************* Firebase Event End*************************/
    }

    @SuppressLint("InflateParams")
    public void setHeaderView(String name) {
        View convertView = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        TextView titleTxt = convertView.findViewById(R.id.action_bar_title);
        txtWalletPoint =  convertView.findViewById(R.id.txtWalletPoint);
        titleTxt.setText(name);
        txtWalletPoint.setText(Utility.getEarningPoint(this));
        ImageView imgbackbtn = convertView.findViewById(R.id.imgNavigation);
        LinearLayout loutWallet = convertView.findViewById(R.id.loutWallet);
        loutWallet.setVisibility(View.VISIBLE);
        imgbackbtn.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(convertView);

        imgbackbtn.setOnClickListener(v -> finish());

        loutWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(SpinAndWinActivity.this, WalletActivity.class);
                startActivity(mIntent);
            }
        });
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView("Spin & Win Daily");

        loutDataMain = findViewById(R.id.loutDataMain);
        txtTotalSpin = findViewById(R.id.txtTotalSpin);
        txtRemainSpin = findViewById(R.id.txtRemainSpin);
        relativeLayoutSpinner = findViewById(R.id.relativeLayout_spinner);
        luckyWheelSpinner = findViewById(R.id.luckyWheel_spinner);
        probrMain = findViewById(R.id.probrMain);
        txtSpinNow=findViewById(R.id.txtSpinNow);

        bannerContainer = findViewById(R.id.banner_container);
        // The banner ad is loaded into its container here, at the same time as the spin data.
        Utility.LoadBannerAd(this, bannerContainer);

        loutDataMain.setVisibility(View.GONE);
        probrMain.setVisibility(View.VISIBLE);

        enableSpin=true;
        new GetSpinDataAsync(this);
        txtSpinNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A spin needs spins left and a non-empty wheel. While a countdown runs, the
                // button is not clickable, so this handler is not reached.
                if(RemainSpin!=0 && spinArry != null && spinArry.size()>0){
                     // The random index is chosen here, and the wheel animates until it lands on
                     // that slot.
                     luckyWheelSpinner.startLuckyWheelWithTargetIndex(anyItem());
                }else{
                    Utility.Notify(SpinAndWinActivity.this, Global_App.APPNAME, "You got more spin next day.");
                }
            }
        });

        // The interstitial is created and loaded into Utility's shared field. Every listener
        // callback here is empty, so loading has no effect on this screen.
        Utility.mInterstitialAd1 = new InterstitialAd(this, getResources().getString(R.string.Indstrial));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        Utility.mInterstitialAd1.loadAd(
                Utility.mInterstitialAd1.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        FirebaseInAppMessaging fiam = FirebaseInAppMessaging.getInstance();
        fiam.triggerEvent("SpinAndWinActivity");
        // Runs when the wheel stops, and sends the landed slot's points for saving.
        luckyWheelSpinner.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // The wheel reports indexes starting at 1; 0 is used as is
                if(index!=0){
                    // For example, a reported 3 reads spinArry.get(2), and both 0 and 1 read the
                    // first item.
                    index=index-1;
                }
                enableSpin = false;
               // The button becomes non-clickable until the save reply arrives; setPointData then
               // either enables it or starts the countdown.
               txtSpinNow.setClickable(false);
                    RequestModel requestModel = new RequestModel();
                    requestModel.setPoint(spinArry.get(index).getText());
                    new SaveSpinDataAsync(SpinAndWinActivity.this, requestModel);
            }
        });
    }

    /**
     * Returns a uniform index from 0 to size minus 1. spinArry must be non-null and non-empty,
     * which the click guard checks first.
     */
    public int anyItem() {
        Random random = new Random();
        return random.nextInt(spinArry.size());
    }

    public void setHomeData(Activity activity, ResponseModel responseModel) {
        if (responseModel != null) {
            probrMain.setVisibility(View.GONE);
            loutDataMain.setVisibility(View.VISIBLE);

            if (!Utility.isStringNullOrEmpty(responseModel.getDaily_spinner_limit())) {
                txtTotalSpin.setText("Daily Spin : " + responseModel.getDaily_spinner_limit());
                // Integer.parseInt throws on any non-numeric text, so the server must send plain
                // digits.
                TotalSpin = Integer.parseInt(responseModel.getDaily_spinner_limit());
            }
            if (!Utility.isStringNullOrEmpty(responseModel.getRemain_spin())) {
                txtRemainSpin.setText("Remain Spin : " + responseModel.getRemain_spin());
                RemainSpin = Integer.parseInt(responseModel.getRemain_spin());
            } else {
                // When no remaining count comes back, the Spin button is hidden outright rather
                // than disabled.
                txtRemainSpin.setText("Remain Spin : 0");
                txtSpinNow.setVisibility(View.GONE);
            }

            // The wheel is rebuilt only when blocks arrive. Each block becomes a coins slot with
            // its point text, and its colour gets a "#" prepended, so "FF9800" becomes "#FF9800".
            if (responseModel.getSpindata() != null && responseModel.getSpindata().size()>0) {
                spinArry = new ArrayList<>();
                for (int index = 0; index < responseModel.getSpindata().size(); index++) {
                    LuckyItem sub = new LuckyItem();
                    sub.icon = R.drawable.coins;
                    sub.text = responseModel.getSpindata().get(index).getBlock_points();
                    sub.color = Color.parseColor("#" + responseModel.getSpindata().get(index).getBlock_bg());
                    spinArry.add(sub);
                }
                luckyWheelSpinner.setData(spinArry);
                luckyWheelSpinner.setRound(5);
            }

            // Spin is allowed once more than 60 whole minutes separate the two dates; at exactly
            // 60 the countdown branch runs with 0 minutes left.
            if(timeDiff(responseModel.getTodayDate(),responseModel.getLastDate())>60){
                enableSpin=true;
                txtSpinNow.setClickable(true);
                txtSpinNow.setAlpha(1f);
                txtSpinNow.setText("Spin");
            }else{
                enableSpin=false;
                txtSpinNow.setAlpha(0.4f);
                txtSpinNow.setClickable(false);
                if(timer!=null){
                    timer.cancel();
                }
                int DiffTime=timeDiff(responseModel.getTodayDate(),responseModel.getLastDate());
                // For example, a 30-minute gap gives (60 - 30) * 60000 = 1,800,000 ms, with a text
                // update every second.
                timer = new CountDownTimer((60-DiffTime) * 60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        enableSpin=false;
                        txtSpinNow.setText(Utility.MinitTimeRemaining(millisUntilFinished));
                    }

                    public void onFinish() {
                        enableSpin=true;
                        txtSpinNow.setClickable(true);
                        txtSpinNow.setAlpha(1f);
                        txtSpinNow.setText("Spin");
                    }
                }.start();
            }

        }
    }

    /**
     * Both strings must match "yyyy-MM-dd HH:mm:ss". The absolute difference makes the argument
     * order irrelevant, and dividing by 1000 and then 60 truncates to whole minutes, so a gap of
     * 59 minutes 59 seconds gives 59.
     */
    private int timeDiff(String startdate, String endDate){
      long Diff= (Math.abs(Utility.convertTimeInMillis("yyyy-MM-dd HH:mm:ss",startdate)-
                Utility.convertTimeInMillis("yyyy-MM-dd HH:mm:ss",endDate)))/1000/60;
      return (int)Diff;
    }

    /**
     * responseModel must be non-null here, because its getters are called without a check.
     */
    public void setPointData(Activity activity, ResponseModel responseModel) {
        probrMain.setVisibility(View.GONE);
        loutDataMain.setVisibility(View.VISIBLE);

        if (!Utility.isStringNullOrEmpty(responseModel.getCreditPoint())) {
            // The reward notice is shown only when the save reply carries a credited amount.
            Utility.NotifyReaward(activity, responseModel.getCreditPoint());
        }

        if (!Utility.isStringNullOrEmpty(responseModel.getDaily_spinner_limit())) {
            txtTotalSpin.setText("Daily Spin : " + responseModel.getDaily_spinner_limit());
            TotalSpin = Integer.parseInt(responseModel.getDaily_spinner_limit());
        }
        if (!Utility.isStringNullOrEmpty(responseModel.getRemain_spin())) {
            txtRemainSpin.setText("Remain Spin : " + responseModel.getRemain_spin());
            RemainSpin = Integer.parseInt(responseModel.getRemain_spin());
        } else {
            txtRemainSpin.setText("Remain Spin : 0");
            txtSpinNow.setVisibility(View.GONE);
        }

        // The new balance goes both to the header text and to Utility.setEarningPoint.
        if (!Utility.isStringNullOrEmpty(responseModel.getEarningPoint())) {
            txtWalletPoint.setText(responseModel.getEarningPoint());
            Utility.setEarningPoint(this,responseModel.getEarningPoint());
        }

        if(timeDiff(responseModel.getTodayDate(),responseModel.getLastDate())>60){
            enableSpin=true;
            txtSpinNow.setClickable(true);
            txtSpinNow.setAlpha(1f);
            txtSpinNow.setText("Spin");
        }else{
            enableSpin=false;
            txtSpinNow.setAlpha(0.4f);
            txtSpinNow.setClickable(false);

            if(timer!=null){
                timer.cancel();
            }
            int DiffTime=timeDiff(responseModel.getTodayDate(),responseModel.getLastDate());
            // This countdown uses 61 minus the gap, so a 30-minute gap gives 31 minutes, or
            // 1,860,000 ms.
            timer = new CountDownTimer((61-DiffTime) * 60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    Log.v("AAAAA","Timer");
                    enableSpin=false;
                    txtSpinNow.setText(Utility.MinitTimeRemaining(millisUntilFinished));
                }

                public void onFinish() {
                    enableSpin=true;
                    txtSpinNow.setClickable(true);
                    txtSpinNow.setAlpha(1f);
                    txtSpinNow.setText("Spin");
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wait for the next spin stops with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
