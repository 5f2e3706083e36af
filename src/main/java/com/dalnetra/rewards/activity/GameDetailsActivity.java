/*
 * Loads one game's details by the id passed in the launching intent and shows its banner, icon,
 * title, description, points rule, terms and action button. onCreate binds the views through
 * initView, which hides the content, shows the main spinner and hands a RequestModel carrying the
 * id to GameDetailsListAsync. setHomeData then either fills and reveals the views or stops the
 * spinner and shows a notice that closes the screen. setHomeData reads the view fields, so it can
 * only run after initView has bound them. The listeners it attaches capture the received
 * CategoryModel and open its URLs later, on tap.
 */
package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.async.GameDetailsListAsync;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Global_App;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.BoldTextView;
import com.dalnetra.rewards.util.font.MediumTextView;
import com.dalnetra.rewards.util.font.RegularTextView;

/**
 * Screen with a custom action-bar header, a scrolling detail area and a footer holding the action
 * button.
 */
public class GameDetailsActivity extends AppCompatActivity {
    /**
     * Holds the "id" intent extra; it becomes null when the extra is absent, and is sent as the
     * request's page number.
     */
    String gameId = "";

    private Toolbar toolbar;
    private TextView action_bar_title;
    private ProgressBar probrMain, probrImage;

    private LinearLayout loutFooter;
    private RelativeLayout loutButtoneMain;

    /**
     * The layout must be set before initView, because initView looks up every view and starts the
     * request right away.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);
        initView();


        // Logs a screen_view event for this screen after the request has already been started.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(GameDetailsActivity.this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Game Details");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "GameDetailsActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    }

    /**
     * Replaces the action bar content with an inflated header showing strTitle and a back icon
     * that finishes the activity; it needs setSupportActionBar to have run first.
     */
    public void setHeaderView(String strTitle) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View headerLayout = inflater.inflate(R.layout.actionbar, null);
        action_bar_title = headerLayout.findViewById(R.id.action_bar_title);
        action_bar_title.setText(strTitle);
        ImageView imgNavigation = headerLayout.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(headerLayout);
        imgNavigation.setOnClickListener(v -> finish());
    }


    /*
    Ui initialization
    */
    private RegularTextView txtDescription;
    private BoldTextView txtPointValue;
    private MediumTextView txtTitle, btnSubmit;
    private ImageView imgBanner, imgMenuUserImage;
    private LinearLayout loutScore, loutHowToPlay;
    private RelativeLayout loutImage;
    private WebView webTnC;
    private LinearLayout loutTnC, loutButtone;
    private ScrollView scrollViewMain;
    private LinearLayout bannerAdContainer;
    private TextView arowright, arrowLeft;

    /**
     * Binds all views, sets up the toolbar, then puts the screen into its loading state before
     * sending the request.
     */
    private void initView() {
        gameId = getIntent().getStringExtra("id");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView("Game Details");

        scrollViewMain = findViewById(R.id.scrollViewMain);

        loutImage = findViewById(R.id.loutImage);
        probrImage = findViewById(R.id.probrImage);
        imgBanner = findViewById(R.id.imgBanner);


        imgMenuUserImage = findViewById(R.id.imgMenuUserImage);
        txtTitle = findViewById(R.id.txtTitle);
        txtDescription = findViewById(R.id.txtDescription);

        loutScore = findViewById(R.id.loutScore);
        txtPointValue = findViewById(R.id.txtPointValue);
        loutHowToPlay = findViewById(R.id.loutHowToPlay);

        loutTnC = findViewById(R.id.loutTnC);
        webTnC = findViewById(R.id.webTnC);


        probrMain = findViewById(R.id.probrMain);

        loutFooter = findViewById(R.id.loutFooter);
        loutButtoneMain = findViewById(R.id.loutButtoneMain);
        arrowLeft = findViewById(R.id.arrowLeft);
        loutButtone = findViewById(R.id.loutButtone);
        btnSubmit = findViewById(R.id.btnSubmit);
        arowright = findViewById(R.id.arowright);

        bannerAdContainer = findViewById(R.id.bannerAdContainer);


        // The content and footer stay hidden until setHomeData decides whether there is anything
        // to show.
        scrollViewMain.setVisibility(View.GONE);
        loutFooter.setVisibility(View.GONE);
        probrMain.setVisibility(View.VISIBLE);
        RequestModel requestModel = new RequestModel();
        // The game id travels in the page-number field of the request.
        requestModel.setPAGE_NO(gameId);
        new GameDetailsListAsync(GameDetailsActivity.this, requestModel);
    }

    /**
     * Fills the screen from the response, or on a null response or null details stops the spinner
     * and shows a notice whose OK closes the screen. Listeners and loads go through the passed
     * activity, not this instance.
     */
    public void setHomeData(Activity activity, ResponseModel response) {
        if (response != null && response.getGameDetails() != null) {
            scrollViewMain.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            loutButtoneMain.setVisibility(View.VISIBLE);
            loutFooter.setVisibility(View.VISIBLE);
            probrMain.setVisibility(View.GONE);
            CategoryModel gameDetails = response.getGameDetails();
            // Writes the whole details object as JSON to the verbose log.
            Log.v("AAAAAA", "" + new Gson().toJson(gameDetails));

            if (!Utility.isStringNullOrEmpty(gameDetails.getBigBanner())) {
                loutImage.setVisibility(View.VISIBLE);
                // The image spinner is hidden whether the banner loads or fails, so it never keeps
                // spinning after Picasso finishes.
                Picasso.get().load(gameDetails.getBigBanner()).into(imgBanner, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        probrImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        probrImage.setVisibility(View.GONE);
                    }
                });
            } else
                loutImage.setVisibility(View.GONE);

            if (!Utility.isStringNullOrEmpty(gameDetails.getIcon())) {
                // The icon load ignores its outcome; on failure the image view keeps whatever the
                // layout gave it.
                Picasso.get().load(gameDetails.getIcon()).into(imgMenuUserImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
            // The button was already made visible above, so this only replaces its text; with no
            // name the layout's text stays.
            if (!Utility.isStringNullOrEmpty(gameDetails.getBtnName())) {
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText(gameDetails.getBtnName());
            }
            // Description and title are only ever made visible here, never hidden, so an empty
            // value leaves the layout's default visibility.
            if (!Utility.isStringNullOrEmpty(gameDetails.getDescription())) {
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(gameDetails.getDescription());
            }
            if (!Utility.isStringNullOrEmpty(gameDetails.getTitle())) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(gameDetails.getTitle());
            }
            // A non-empty preview link makes the how-to-play row open it in an outside viewer;
            // without one the row is hidden.
            if (!Utility.isStringNullOrEmpty(gameDetails.getGamePreviews())) {
                loutHowToPlay.setVisibility(View.VISIBLE);
                loutHowToPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri webpage = Uri.parse(gameDetails.getGamePreviews());
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        // The viewer opens as a separate document with no history entry; if no app
                        // can handle the link, the error is only logged.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else
                loutHowToPlay.setVisibility(View.GONE);
            // Builds the points rule by plain concatenation, e.g. points 50 and token 100 give "50
            // Points = 100 Game Score need".
            txtPointValue.setText(gameDetails.getPoints() + " Points = " + gameDetails.getToken() + " Game Score need");

            if (!Utility.isStringNullOrEmpty(gameDetails.getTnc())) {
                webTnC.getSettings().setJavaScriptEnabled(true);
                loutTnC.setVisibility(View.VISIBLE);
                String mimeType = "text/html";
                String encoding = "UTF-8";
                // Wraps the terms HTML in a page whose body uses a font loaded from the app
                // assets, with justified medium-size text.
                String html = "<html><head>"
                        + "<style type=\"text/css\">"
                        + "@font-face {"
                        + "font-family: MyFont;"
                        + "src: url(\"file:///android_asset/font/Regular.ttf\")"
                        + "}"
                        + "body {"
                        + "font-family: MyFont;"
                        + "font-size: medium;"
                        + "text-align: justify;"
                        + "}"
                        + "</style></head>"
                        + "<body>"
                        + gameDetails.getTnc()
                        + "</body></html>";
                // A null base URL means relative links in the terms are not resolved against any
                // site.
                webTnC.loadDataWithBaseURL(null, html, mimeType, encoding, null);
            } else
                loutTnC.setVisibility(View.GONE);


            // The action row's target depends on the screen number: "1" opens WebActivity with the
            // title and URL, "2" a Chrome custom tab, "3" an outside viewer. Any other or empty
            // value makes the tap do nothing.
            loutButtone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utility.isStringNullOrEmpty(gameDetails.getScreenNo())) {
                        if (gameDetails.getScreenNo().equals("1")) {
                            // WebActivity receives the title and URL as the "title" and "url"
                            // extras.
                            Intent intent = new Intent(activity, WebActivity.class);
                            intent.putExtra("title", gameDetails.getTitle());
                            intent.putExtra("url", gameDetails.getUrl());
                            activity.startActivity(intent);
                        } else if (gameDetails.getScreenNo().equals("2")) {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            CustomTabsIntent customTabsIntent = builder.build();
                            // Custom tabs are bound to the Chrome package here. If that package is
                            // not installed, launchUrl throws ActivityNotFoundException, which is
                            // only logged, so the tap does nothing visible.
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            try {
                                customTabsIntent.launchUrl(activity, Uri.parse(gameDetails.getUrl()));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else if (gameDetails.getScreenNo().equals("3")) {
                            // Same launch as the how-to-play row, but with the game's URL instead
                            // of the preview link.
                            Uri webpage = Uri.parse(gameDetails.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            // Recolours the button only when a colour is given; the background must be a
            // GradientDrawable or the cast throws.
            if (!Utility.isStringNullOrEmpty(gameDetails.getBtnColor())) {
                GradientDrawable drawable = (GradientDrawable) btnSubmit.getBackground();
                // Mutating first gives this button its own drawable state, so other views sharing
                // the same background resource keep their colour.
                drawable.mutate();
                // The colour string must be a form Color.parseColor reads, e.g. "#FF5722"; an
                // unreadable value throws IllegalArgumentException.
                drawable.setColor(Color.parseColor(gameDetails.getBtnColor()));
            }
        } else {
            // No details, or a refused request: the spinner stops and OK closes the screen.
            probrMain.setVisibility(View.GONE);
            Utility.NotifyFinish(activity, Global_App.APPNAME, response != null ? response.getMessage() : null);
        }
    }

}
