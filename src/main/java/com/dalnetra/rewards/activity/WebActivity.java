/*
 * Shows a web page inside an in-app WebView, taking both the page address and the header title
 * from the "url" and "title" intent extras, and logs a screen-view analytics event. The extras are
 * read before initView because initView uses the title for the header and the URL for the first
 * load. The WebViewClient keeps every link inside the WebView and toggles a progress bar around
 * each load.
 */
package com.dalnetra.rewards.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnetra.rewards.R;

public class WebActivity extends AppCompatActivity {
    private WebView webView;
    private ProgressBar probrMain;
    /**
     * Starts empty, but onCreate overwrites it with getStringExtra, which gives null when the
     * extra is absent; title works the same way.
     */
    String url ="";
    String title ="";
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initView();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = new Bundle();
        bundle1.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Web Url");
        bundle1.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "WebActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle1);
    }
    /**
     * Unlike the other screens' headers, this one leaves the layout's wallet views in their
     * default visibility.
     */
    public void setHeaderView(String name) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.actionbar, null);
        TextView titleTxt = v.findViewById(R.id.action_bar_title);
        titleTxt.setText(name);
        ImageView imgNavigation = v.findViewById(R.id.imgNavigation);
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
        setHeaderView(title);
        probrMain = findViewById(R.id.probrMain);
        probrMain.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.webView);
        // JavaScript is enabled so scripted pages work inside the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                probrMain.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner that was shown in initView or by a link click.
                probrMain.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                probrMain.setVisibility(View.VISIBLE);
                Toast.makeText(WebActivity.this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl(url);
        // Consume long presses so no context menu or text selection appears
        webView.setOnLongClickListener(v -> true);
        webView.setLongClickable(false);
    }
}
