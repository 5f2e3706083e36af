/*
 * Runs the app's home screen: a custom action-bar header, a navigation drawer of feature links,
 * and a content area with an image slider and a task offer list. onCreate calls initView, which
 * sets the toolbar as action bar, calls setHeaderView, finds every view, fills the drawer's user
 * header from the login session and constructs a HomeDataAsync. setHomeData takes a ResponseModel
 * and fills the slider, offer list, menu visibility, popup and update check, using views that
 * initView and setHeaderView must already have assigned. getData and setTaskData page further
 * offers into the same data list and adapter that setHomeData creates, tracking position in the
 * static currentPage and totalIteam.
 */
package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.adapter.TaskOfferListAdapter;
import com.dalnetra.rewards.async.HomeDataAsync;
import com.dalnetra.rewards.async.TaskOfferListAsync;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.MediumTextView;
import com.dalnetra.rewards.util.font.RegularTextView;
import com.dalnetra.rewards.util.recyclerviewpager.PagerAdapter;
import com.dalnetra.rewards.util.recyclerviewpager.PagerModel;
import com.dalnetra.rewards.util.recyclerviewpager.RecyclerViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Drawer that the header's menu icon opens and that every drawer entry closes after launching
     * its screen.
     */
    DrawerLayout drawer;
    private NavigationView navView;
    private ImageView imgarrowmwnu, imgSpin, imgFantacy, imgGame;
    private TextView txtHeaderTitle, txtWalletPoint;
    private MediumTextView txtMenuFullName, txtMenuEmailId, txtMenuLogin;
    private LinearLayout loutWallet, txtMenuFooter;
    private RegularTextView txtAppVersion;
    private CircleImageView imgPrfileImage;
    private LinearLayout loutMenuUserDetail, loutMain, menuRateUs, MenuWallet, MenuWithDraw;
    private LinearLayout menuPrivacyPolicy, menuContactUs, MenuRefferEarn, MenuSpin, MenuAboutUs, menuLogout;
    private LinearLayout MenuFantacy, MenuGameList, MenuTelegram;
    private ProgressBar probrMain;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;

    private RecyclerViewPager pagerSlider;
    private RelativeLayout loutSlider, loutProfile;

    private RecyclerView rcList;
    TaskOfferListAdapter taskOfferListAdapter;
    /**
     * Static, so the values are shared by every instance of this activity; setHomeData resets them
     * and setTaskData advances them from server strings.
     */
    public static int currentPage, totalIteam;
    /**
     * Backing list of the offer adapter; stays null until setHomeData receives at least one offer,
     * and setTaskData appends to it afterwards.
     */
    private ArrayList<CategoryModel> data;
    private LinearLayout loutHeaderTitle;
    private Button btnEarnPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run first: it sets up the action bar and all view fields that the rest of the
        // lifecycle and setHomeData use.
        initView();


        // Logs a screen_view event with a fixed screen name and class each time the activity is
        // created, not on each resume.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Home Page");
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * Inflates a fresh header layout, stores its wallet, spin, fantasy and game views in fields
     * that setHomeData and onResume later change, and installs it as the action bar's custom view.
     * Calling it again replaces those fields with views from the new layout. It needs
     * setSupportActionBar to have run, or getSupportActionBar returns null.
     */
    public void setHeaderView(String Title) {
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.actionbar_home, null);
        TextView txt_titile = mCustomView.findViewById(R.id.action_bar_title);
        txtWalletPoint = mCustomView.findViewById(R.id.txtWalletPoint);
        // Shows the locally stored point balance right away, so the header has a value before any
        // server response updates it.
        txtWalletPoint.setText("" + Utility.getEarningPoint(MainActivity.this));
        txt_titile.setText(Title);
        ImageView imgNav = mCustomView.findViewById(R.id.imgNavigation);
        imgSpin = mCustomView.findViewById(R.id.imgSpin);
        imgFantacy = mCustomView.findViewById(R.id.imgFantacy);
        imgGame = mCustomView.findViewById(R.id.imgGame);
        loutWallet = mCustomView.findViewById(R.id.loutWallet);
        loutWallet.setVisibility(View.VISIBLE);
        imgNav.setImageResource(R.drawable.icon_menu);
        getSupportActionBar().setCustomView(mCustomView);
        imgNav.setOnClickListener(v -> {
            try {
                // Any exception from opening the drawer is only printed, so a missing drawer
                // leaves the tap with no effect.
                drawer.openDrawer(Gravity.LEFT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Spin needs a logged-in session; otherwise the tap goes to LoginActivity instead.
        imgSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getLoginSession(MainActivity.this).isLogin()) {
                    Intent intent = new Intent(MainActivity.this, SpinAndWinActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Fantasy and game icons open their screens with no login check, unlike spin and wallet.
        imgFantacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MatchListActivity.class);
                startActivity(intent);
            }
        });

        imgGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, GameListActivity.class);
                startActivity(intent);
            }
        });

        // Wallet follows the same login gate as spin.
        loutWallet.setOnClickListener(v -> {
            if (Utility.getLoginSession(MainActivity.this).isLogin()) {
                startActivity(new Intent(this, WalletActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {

        // Refreshes the balance from stored points on every resume, so changes saved by other
        // screens show when the user comes back here.
        if (txtWalletPoint != null) {
            txtWalletPoint.setText("" + Utility.getEarningPoint(MainActivity.this));
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Repeats initView's drawer-header logic, so a login or logout done in another activity is
        // reflected when this one restarts. Logged in: hide the login prompt and show name, email
        // and photo; logged out: the reverse.
        if (Utility.getLoginSession(MainActivity.this).isLogin()) {

            txtMenuLogin.setVisibility(View.GONE);
            txtMenuFullName.setVisibility(View.VISIBLE);
            txtMenuEmailId.setVisibility(View.VISIBLE);
            imgPrfileImage.setVisibility(View.VISIBLE);
            txtMenuFullName.setText(Utility.getLoginSession(MainActivity.this).getFirstName());
            txtMenuEmailId.setText(Utility.getLoginSession(MainActivity.this).getEmialId());
            // The photo is loaded with Picasso only when the stored URL check finds a non-empty
            // string; otherwise the view keeps whatever image it had.
            if (!Utility.isStringNullOrEmpty(Utility.getLoginSession(MainActivity.this).getProfileImage().replace("96", "128"))) {
                Picasso.get().load(Utility.getLoginSession(MainActivity.this).getProfileImage()).into(imgPrfileImage);
            }
        } else {
            txtMenuLogin.setVisibility(View.VISIBLE);
            txtMenuFullName.setVisibility(View.GONE);
            txtMenuEmailId.setVisibility(View.GONE);
            imgPrfileImage.setVisibility(View.GONE);

        }

    }

    private void initView() {
        drawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar has to become the support action bar before the getSupportActionBar calls
        // below, which would otherwise hit null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Custom view on and default title off, so only the layout inflated by setHeaderView is
        // shown in the bar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Runs before the findViewById calls below, so header fields such as txtWalletPoint and
        // imgSpin exist before any home data arrives.
        setHeaderView("Home");

        pagerSlider = findViewById(R.id.pager);
        navView = findViewById(R.id.nav_view);
        loutProfile = findViewById(R.id.loutProfile);
        loutMenuUserDetail = findViewById(R.id.loutMenuUserDetail);
        imgPrfileImage = findViewById(R.id.imgPrfileImage);
        txtMenuLogin = findViewById(R.id.txtMenuLogin);
        txtMenuFullName = findViewById(R.id.txtMenuFullName);
        txtMenuEmailId = findViewById(R.id.txtMenuEmailId);
        probrMain = findViewById(R.id.probrMain);
        imgarrowmwnu = findViewById(R.id.imgarrowmwnu);
        MenuWallet = findViewById(R.id.MenuWallet);
        MenuWithDraw = findViewById(R.id.MenuWithDraw);
        MenuSpin = findViewById(R.id.MenuSpin);
        MenuRefferEarn = findViewById(R.id.MenuRefferEarn);
        MenuAboutUs = findViewById(R.id.MenuAboutUs);
        menuContactUs = findViewById(R.id.menuContactUs);
        menuPrivacyPolicy = findViewById(R.id.menuPrivacyPolicy);
        menuRateUs = findViewById(R.id.menuRateUs);
        MenuFantacy = findViewById(R.id.MenuFantacy);
        menuLogout = findViewById(R.id.menuLogout);
        MenuGameList = findViewById(R.id.MenuGameList);
        MenuTelegram = findViewById(R.id.MenuTelegram);
        txtMenuFooter = findViewById(R.id.txtMenuFooter);
        txtAppVersion = findViewById(R.id.txtAppVersion);
        rcList = findViewById(R.id.rcList);
        loutMain = findViewById(R.id.loutMain);
        loutSlider = findViewById(R.id.loutSlider);
        loutHeaderTitle = findViewById(R.id.loutHeaderTitle);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        btnEarnPoints = findViewById(R.id.btnEarnPoints);

        // Fills the drawer header from the saved login session; onRestart repeats this same check.
        if (Utility.getLoginSession(MainActivity.this).isLogin()) {

            txtMenuLogin.setVisibility(View.GONE);
            txtMenuFullName.setVisibility(View.VISIBLE);
            txtMenuEmailId.setVisibility(View.VISIBLE);
            imgPrfileImage.setVisibility(View.VISIBLE);
            txtMenuFullName.setText(Utility.getLoginSession(MainActivity.this).getFirstName());
            txtMenuEmailId.setText(Utility.getLoginSession(MainActivity.this).getEmialId());
            if (!Utility.isStringNullOrEmpty(Utility.getLoginSession(MainActivity.this).getProfileImage().replace("96", "128"))) {
                Picasso.get().load(Utility.getLoginSession(MainActivity.this).getProfileImage()).into(imgPrfileImage);
            }
        } else {
            txtMenuLogin.setVisibility(View.VISIBLE);
            txtMenuFullName.setVisibility(View.GONE);
            txtMenuEmailId.setVisibility(View.GONE);
            imgPrfileImage.setVisibility(View.GONE);

        }

        // The main content stays hidden while loading; setHomeData shows it and hides probrMain
        // once a non-null response arrives.
        loutMain.setVisibility(View.GONE);
        // Constructed with this activity; the instance is not kept here.
        new HomeDataAsync(MainActivity.this);

        // Tapping the profile area forwards to loutMenuUserDetail's listener, so both share one
        // login-or-profile decision. That listener is assigned further down, which is fine because
        // performClick runs only at tap time.
        loutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loutMenuUserDetail.performClick();
            }
        });

        // Builds a send-mail intent limited to one mail app's package; if no activity can take it,
        // ActivityNotFoundException is caught and a toast is shown instead.
        menuContactUs.setOnClickListener(view -> {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.setPackage("com.google.android.gm");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(MainActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
            // Closes the drawer one second later on the main thread's Handler, after the chooser
            // or toast has already been started.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    drawer.closeDrawers();
                }
            }, 1000);
        });
        // WebActivity gets the page title and URL as "title" and "url" extras; About Us below uses
        // the same two keys.
        menuPrivacyPolicy.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, WebActivity.class);
            intent.putExtra("title", "Privacy Policy");
            intent.putExtra("url", "https://app-site.example/privacy-policy.html");
            startActivity(intent);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    drawer.closeDrawers();
                }
            }, 1000);

        });
        MenuAboutUs.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, WebActivity.class);
            intent.putExtra("title", "About Us");
            intent.putExtra("url", "https://app-site.example/aboutus.html");
            startActivity(intent);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    drawer.closeDrawers();
                }
            }, 1000);
        });
        // Closes the drawer at once, unlike the other entries, then asks for confirmation. Cancel
        // only dismisses the dialog.
        menuLogout.setOnClickListener(view -> {
            drawer.closeDrawers();
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("Logout");
            builder.setMessage("Are you sure you want to logout?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The session is cleared before LoginActivity starts; this activity is not
                    // finished, so it stays on the back stack.
                    Utility.clearLoginSession(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            })
                    .setNegativeButton("Cancel", null);
            AlertDialog alert = builder.create();
            alert.show();
        });

        // Opens the profile when logged in and the login screen otherwise, then closes the drawer
        // after one second either way.
        loutMenuUserDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getLoginSession(MainActivity.this).isLogin()) {
                    Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        drawer.closeDrawers();
                    }
                }, 1000);
            }
        });

        menuRateUs.setOnClickListener(view -> {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // These flags open the store link in its own document task and keep it out of this
            // app's history.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    drawer.closeDrawers();
                }
            }, 1000);
        });

        // Refer, withdraw, wallet and spin entries below share one pattern: a logged-in session
        // opens the feature, otherwise LoginActivity opens, and the drawer closes after one second
        // either way.
        MenuRefferEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Utility.getLoginSession(MainActivity.this).isLogin()) {
                    Intent intent = new Intent(MainActivity.this, ReferAndEarnActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        drawer.closeDrawers();
                    }
                }, 1000);

            }
        });
        MenuWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getLoginSession(MainActivity.this).isLogin()) {
                    Intent intent = new Intent(MainActivity.this, WithhdrawPointActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        drawer.closeDrawers();
                    }
                }, 1000);
            }
        });
        MenuWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getLoginSession(MainActivity.this).isLogin()) {
                    Intent intent = new Intent(MainActivity.this, WalletActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        drawer.closeDrawers();
                    }
                }, 1000);
            }
        });

        MenuSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getLoginSession(MainActivity.this).isLogin()) {
                    Intent intent = new Intent(MainActivity.this, SpinAndWinActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        drawer.closeDrawers();
                    }
                }, 1000);
            }
        });

        // Fantasy, game list and Telegram entries open their screens directly, with no login
        // check.
        MenuFantacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, MatchListActivity.class);
                startActivity(intent);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        drawer.closeDrawers();
                    }
                }, 1000);
            }
        });

        MenuGameList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, GameListActivity.class);
                startActivity(intent);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        drawer.closeDrawers();
                    }
                }, 1000);
            }
        });

        MenuTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, TelegramchannelActivity.class);
                startActivity(intent);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        drawer.closeDrawers();
                    }
                }, 1000);
            }
        });


        try {
            // The flag is cleared before redirecting, so a later initView does not act on the same
            // notification twice. If Redirect throws, the flag stays cleared and the error is only
            // printed.
            if (Utility.getIsFromnotification(MainActivity.this)) {
                Utility.setIsFromnotification(this, false);
                Utility.Redirect(MainActivity.this, Utility.getNotificationData(MainActivity.this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the home screen from a server response. A null response changes nothing, so the
     * progress bar stays visible and the content stays hidden.
     */
    public void setHomeData(Activity activity, ResponseModel responseModel) {
        // Logs the whole response as JSON on each call.
        Log.v("AAAA", "" + new Gson().toJson(responseModel));
        if (responseModel != null) {
            probrMain.setVisibility(View.GONE);
            loutMain.setVisibility(View.VISIBLE);

            // The country is saved only when the response has one; otherwise the previously stored
            // country is used by the checks below.
            if (!Utility.isStringNullOrEmpty(responseModel.getCountry())) {
                Utility.setCountry(activity, responseModel.getCountry());
            }
            // A non-empty point value updates both the header label and the stored balance that
            // onResume reads.
            if (responseModel.getEarningPoint() != null && responseModel.getEarningPoint().length() > 0) {
                txtWalletPoint.setText(responseModel.getEarningPoint());
                Utility.setEarningPoint(MainActivity.this, responseModel.getEarningPoint());
            }


            // Banner image and link are each saved only when present and non-empty, so an empty
            // field keeps the earlier stored value.
            if (responseModel.getWalletBanner() != null && responseModel.getWalletBanner().length() > 0) {
                Utility.setWalletBanner(MainActivity.this, responseModel.getWalletBanner());
            }
            if (responseModel.getWalletBannerLink() != null && responseModel.getWalletBannerLink().length() > 0) {
                Utility.setWalletBannerLink(MainActivity.this, responseModel.getWalletBannerLink());
            }
            // Country "IN" shows wallet, withdraw, spin, refer and the header wallet; any other
            // stored country hides all of them.
            if (Utility.getCountry(activity).equals("IN")) {

                MenuWallet.setVisibility(View.VISIBLE);
                MenuWithDraw.setVisibility(View.VISIBLE);
                MenuSpin.setVisibility(View.VISIBLE);
                imgSpin.setVisibility(View.VISIBLE);
                loutWallet.setVisibility(View.VISIBLE);
                MenuRefferEarn.setVisibility(View.VISIBLE);


            } else {
                MenuWallet.setVisibility(View.GONE);
                imgSpin.setVisibility(View.GONE);
                loutWallet.setVisibility(View.GONE);
                MenuWithDraw.setVisibility(View.GONE);
                MenuSpin.setVisibility(View.GONE);
                MenuRefferEarn.setVisibility(View.GONE);

            }

            // The Telegram entry is shown only when the flag is exactly "1"; null, empty or any
            // other value hides it.
            if (!Utility.isStringNullOrEmpty(responseModel.getIsShowTelegramPromotion()) && responseModel.getIsShowTelegramPromotion().equals("1")) {
                MenuTelegram.setVisibility(View.VISIBLE);
            } else {
                MenuTelegram.setVisibility(View.GONE);
            }


            // Runs after the country block and overrides its spin settings. Example: country "IN"
            // with isSpinEnable "0" first shows spin, then this check hides both the menu entry
            // and the header icon.
            if (!Utility.isStringNullOrEmpty(responseModel.getIsSpinEnable()) && responseModel.getIsSpinEnable().equals("1") &&
                    Utility.getCountry(activity).equals("IN")) {
                MenuSpin.setVisibility(View.VISIBLE);
                imgSpin.setVisibility(View.VISIBLE);
            } else {
                MenuSpin.setVisibility(View.GONE);
                imgSpin.setVisibility(View.GONE);
            }

            if (responseModel.getHomeSlider() != null && responseModel.getHomeSlider().size() > 0) {

                // Clears the pager, adds one page per slide image, then starts it. A tap at
                // position p redirects using the p-th slide model from this same response.
                pagerSlider = findViewById(R.id.pager);
                pagerSlider.setClear();
                ArrayList<CategoryModel> data = responseModel.getHomeSlider();
                for (int i = 0; i < data.size(); i++) {
                    pagerSlider.addItem(new PagerModel(data.get(i).getImage(), "", getApplicationContext()));
                }
                pagerSlider.start();
                pagerSlider.setOnItemClickListener(new PagerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Utility.Redirect(activity, responseModel.getHomeSlider().get(position));
                    }
                });

            } else {
                // With no slides the whole slider container is hidden.
                loutSlider.setVisibility(View.GONE);
            }
            if (responseModel.getTaskOffers() != null && responseModel.getTaskOffers().size() > 0) {
                probrMain.setVisibility(View.GONE);
                btnEarnPoints.setVisibility(View.GONE);
                rcList.setVisibility(View.VISIBLE);

                // Home data always restarts paging at page 1, so a fresh list and adapter replace
                // any earlier ones.
                currentPage = 1;
                // Integer.parseInt throws if the total is null or not a number, and nothing in
                // this method catches it.
                totalIteam = Integer.parseInt(responseModel.getTotalIteam());
                if (currentPage == 1) {
                    data = new ArrayList<>();
                    data.addAll(responseModel.getTaskOffers());
                    rcList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    taskOfferListAdapter = new TaskOfferListAdapter(activity, data);
                    rcList.setAdapter(taskOfferListAdapter);
                } else {
                    data.addAll(responseModel.getTaskOffers());
                    taskOfferListAdapter.notifyDataSetChanged();
                }
            } else {
                // With no offers, the list is left as it was and a button that opens
                // GameListActivity is shown instead.
                btnEarnPoints.setVisibility(View.VISIBLE);
                btnEarnPoints.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, GameListActivity.class);
                        startActivity(intent);
                    }
                });
            }

            // A non-empty header title is shown in bold italic; otherwise its container is hidden.
            if (!Utility.isStringNullOrEmpty(responseModel.getHeaderTitle())) {
                loutHeaderTitle.setVisibility(View.VISIBLE);
                txtHeaderTitle.setText(responseModel.getHeaderTitle());
                txtHeaderTitle.setTypeface(null, Typeface.BOLD_ITALIC);
            } else {
                loutHeaderTitle.setVisibility(View.GONE);
            }

            // A popup is considered only when the response has a dialog model with a non-empty id.
            if (responseModel.getHomeDiloage() != null && !Utility.isStringNullOrEmpty(responseModel.getHomeDiloage().getId())) {

                CategoryModel model = responseModel.getHomeDiloage();

                // An every-time popup still saves its id, so the once-only check below sees it as
                // already shown.
                if (!Utility.isStringNullOrEmpty(responseModel.getHomeDiloage().getIsShowEverytime()) && responseModel.getHomeDiloage().getIsShowEverytime().equals("1")) {
                    Utility.setHomePopID(activity, responseModel.getHomeDiloage().getId());
                    Utility.ShomeHomePopup(activity, model);
                    // Need to show Popup Everytime
                } else if (!Utility.getHomePopID(activity).equals(responseModel.getHomeDiloage().getId())) {
                    // Show once per popup id, skipping it when the promoted app is already installed
                    if (!Utility.isStringNullOrEmpty(model.getPackagename())) {
                        // The id is saved only when the popup actually shows. Example: stored id
                        // "5", new id "6", promoted app installed: nothing shows and "5" stays
                        // saved; once the app is removed, a later response shows it and saves "6".
                        if (!Utility.AppInstalledOrNot(activity, model.getPackagename())) {
                            Utility.setHomePopID(activity, responseModel.getHomeDiloage().getId());
                            Utility.ShomeHomePopup(activity, model);
                        }
                    } else {
                        Utility.setHomePopID(activity, responseModel.getHomeDiloage().getId());
                        Utility.ShomeHomePopup(activity, model);
                    }
                }
            }


            // Runs only when the server sends a version; otherwise the version label keeps its
            // layout text.
            if (responseModel.getAppVersion() != null) {
                try {
                    PackageInfo pInfo = activity.getPackageManager().getPackageInfo(MainActivity.this.getPackageName(), 0);
                    String versionName = pInfo.versionName;
                    txtAppVersion.setText("Version: " + versionName);
                    // Compares version strings for exact equality, so any difference calls
                    // UpdateApp. Example: server "1.2" against installed "1.3" still triggers it.
                    if (!responseModel.getAppVersion().equals(versionName)) {
                        Utility.UpdateApp(activity, responseModel.getIsForupdate(), responseModel.getAppUrl(), responseModel.getUpdateMessage());
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Sends the page number as a string in a new RequestModel to TaskOfferListAsync; nothing here
     * stops two page requests from overlapping.
     */
    public void getData(int pageNo) {
        RequestModel requestModel = new RequestModel();
        requestModel.setPAGE_NO("" + pageNo);
        Log.v("AAAAAA", "Page No:- " + pageNo);
        new TaskOfferListAsync(MainActivity.this, requestModel);
    }

    /**
     * Appends a further page of offers to the list and adapter that setHomeData created. It
     * depends on that earlier call, since data and taskOfferListAdapter are null until then.
     */
    public void setTaskData(Activity activity, ResponseModel responseModel) {
        // A null or empty page leaves currentPage, totalIteam and the list unchanged.
        if (responseModel.getTaskOffers() != null && responseModel.getTaskOffers().size() > 0) {
            // Paging position comes from the response's own strings; as in setHomeData, parseInt
            // throws if either is null or not numeric.
            currentPage = Integer.parseInt(responseModel.getCurrentPage());
            totalIteam = Integer.parseInt(responseModel.getTotalIteam());
            data.addAll(responseModel.getTaskOffers());
            taskOfferListAdapter.notifyDataSetChanged();
        }
    }
}
