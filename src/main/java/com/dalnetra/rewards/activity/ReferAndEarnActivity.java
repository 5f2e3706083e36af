/*
 * Shows the refer-a-friend screen and shares an invite from it. On create it builds the custom
 * action bar with wallet points, hides the content behind a progress bar and starts
 * GetReffrealDataAsync with this activity. setHomeData then shows the content, keeps the share
 * message and image path in ShareMsg and ShareImage, loads the banner through Picasso and wires
 * the copy-code and invite buttons. An invite with an image needs WRITE_EXTERNAL_STORAGE from API
 * 23 on, and onRequestPermissionsResult clicks the invite button again once it is granted.
 * shareImageData1 shares a locally cached copy of the image, downloads it through
 * DownloadImageShareAsync when the copy is missing and the device is online, or shares text only
 * when no image path is given.
 */
package com.dalnetra.rewards.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.async.DownloadImageShareAsync;
import com.dalnetra.rewards.async.GetReffrealDataAsync;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Global_App;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.BoldTextView;
import com.dalnetra.rewards.util.font.MediumTextView;
import com.dalnetra.rewards.util.font.SemiBoldButton;

import java.io.File;

public class ReferAndEarnActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView txtWalletPoint;
    private LinearLayout loutMain;
    private BoldTextView txtTitle, txtRefferCode, txtRefrelCount;
    private MediumTextView txtDescription;
    private ProgressBar probrImage, probrMain;
    private ImageView imgBanner;
    private LinearLayout loutCouponeCode;
    private SemiBoldButton btnInviteNow;

    /**
     * Both are assigned in setHomeData and read later by the invite click handler, so a share
     * always uses the values from the latest response.
     */
    private String ShareMsg = "", ShareImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        // initView looks up views from the layout, so it must run after setContentView.
        initView();

        /************************* Firebase Event Start*************************/
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Refer & Earn");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ReferAndEarnActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        /************************* Firebase Event End*************************/
    }

    /**
     * The header is inflated with no parent because it becomes the action bar's custom view, not
     * part of the activity layout; the annotation silences the lint warning about that.
     */
    @SuppressLint("InflateParams")
    public void setHeaderView(String name) {
        final View convertView = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        TextView titleTxt = convertView.findViewById(R.id.action_bar_title);
        txtWalletPoint = convertView.findViewById(R.id.txtWalletPoint);
        titleTxt.setText(name);
        // Shows the points Utility holds at the moment the header is built; nothing on this screen
        // refreshes it later.
        txtWalletPoint.setText(Utility.getEarningPoint(this));
        ImageView imgbackbtn = convertView.findViewById(R.id.imgNavigation);
        LinearLayout loutWallet = convertView.findViewById(R.id.loutWallet);
        loutWallet.setVisibility(View.VISIBLE);

        loutWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.setEnableDiseble(ReferAndEarnActivity.this, convertView);
                Intent mIntent = new Intent(ReferAndEarnActivity.this, WalletActivity.class);
                startActivity(mIntent);
            }
        });

        imgbackbtn.setImageResource(R.drawable.icon_back);
        // The custom view only appears because initView enabled setDisplayShowCustomEnabled(true)
        // before calling this method.
        getSupportActionBar().setCustomView(convertView);

        imgbackbtn.setOnClickListener(v -> finish());
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before any getSupportActionBar
        // call, otherwise those calls get null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView("Refer A Friend");

        loutMain = findViewById(R.id.loutMain);
        txtTitle = findViewById(R.id.txtTitle);
        txtDescription = findViewById(R.id.txtDescription);
        probrImage = findViewById(R.id.probrImage);
        imgBanner = findViewById(R.id.imgBanner);
        loutCouponeCode = findViewById(R.id.loutCouponeCode);
        txtRefferCode = findViewById(R.id.txtRefferCode);
        btnInviteNow = findViewById(R.id.btnInviteNow);
        txtRefrelCount = findViewById(R.id.txtRefrelCount);
        probrMain = findViewById(R.id.probrMain);

        // The content stays hidden and the spinner visible until setHomeData receives a non-null
        // response.
        loutMain.setVisibility(View.GONE);
        probrMain.setVisibility(View.VISIBLE);
        new GetReffrealDataAsync(this);

        FirebaseInAppMessaging fiam = FirebaseInAppMessaging.getInstance();
        fiam.triggerEvent("ReferAndEarnActivity");
    }

    public void setHomeData(final Activity activity, final ResponseModel responseModel) {
        // On a null response nothing changes, so the progress bar keeps spinning and the content
        // stays hidden.
        if (responseModel != null) {
            loutMain.setVisibility(View.VISIBLE);
            probrMain.setVisibility(View.GONE);
            CategoryModel referdata = responseModel.getReferdata();
            ShareMsg=referdata.getShareMessage();
            ShareImage=referdata.getShareImage();

            // While Picasso loads, the banner is hidden and its own progress bar shown; on success
            // the banner appears, and on error only the progress bar is hidden, so the banner
            // stays hidden.
            if (!Utility.isStringNullOrEmpty(referdata.getImage())) {
                imgBanner.setVisibility(View.GONE);
                probrImage.setVisibility(View.VISIBLE);
                Picasso.get().load(referdata.getImage()).into(imgBanner, new Callback() {
                    @Override
                    public void onSuccess() {
                        imgBanner.setVisibility(View.VISIBLE);
                        probrImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        probrImage.setVisibility(View.GONE);
                    }
                });
            } else {
                imgBanner.setVisibility(View.GONE);
                probrImage.setVisibility(View.GONE);
            }

            if (!Utility.isStringNullOrEmpty(referdata.getTitle())) {
                txtTitle.setText(referdata.getTitle().trim());
            }
            if (!Utility.isStringNullOrEmpty(referdata.getDescription())) {
                txtDescription.setText(referdata.getDescription().trim());
            }

            // When a value is empty, the text view keeps whatever the layout set.
            if (!Utility.isStringNullOrEmpty(responseModel.getReferralCode())) {
                txtRefferCode.setText(responseModel.getReferralCode().trim());
            }
            if (!Utility.isStringNullOrEmpty(responseModel.getTotalRefreal())) {
                txtRefrelCount.setText(responseModel.getTotalRefreal());
            }

            loutCouponeCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard gets the code exactly as returned, without the trim applied to
                    // the displayed text.
                    ClipData clip = ClipData.newPlainText("label", responseModel.getReferralCode());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "Code Copied", Toast.LENGTH_SHORT).show();
                }
            });

            btnInviteNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.setEnableDiseble(activity,v);
                    // Three paths: with an image on API 23+ the storage permission is checked
                    // first, with an image below API 23 it shares directly, and without an image
                    // it shares text only.
                    if(!ShareImage.isEmpty()){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // The request code must match the value checked in
                                // onRequestPermissionsResult, which resumes the share once the
                                // user answers.
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 74);
                            } else {
                                // Permission already granted
                                shareImageData1(ReferAndEarnActivity.this,ShareImage,"",ShareMsg);
                            }
                        } else {
                            // Device is below API 23
                            shareImageData1(ReferAndEarnActivity.this,ShareImage,"",ShareMsg);
                        }
                    }else{
                        // An empty image path sends shareImageData1 down its text-only branch.
                        shareImageData1(ReferAndEarnActivity.this, "", "",ShareMsg);
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 74) {
            // A grant re-runs the invite click handler, which now finds the permission held and
            // shares. An empty grantResults array, as when the request is cancelled, counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)    // Permission Granted
                btnInviteNow.performClick();
            else                                                    // Permission Denied
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * description becomes the shared text. With a non-blank imagePath the image is shared from a
     * cached file; otherwise a plain-text share is started.
     */
    public void shareImageData1(Activity activity, String imagePath, String msg, String description) {
        if (imagePath.trim().length() > 0) {
            // All cached share images live in one folder under the external storage root, created
            // on first use.
            File fileroot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Devpontal/");
            if (!fileroot.exists())
                fileroot.mkdirs();
            String filename = "";
            String imagename = imagePath.trim();
            // The file name comes from the last path segment. "img/banner.jpg" gives ".jpg", so
            // nothing is appended and the file is "banner.jpg". "img/banner" has no dot, so ".png"
            // is appended to give "banner.png". "img/a.webp" gives ".webp", which is not listed,
            // so the file is "a.webp.png".
            String[] items = imagename.split("/");
            if (items[items.length - 1].contains("."))
                filename = items[items.length - 1].substring(items[items.length - 1].lastIndexOf("."));

            // Append ".png" only when the name has no known image extension
            if (!(filename.equals(".png") ||
                    filename.equals(".jpg") ||
                    filename.equals(".gif")))
                filename = ".png";
            else
                filename = "";

            // Two paths with the same last segment map to the same cached file, and the first one
            // downloaded is reused for both.
            File file = new File(fileroot, items[items.length - 1] + filename);

            // A cached copy is shared at once without touching the network.
            if (file.exists()) {
                try {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri profileURL;
                    // From API 24 a file URI may not be handed to other apps, so a FileProvider
                    // content URI is used with a read grant. Its authority is the package name, so
                    // a provider must be registered under that authority.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        profileURL = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), file);
                    } else                             // Pre-N
                        profileURL = Uri.fromFile(file);
                    intent.setType("image/*");
                    // Add data to the intent, the receiving app will decide what to do with it.
                    if (imagePath.contains(".gif"))
                        intent.setType("image/gif");
                    else
                        intent.setType("image/*");
                    // The chooser receives the image stream, the app name as subject and the
                    // message text together.
                    intent.putExtra(Intent.EXTRA_STREAM, profileURL);
                    intent.putExtra(Intent.EXTRA_SUBJECT, Global_App.APPNAME);
                    intent.putExtra(Intent.EXTRA_TEXT, description);
                    // Any failure while building or starting the share is only printed, so the
                    // user sees nothing.
                    activity.startActivity(Intent.createChooser(intent, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Utility.checkInternetConnection(activity)) {/*Download Image On SDCard*/
                // The download task gets the target cache file, the image path and the message.
                // When the device is offline and no copy exists, the tap does nothing.
                DownloadImageShareAsync mDownloadImageShareAsync = new DownloadImageShareAsync(activity, file, imagePath, "", description);
                mDownloadImageShareAsync.execute();
            }
        } else {
            try {
                // The text-only share sends the message as plain text with an empty subject.
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, description);
                activity.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
