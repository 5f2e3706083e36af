/*
 * Wallet hub screen. It shows the stored earning points and links to the withdraw,
 * transaction-history and redeem-history screens. It also shows three image banners: one loaded
 * from a stored URL with an optional external link, one opening refer-and-earn or login depending
 * on the session, and one opening the game list. initView wires all of this once from onCreate.
 * onRestart reads the stored points again, so a balance changed on another screen appears when the
 * user comes back.
 */
package com.dalnetra.rewards.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.BoldTextView;

import java.util.ArrayList;

public class WalletActivity extends AppCompatActivity {
    private LinearLayout loutRightBalance, loutWithdrawPoint, loutTransactionHistory;
    private BoldTextView txtPoints;
    private TextView txtRedmHistory;
    public static int currentPage=0;
    public static int totalIteam=0;
    ArrayList<CategoryModel> data=new ArrayList<>();
    private Toolbar toolbar;
    private NativeAd nativeAd;
    private ImageView imgBanner, imgBanner1, imgBanner2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initView();
    }
    /**
     * Same header as the other screens: it hides the wallet-point views, sets the title and makes
     * the back icon finish the activity.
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
        getSupportActionBar().setCustomView(v);
        imgNavigation.setOnClickListener(v1 -> finish());
    }
    @Override
    protected void onRestart() {

       // Re-reads the stored points each time the activity comes back from the stopped state,
       // before super.onRestart runs. initView has already assigned txtPoints by then.
       if (txtPoints!=null){
           txtPoints.setText(Utility.getEarningPoint(WalletActivity.this));
       }
        super.onRestart();
    }

    private void initView(){
        toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView("Wallet");
        loutRightBalance = findViewById(R.id.loutRightBalance);
        txtPoints = findViewById(R.id.txtPoints);
        loutWithdrawPoint = findViewById(R.id.loutWithdrawPoint);
        loutTransactionHistory = findViewById(R.id.loutTransactionHistory);
        txtRedmHistory = findViewById(R.id.txtRedmHistory);
        imgBanner = findViewById(R.id.imgBanner);
        imgBanner1 = findViewById(R.id.imgBanner1);
        imgBanner2 = findViewById(R.id.imgBanner2);
        // The balance comes from Utility.getEarningPoint and not from a network call, so it shows
        // whatever value was last stored.
        txtPoints.setText(Utility.getEarningPoint(this));
        loutWithdrawPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation click first passes the clicked view to Utility.setEnableDiseble
                // and then starts the target screen. The history and redeem links follow the same
                // pattern.
                Utility.setEnableDiseble(WalletActivity.this,v);
                Intent intent = new Intent(WalletActivity.this, WithhdrawPointActivity.class);
                startActivity(intent);
            }
        });
        loutTransactionHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.setEnableDiseble(WalletActivity.this,v);
                Intent intent = new Intent(WalletActivity.this, TransactionListActivity.class);
                startActivity(intent);
            }
        });
        txtRedmHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.setEnableDiseble(WalletActivity.this,v);
                Intent intent = new Intent(WalletActivity.this, RedeemHistoryActivity.class);
                startActivity(intent);
            }
        });


        // The first banner is shown only when a non-empty banner URL is stored. Otherwise it is
        // hidden and gets no click handler. getWalletBanner is called again for each check and for
        // the load.
        if (Utility.getWalletBanner(this)!=null&&Utility.getWalletBanner(this).length()>0){
            imgBanner.setVisibility(View.VISIBLE);
            // Both Picasso callbacks are empty, so a failed load leaves the banner visible but
            // blank.
            Picasso.get().load(Utility.getWalletBanner(this)).into(imgBanner, new Callback() {
                @Override
                public void onSuccess() {

                }
                @Override
                public void onError(Exception e) {

                }
            });
            imgBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read at click time, not when the screen opens. An empty or null
                    // link makes the click do nothing.
                    if (!Utility.isStringNullOrEmpty(Utility.getWalletBannerLink(WalletActivity.this))){
                        Uri uri = Uri.parse(Utility.getWalletBannerLink(WalletActivity.this));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the opened screen out of the back stack once the user
                        // leaves it. NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task
                        // on every click.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }else {
            imgBanner.setVisibility(View.GONE);
        }

        // Bundled drawables are also loaded through Picasso, with empty callbacks as well.
        Picasso.get().load(R.drawable.refer).into(imgBanner1, new Callback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(Exception e) {

            }
        });
        imgBanner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked on each click, so signing in later changes where this
                // banner leads without restarting the screen.
                if (Utility.getLoginSession(WalletActivity.this).isLogin()){
                    Intent intent = new Intent(WalletActivity.this, ReferAndEarnActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(WalletActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        imgBanner2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this, GameListActivity.class);
                startActivity(intent);
            }
        });
        Picasso.get().load(R.drawable.game).into(imgBanner2, new Callback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(Exception e) {

            }
        });


    }
}
