/*
 * Static helpers shared by the app's screens: stored values, modal dialogs, time and text
 * formatting, and navigation between screens. Most stored values each live in their own private
 * SharedPreferences file whose name matches the key. They are read back with an empty, "0" or -1
 * default when unset. The login session is different: it keeps several keys together in the
 * PREFNAME file, and its points balance is mirrored into a separate file. Each dialog is built the
 * same way: no title bar, an inflated layout, listeners, an explicit window size, and show() only
 * while the activity is not finishing. Withdrawal and channel forms check their input, then hand a
 * RequestModel to an async class, while popup taps go through Redirect, which picks a screen from
 * a numeric code.
 */
package com.dalnetra.rewards.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.dalnetra.rewards.R;
import com.dalnetra.rewards.activity.GameListActivity;
import com.dalnetra.rewards.activity.LoginActivity;
import com.dalnetra.rewards.activity.MatchDetailsActivity;
import com.dalnetra.rewards.activity.MatchListActivity;
import com.dalnetra.rewards.activity.ReferAndEarnActivity;
import com.dalnetra.rewards.activity.SpinAndWinActivity;
import com.dalnetra.rewards.activity.TaskDetailsActivity;
import com.dalnetra.rewards.activity.WebActivity;
import com.dalnetra.rewards.activity.WithhdrawPointActivity;
import com.dalnetra.rewards.async.AddTelegramchannelAsync;
import com.dalnetra.rewards.async.WithdrawCouponeAsync;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.UserDetailsModel;
import com.dalnetra.rewards.util.font.BoldTextView;
import com.dalnetra.rewards.util.font.SemiBoldButton;
import com.dalnetra.rewards.util.font.SemiBoldEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class Utility {
    private static ProgressDialog progressDialog;
    /**
     * Preference file holding the login session keys; getLoginSession reads them, and
     * setLoginSession and clearLoginSession write them.
     */
    private static String PREFNAME = "F11Expert";
    /**
     * Interstitial ad that NotifyReaward shows after a reward on the spin screen; this class never
     * assigns it, so while it is null or not loaded no ad appears.
     */
    public static InterstitialAd mInterstitialAd1;
    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; a null activity or a missing ConnectivityManager yields false instead of
     * throwing.
     */
    public static boolean checkInternetConnection(Activity mActivity) {
        boolean result = false;
        if (mActivity != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // The null test comes first, so isAvailable() and isConnected() are called only
                // when an active network exists; each test fetches the network info again.
                result = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                        && cm.getActiveNetworkInfo().isConnected();
            }
        }
        return result;
    }

    /**
     * Stores the text under ReferData in its own private file, replacing any earlier value;
     * getReferData returns empty text until this has run.
     */
    public static void setReferData(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("ReferData",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ReferData", login);
        editor.apply();
    }

    public static String getReferData(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("ReferData",
                Context.MODE_PRIVATE);
        String value = pref.getString("ReferData", "");
        return value;
    }


    /**
     * Saves the push registration id; null is stored as empty text, so getFCMRegId then returns
     * "", whereas an id that was never set reads as "0".
     */
    public static void setFCMRegId(Context context, String regId) {
        SharedPreferences pref = context.getSharedPreferences("DEVICETOKEN",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (regId != null) {
            editor.putString("FCMregId", regId);
        } else {
            editor.putString("FCMregId", "");
        }
        editor.apply();
    }

    /**
     * Saves raw notification text in the default preferences file for getNotificationData;
     * commit() writes synchronously, so the value is on disk before this returns, unlike the
     * apply() setters.
     */
    public static void setNotificationData(Context context, String data) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("NDATA", data);
        editor.commit();
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info: success means
     * true, and NameNotFoundException means false after its stack trace is printed.
     */
    public static boolean AppInstalledOrNot(Activity activity, String packageName) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Turns the stored notification text back into a CategoryModel with Gson, so callers must
     * check the result for null.
     */
    public static CategoryModel getNotificationData(Context context) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String value = pref.getString("NDATA", "");
            // With nothing saved, the empty default makes Gson return null; malformed JSON throws,
            // is caught below, and also ends as null.
            return new Gson().fromJson(value, CategoryModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores a boolean flag in its own file with commit(), so the write finishes before the method
     * returns.
     */
    public static void setIsFromnotification(Activity activity, boolean isFromNotification) {
        SharedPreferences pref = activity.getSharedPreferences("IsFromnotification",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("IsFromnotification", isFromNotification);
        editor.commit();
    }

    /**
     * Reads the flag, giving false when it was never written.
     */
    public static boolean getIsFromnotification(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("IsFromnotification",
                Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getBoolean("IsFromnotification", false);
        }
        return false;
    }

    /**
     * A null context gives "", while a context with no stored id gives "0", so callers may see
     * either value for a missing id.
     */
    public static String getFCMRegId(Context context) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(
                    "DEVICETOKEN", Context.MODE_PRIVATE);
            if (pref != null) {
                String value = pref.getString("FCMregId", "0");
                return value;
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Overwrites the stored count with the given int; if the count is to grow, the caller must
     * read the old value with getTotalOpenApp first and add to it.
     */
    public static void setTotalOpenApp(Context context, int regId) {
        SharedPreferences pref = context.getSharedPreferences("TotalOpenApp",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("TotalOpenApp", regId);
        editor.apply();
    }

    /**
     * -1 stands for both a null context and a value never written, so a first run can be told
     * apart from a stored 0.
     */
    public static int getTotalOpenApp(Context context) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(
                    "TotalOpenApp", Context.MODE_PRIVATE);
            if (pref != null) {
                int value = pref.getInt("TotalOpenApp", -1);
                return value;
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Stores the given text under AppVersion, replacing any earlier value.
     */
    public static void setAppVersion(Context context, String regId) {
        SharedPreferences pref = context.getSharedPreferences("AppVersion",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("AppVersion", regId);
        editor.apply();
    }

    /**
     * Returns "" when no version was stored or the context is null.
     */
    public static String getAppVersion(Context context) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(
                    "AppVersion", Context.MODE_PRIVATE);
            if (pref != null) {
                String value = pref.getString("AppVersion", "");
                return value;
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Stores the given text under AdID in its own file.
     */
    public static void setAdID(Context context, String regId) {
        SharedPreferences pref = context.getSharedPreferences("AdID",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("AdID", regId);
        editor.apply();
    }

    /**
     * Returns "" when no id was stored or the context is null.
     */
    public static String getAdID(Context context) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(
                    "AdID", Context.MODE_PRIVATE);
            if (pref != null) {
                String value = pref.getString("AdID", "");
                return value;
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Null is saved as empty text, so a later read returns "" rather than the "0" default of a
     * date that was never written.
     */
    public static void setAppOpenDate(Context context, String regId) {
        SharedPreferences pref = context.getSharedPreferences("AppOpenDate",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (regId != null) {
            editor.putString("AppOpenDate", regId);
        } else {
            editor.putString("AppOpenDate", "");
        }
        editor.apply();
    }

    /**
     * "0" comes back only when nothing was ever written; a null context gives "".
     */
    public static String getAppOpenDate(Context context) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(
                    "AppOpenDate", Context.MODE_PRIVATE);
            if (pref != null) {
                String value = pref.getString("AppOpenDate", "0");
                return value;
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Blocks repeated taps: the view is disabled at once and enabled again 2000 ms later, so a
     * second tap on a submit button within two seconds does nothing.
     */
    public static void setEnableDiseble(Activity activity, View v) {
        v.setEnabled(false);
        // Each call makes its own Timer with its own background thread, so several views can be
        // held off at the same time, each with its own delay.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's thread, and views may only be changed on the UI
                // thread, so the re-enable is posted through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                });
                // The timer's one task is done, so its thread ends.
                timer.cancel();
            }
        }, 2000);
    }

    /**
     * Rebuilds the session from the PREFNAME file; a logged-out or cleared state gives isLogin
     * false and empty strings, so only a null activity returns null.
     */
    public static UserDetailsModel getLoginSession(Activity activity) {
        if (activity == null) {
            return null;
        }
        SharedPreferences pref = activity.getSharedPreferences(PREFNAME,
                Context.MODE_PRIVATE);
        UserDetailsModel session = new UserDetailsModel();
        // isLogin defaults to false, so a device that never logged in reads as logged out.
        session.setLogin(pref.getBoolean("isLogin", false));
        session.setFirstName(pref.getString("first_name", ""));
        session.setLastName(pref.getString("last_name", ""));
        session.setEmialId(pref.getString("emial_id", ""));
        session.setMobileNumber(pref.getString("mobile_number", ""));
        session.setReferralCode(pref.getString("referral_code", ""));
        session.setUserId(pref.getString("user_id", ""));
        session.setProfileImage(pref.getString("profile_image", ""));
        session.setReferralLink(pref.getString("referralLink", ""));
        // The balance comes from the separate F11EarningPoint file, not from the PREFNAME keys, so
        // setEarningPoint alone changes what this reports.
        session.setEarningPoint(getEarningPoint(activity));
        return session;
    }

    /**
     * Writes the balance that getLoginSession reports; setLoginSession and clearLoginSession also
     * call this to keep it in step with the session.
     */
    public static void setEarningPoint(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("F11EarningPoint",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("F11EarningPoint", login);
        editor.apply();
    }

    /**
     * Returns "" until a balance has been written.
     */
    public static String getEarningPoint(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("F11EarningPoint",
                Context.MODE_PRIVATE);
        String value = pref.getString("F11EarningPoint", "");
        return value;
    }

    /**
     * Stores the country code that Redirect compares with "IN".
     */
    public static void setCountry(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("Country",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Country", login);
        editor.apply();
    }

    /**
     * Unset reads as "", and with that value Redirect opens nothing.
     */
    public static String getCountry(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("Country",
                Context.MODE_PRIVATE);
        String value = pref.getString("Country", "");
        return value;
    }

    /**
     * Stores the given popup id text under HomePopID, overwriting the previous one.
     */
    public static void setHomePopID(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("HomePopID",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("HomePopID", login);
        editor.apply();
    }

    /**
     * Returns the stored bonus date text, or "" until setLoginBonusDate has run.
     */
    public static String getLoginBonusDate(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("LoginBonusDate",
                Context.MODE_PRIVATE);
        String value = pref.getString("LoginBonusDate", "");
        return value;
    }

    /**
     * Overwrites the stored bonus date with the given text.
     */
    public static void setLoginBonusDate(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("LoginBonusDate",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("LoginBonusDate", login);
        editor.apply();
    }

    /**
     * Returns the stored banner text, or "" when none was saved.
     */
    public static String getWalletBanner(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("WalletBanner",
                Context.MODE_PRIVATE);
        String value = pref.getString("WalletBanner", "");
        return value;
    }

    /**
     * Stores the banner text in its own WalletBanner file.
     */
    public static void setWalletBanner(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("WalletBanner",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("WalletBanner", login);
        editor.apply();
    }

    /**
     * Returns the stored banner link, or "" when none was saved.
     */
    public static String getWalletBannerLink(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("WalletBannerLink",
                Context.MODE_PRIVATE);
        String value = pref.getString("WalletBannerLink", "");
        return value;
    }

    /**
     * Stores the banner link separately from the banner text, so each can change alone.
     */
    public static void setWalletBannerLink(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("WalletBannerLink",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("WalletBannerLink", login);
        editor.apply();
    }

    /**
     * Returns the popup id stored by setHomePopID, or "" when none was saved.
     */
    public static String getHomePopID(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("HomePopID",
                Context.MODE_PRIVATE);
        String value = pref.getString("HomePopID", "");
        return value;
    }


    /**
     * Stores the given text under F11IMEI in its own file.
     */
    public static void setIMEI(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("F11IMEI",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("F11IMEI", login);
        editor.apply();
    }

    /**
     * Returns "" until setIMEI has run.
     */
    public static String getIMEI(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("F11IMEI",
                Context.MODE_PRIVATE);
        String value = pref.getString("F11IMEI", "");
        return value;
    }

    /**
     * Stores the given referral code text, replacing any earlier one.
     */
    public static void setReferCode(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("ReferCode",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ReferCode", login);
        editor.apply();
    }

    /**
     * Returns "" until setReferCode has run.
     */
    public static String getReferCode(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("ReferCode",
                Context.MODE_PRIVATE);
        String value = pref.getString("ReferCode", "");
        return value;
    }
    /**
     * Stores the skip flag as text, not as a boolean.
     */
    public static void setIsSkip(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("IsSkip",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("IsSkip", login);
        editor.apply();
    }

    /**
     * Returns "" when the flag was never written, which differs from any text a caller stores.
     */
    public static String getIsSkip(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("IsSkip",
                Context.MODE_PRIVATE);
        String value = pref.getString("IsSkip", "");
        return value;
    }


    /**
     * Stores the given referrer name text in its own file.
     */
    public static void setReferName(Activity activity, String login) {
        SharedPreferences pref = activity.getSharedPreferences("ReferName",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ReferName", login);
        editor.apply();
    }

    /**
     * Returns "" until setReferName has run.
     */
    public static String getReferName(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("ReferName",
                Context.MODE_PRIVATE);
        String value = pref.getString("ReferName", "");
        return value;
    }

    /**
     * Logs out by overwriting each session key with false or empty text instead of removing it, so
     * getLoginSession afterwards reports isLogin false.
     */
    public static void clearLoginSession(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences(PREFNAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isLogin", false);
        editor.putString("first_name", "");
        editor.putString("last_name", "");
        editor.putString("emial_id", "");
        editor.putString("mobile_number", "");
        editor.putString("referral_code", "");
        editor.putString("user_id", "");
        editor.putString("profile_image", "");
        editor.putString("referralLink", "");
        editor.putString("earningPoint", "");
        editor.apply();
        // The balance lives in its own file, so this second write is what resets the value
        // getLoginSession returns, to "0".
        setEarningPoint(activity, "0");
    }

    /**
     * Marks the user logged in and copies each field of the model into PREFNAME; session must not
     * be null, and a null field is stored as a removed key, which reads back as "".
     */
    public static void setLoginSession(Activity activity, UserDetailsModel session) {
        SharedPreferences pref = activity.getSharedPreferences(PREFNAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isLogin", true);
        editor.putString("first_name", session.getFirstName());
        editor.putString("last_name", session.getLastName());
        editor.putString("emial_id", session.getEmialId());
        editor.putString("mobile_number", session.getMobileNumber());
        editor.putString("referral_code", session.getReferralCode());
        editor.putString("user_id", session.getUserId());
        editor.putString("profile_image", session.getProfileImage());
        editor.putString("referralLink", session.getReferralLink());
        editor.putString("earningPoint",session.getEarningPoint());
        editor.apply();
        // Mirrors the balance into F11EarningPoint, the file getLoginSession actually reads it
        // from.
        setEarningPoint(activity, session.getEarningPoint());
    }

    /**
     * Shows a modal message with one OK button that only dismisses it; a null activity shows
     * nothing.
     */
    public static void Notify(Activity activity, String title, String message) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialogue_notify);
            // Not cancelable, so back presses and outside taps do not close it; only the OK button
            // does.
            dialog.setCancelable(false);
            Button btnOk = dialog.findViewById(R.id.btnSubmit);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            TextView txtMessage = dialog.findViewById(R.id.txtMessage);
            txtTitle.setText(title);
            txtMessage.setText(message);
            btnOk.setOnClickListener(view -> {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            // Width is 93% of the display: for a 1080 px display, 1080 - 75.6 = 1004.4, cast down
            // to 1004 px; height wraps the content.
            lp.width = (int) (width - (width * 0.07));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            // Showing a dialog for an activity that is finishing can throw a window token error,
            // so show() is skipped in that case.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Full-screen withdrawal form for one payout option. current.getType() picks the input kind
     * and check: "1" phone, "2" UPI address, "3" free text, "4" web link. A valid submit closes
     * the form and sends a RequestModel through an async class. current and its type must not be
     * null.
     */
    public static void WithdrawCouponeDiloag(Activity activity,CategoryModel current) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialogue_withdrawcoupone);
            dialog.setCancelable(false);
            ImageView imgImage= dialog.findViewById(R.id.imgImage);
            BoldTextView txtTitle = dialog.findViewById(R.id.txtTitle);
            TextInputLayout txtHint = dialog.findViewById(R.id.txtHint);
            SemiBoldEditText edtWhatsappGroup = dialog.findViewById(R.id.edtWhatsappGroup);
            SemiBoldButton btnCancel = dialog.findViewById(R.id.btnCancel);
            SemiBoldButton btnSubmit = dialog.findViewById(R.id.btnSubmit);

            // The icon loads only when its URL is not null, blank or the literal "null"; otherwise
            // the layout's own image stays.
            if(!Utility.isStringNullOrEmpty(current.getIcon())){
                Picasso.get().load(current.getIcon()).into(imgImage);
            }
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialog !=null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
            btnSubmit.setText(" Submit ");
            // Float.parseFloat gives a decimal display, so a minimum point value of "50" shows as
            // "<title> 50.0 points"; non-numeric text throws NumberFormatException before the
            // dialog appears.
            txtTitle.setText(current.getTitle()+" "+Float.parseFloat(current.getMinPoint())+" points");
            // The input type decides which soft keyboard appears; types "3" and "4" take their
            // hint from current.getDetails() only when it is not null.
            if(current.getType().equals("1")){
                edtWhatsappGroup.setInputType(InputType.TYPE_CLASS_PHONE);
                txtHint.setHint("Enter Mobile Number");
            }else if(current.getType().equals("2")){
                edtWhatsappGroup.setInputType(InputType.TYPE_CLASS_TEXT);
                txtHint.setHint("Enter UPI Address");
            }else if(current.getType().equals("3")){
                edtWhatsappGroup.setInputType(InputType.TYPE_CLASS_TEXT);
                if(current.getDetails()!=null){
                    txtHint.setHint(current.getDetails());
                }
            }else if(current.getType().equals("4")){
                edtWhatsappGroup.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                if(current.getDetails()!=null){
                    txtHint.setHint(current.getDetails());
                }
            }
            // Submit flow: block repeat taps, reject blank text, check the value by type, then
            // close the form and send the request.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disables the button for two seconds first, so repeat taps cannot send
                    // duplicate requests.
                    Utility.setEnableDiseble(activity, v);
                    // Blank input is rejected with a type-specific message and the form stays
                    // open; for types other than "1" and "2" the message is built from the details
                    // text.
                    if (edtWhatsappGroup.getText().toString().trim().equals("")) {
                        if(current.getType().equals("1")){
                            Utility.Notify(activity, Global_App.APPNAME, "Please Enter Mobile Number.");
                        }else if(current.getType().equals("2")){
                            Utility.Notify(activity, Global_App.APPNAME, "Please Enter UPI Address.");
                        }else{
                            Utility.Notify(activity, Global_App.APPNAME, "Please "+current.getDetails());
                        }
                        return;
                    }
                 // Type "1" accepts any text whose trimmed length is 10 or more, so ten digits
                 // pass and nine do not. Types outside "1" to "4" pass the blank check, match no
                 // branch, and leave the form open without a request.
                 if(current.getType().equals("1")){
                     if(edtWhatsappGroup.getText().toString().trim().length()>=10){
                         // The form closes only on valid input; on invalid input it stays open
                         // under the message dialog, so the user can correct the entry.
                         dialog.dismiss();
                         // Each request carries the option's id, title, type and minimum points.
                         // The payout target goes in the mobile number field for type "1" and in
                         // the email field for the other types.
                         RequestModel requestModel=new RequestModel();
                         requestModel.setId(current.getId());
                         requestModel.setTitle(current.getTitle());
                         requestModel.setWithdrawType(current.getType());
                         requestModel.setPoint(current.getMinPoint());
                         requestModel.setEmialId("");
                         requestModel.setMobileNumber(edtWhatsappGroup.getText().toString());
                         // Creating the async object is what sends the request.
                         new WithdrawCouponeAsync(activity,requestModel);
                     }else{
                         Utility.Notify(activity, Global_App.APPNAME, "Please Enter Valid Mobile Number.");
                     }
                 } else if(current.getType().equals("2")){
                    // isValidUPI tests the text as typed, without trimming: "name@bank" passes,
                    // while "a.b@bank" or text with a trailing space fails.
                    if(isValidUPI(edtWhatsappGroup.getText().toString())){
                        dialog.dismiss();
                        RequestModel requestModel=new RequestModel();
                        requestModel.setId(current.getId());
                        requestModel.setTitle(current.getTitle());
                        requestModel.setWithdrawType(current.getType());
                        requestModel.setPoint(current.getMinPoint());
                        requestModel.setEmialId(edtWhatsappGroup.getText().toString());
                        requestModel.setMobileNumber("");
                        new WithdrawCouponeAsync(activity,requestModel);
                    }else{
                        Utility.Notify(activity, Global_App.APPNAME, "Please Enter Valid UPI Address.");
                    }
                } else if(current.getType().equals("3")){
                     // Any non-blank text is accepted here, because blank text already returned
                     // above.
                     if(edtWhatsappGroup.getText().toString().length()>0){
                         dialog.dismiss();
                         RequestModel requestModel=new RequestModel();
                         requestModel.setId(current.getId());
                         requestModel.setTitle(current.getTitle());
                         requestModel.setWithdrawType(current.getType());
                         requestModel.setPoint(current.getMinPoint());
                         requestModel.setEmialId(edtWhatsappGroup.getText().toString());
                         requestModel.setMobileNumber("");
                         new WithdrawCouponeAsync(activity,requestModel);
                     }else{
                         Utility.Notify(activity, Global_App.APPNAME, "Please Enter ."+current.getDetails());
                     }
                 }  else if(current.getType().equals("4")){
                     // Trimmed text is checked against the platform WEB_URL pattern, and this type
                     // is sent through AddTelegramchannelAsync instead of WithdrawCouponeAsync.
                     if(android.util.Patterns.WEB_URL.matcher(edtWhatsappGroup.getText().toString().trim()).matches()){
                         dialog.dismiss();
                         RequestModel requestModel=new RequestModel();
                         requestModel.setId(current.getId());
                         requestModel.setTitle(current.getTitle());
                         requestModel.setWithdrawType(current.getType());
                         requestModel.setPoint(current.getMinPoint());
                         requestModel.setEmialId(edtWhatsappGroup.getText().toString());
                         requestModel.setMobileNumber("");
                         new AddTelegramchannelAsync(activity,requestModel);
                     }else{
                         Utility.Notify(activity, Global_App.APPNAME, "Please valid "+current.getDetails());
                     }
                 }


                }
            });
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            // MATCH_PARENT in both directions makes the form fill the screen, unlike the 93%-wide
            // message dialogs.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Payment address pattern: one or more word characters (letters, digits, underscore), one '@',
     * then one or more word characters, and nothing else.
     */
    private static final Pattern sPattern =
            Pattern.compile(
                    "^\\w+@\\w+$");

    /**
     * matches() needs the whole input to fit the pattern, so a valid address inside longer text
     * still fails.
     */
    private static boolean isValidUPI(CharSequence cs) {
        return sPattern.matcher(cs).matches();
    }

    /**
     * Reward confirmation dialog showing the points, e.g. "+25 Point Credits" for point "25". OK
     * closes it and, only in SpinAndWinActivity, also shows the shared interstitial if it has
     * finished loading.
     */
    public static void NotifyReaward(Activity activity,String point) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialogue_addscesspoint);
            dialog.setCancelable(false);
            Button btnOk = dialog.findViewById(R.id.btnSubmit);
            TextView txtCoin = dialog.findViewById(R.id.txtCoin);
            txtCoin.setText("+"+point+" Point Credits");
            btnOk.setOnClickListener(view -> {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (activity instanceof SpinAndWinActivity) {
                    // The null and isAdLoaded() checks guard show(), so a tap before the ad is
                    // ready just closes the dialog.
                    if(mInterstitialAd1 !=null&&mInterstitialAd1.isAdLoaded()){
                        mInterstitialAd1.show();
                    }
                }
            });
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }
    /**
     * Same message dialog as Notify, but its OK button also finishes the calling activity.
     */
    public static void NotifyFinish(Activity activity, String title, String message) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialogue_notify);
            dialog.setCancelable(false);
            Button btnOk = dialog.findViewById(R.id.btnSubmit);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            TextView txtMessage = dialog.findViewById(R.id.txtMessage);
            txtTitle.setText(title);
            txtMessage.setText(message);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    // finish() runs after the dismiss check, whether or not the dialog was
                    // dismissed.
                    activity.finish();
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = (int) (width - (width * 0.07));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            // The dialog is new here, so the isShowing() test passes and only the finishing check
            // can stop show().
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }
    /**
     * Hides the soft keyboard using the window token of the activity's content view, so no focused
     * field is needed; without a content view nothing happens.
     */
    public static void hideKeyboard(Activity activity){
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Message dialog whose OK button restarts the app from its launcher activity.
     */
    public static void NotifyRetry(Activity activity, String title, String message) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialogue_notify);
            dialog.setCancelable(false);
            Button btnOk = dialog.findViewById(R.id.btnSubmit);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            TextView txtMessage = dialog.findViewById(R.id.txtMessage);
            txtTitle.setText(title);
            txtMessage.setText(message);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    PackageManager pm = activity.getPackageManager();
                    // Takes the launcher entry of this same package; CLEAR_TOP removes activities
                    // above it in an existing task, and NEW_TASK lets it start as a task root.
                    Intent intent = pm.getLaunchIntentForPackage(activity.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = (int) (width - (width * 0.07));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }
    /**
     * Lower-cases the text, then upper-cases the first letter after the start, whitespace, '.' or
     * an apostrophe: "hELLO o'neil.jr" becomes "Hello O'Neil.Jr". str must not be null.
     */
    public static String capitalizeString(String str) {
        str = str.toLowerCase();
        boolean flag = false;
        char[] inputString = str.toCharArray();
        for (int i = 0; i < inputString.length; i++) {
            // flag turns true once a word's first letter is capitalised; leading non-letters such
            // as digits leave it false, so "3rd" becomes "3Rd".
            if (!flag && Character.isLetter(inputString[i])) {
                inputString[i] = Character.toUpperCase(inputString[i]);
                flag = true;
            } else if (Character.isWhitespace(inputString[i]) || inputString[i] == '.' || inputString[i] == '\'') {
                flag = false;
            }
        }
        return String.valueOf(inputString);
    }

    /**
     * Update prompt. updateType "1" makes it forced: not cancelable, showing only the update
     * button, which never closes it. Any other value gives a dismissable dialog with update and
     * cancel. updateType must not be null.
     */
    public static void UpdateApp(Activity activity, String updateType, String updateLink, String updateMsg) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialogue_updateapp);
            Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
            Button btnCancel = dialog.findViewById(R.id.btnCancel);
            TextView txtMessage = dialog.findViewById(R.id.txtMessage);
            txtMessage.setText(updateMsg);
            View viewDivider = dialog.findViewById(R.id.viewDivider);
            // The forced layout hides the divider and cancel button, leaving the update button
            // alone with its own background.
            if (updateType.equals("1")) {
                dialog.setCancelable(false);
                btnUpdate.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnUpdate.setBackgroundResource(R.drawable.btn_bg_diloage);
            } else {
                dialog.setCancelable(true);
                btnUpdate.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
            }
            btnUpdate.setOnClickListener(view -> {
                if (!activity.isFinishing()) {
                    // In forced mode the dialog stays after the link opens, so the app is still
                    // blocked when the user comes back.
                    if (!updateType.equals("1")) {
                        dialog.dismiss();
                    }
                }
                try {
                    // The link opens in whatever app handles its scheme; with none, a toast
                    // explains and the dialog stays as it was.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateLink)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(activity, "No application can handle this request."
                            + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                    anfe.printStackTrace();
                }
            });
            // Cancel is shown only in the non-forced mode, so this listener matters only there.
            btnCancel.setOnClickListener(view -> {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = (int) (width - (width * 0.07));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Countdown text: a day or more shows whole days, so 2 days and 5 hours gives "02 days left";
     * under a day gives "01h 02m 05s" for 3,725,000 ms; zero or less gives "Time's up!!".
     */
    public static String updateTimeRemaining(long timeLeftInMilliseconds) {
        String timeRemaining;
        if (timeLeftInMilliseconds > 0) {
            // Each unit is the total in that unit modulo the next: 3,725,000 ms is 3725 s, giving
            // seconds 5; it is 62 min, giving minutes 2; and 1 h, giving hours 1.
            int seconds = (int) (timeLeftInMilliseconds / 1000) % 60;
            int minutes = (int) ((timeLeftInMilliseconds / (1000 * 60)) % 60);
            int hours = (int) ((timeLeftInMilliseconds / (1000 * 60 * 60)) % 24);
            // Whole days by integer division: 183,600,000 ms is 2 days, with the 3 remaining hours
            // dropped from the text.
            int day = (int) (timeLeftInMilliseconds / (60 * 60 * 24 * 1000));
            if (day > 0) {
                timeRemaining = String.format(Locale.getDefault(), "%02d days left", day);
            } else {
                // day is 0 in this branch, so (day * 24) + hours equals hours.
                timeRemaining = String.format(Locale.getDefault(), "%02dh %02dm %02ds",
                        (day * 24) + hours, minutes, seconds);
            }
        } else {
            timeRemaining = "Time's up!!";
        }
        return timeRemaining;
    }
    /**
     * Shows only minutes and seconds, each modulo 60, so hours are dropped: 3,725,000 ms shows
     * "02:05", and 0 or less shows "Time's up!!".
     */
    public static String MinitTimeRemaining(long timeLeftInMilliseconds) {
        String timeRemaining;
        if (timeLeftInMilliseconds > 0) {
            int seconds = (int) (timeLeftInMilliseconds / 1000) % 60;
            int minutes = (int) ((timeLeftInMilliseconds / (1000 * 60)) % 60);
            timeRemaining = String.format(Locale.getDefault(), "%02d:%02d",
                         minutes, seconds);

        } else {
            timeRemaining = "Time's up!!";
        }
        return timeRemaining;
    }

    /**
     * Parses startTime as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns
     * epoch milliseconds; unparseable text gives 0.
     */
    @SuppressLint("SimpleDateFormat")
    public static long convertTimeInMillis(String eventDate, String startTime) {
        SimpleDateFormat sdf;
        // Locale.ENGLISH keeps digit parsing the same in any device language; a new formatter per
        // call means SimpleDateFormat, which is not thread-safe, is never shared.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            return sdf.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Instance method, unlike the rest. It uses the same format as convertTimeInMillis, but a
     * parse failure returns the current time, because mDate starts as now.
     */
    public long getMilliFromDate(String eventDate, String startTime) {
        SimpleDateFormat sdf;
        Date mDate = new Date();
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            mDate = sdf.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate.getTime();
    }

    /**
     * Today's date as yyyy-MM-dd text in the default time zone, always with English digits.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }


    /**
     * True for null, empty or whitespace-only text, and for the literal "null" with any
     * surrounding spaces such as " null "; the comparison is case-sensitive, so "NULL" counts as
     * text.
     */
    public static boolean isStringNullOrEmpty(String value) {
        return value == null || value.trim().equals("null") || value.trim().length() <= 0;
    }

    /**
     * Opens the screen a banner or popup points to by its screen number, only when the stored
     * country is "IN". Any other country, an empty or null screen number, or an unlisted number
     * opens nothing.
     */
    public static void Redirect(Activity activity,CategoryModel bannerModel) {
       if(getCountry(activity).equals("IN")){
           if (bannerModel.getScreenNo() != null && bannerModel.getScreenNo().length()>0) {
               switch (bannerModel.getScreenNo()) {
                   case "1":
                       break;
                   case "2":
                       // Match details get the match id with empty team names.
                       Intent intent = new Intent(activity, MatchDetailsActivity.class);
                       intent.putExtra("matchID", bannerModel.getMatchId());
                       intent.putExtra("team1Name", "");
                       intent.putExtra("team2Name", "");
                       activity.startActivity(intent);
                       break;
                   case "3":
                       // Shows the URL in the in-app web screen under the banner's title.
                       Intent intent1 = new Intent(activity, WebActivity.class);
                       intent1.putExtra("title", bannerModel.getTitle());
                       intent1.putExtra("url", bannerModel.getUrl());
                       activity.startActivity(intent1);
                       break;
                   case "4":
                       // Hands the URL to an outside app. NO_HISTORY keeps that activity out of
                       // the back stack, NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate
                       // task, and a missing handler is only logged.
                       Uri uri = Uri.parse(bannerModel.getUrl());
                       Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                       intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                               | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                               | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                       try {
                           activity.startActivity(intent2);
                       } catch (ActivityNotFoundException e) {
                           e.printStackTrace();
                       }
                       break;
                   case "5":
                       // Refer and spin screens need a logged-in session; otherwise the login
                       // screen opens.
                       if (Utility.getLoginSession(activity).isLogin()) {
                           activity.startActivity(new Intent(activity, ReferAndEarnActivity.class));
                       } else {
                           activity.startActivity(new Intent(activity, LoginActivity.class));
                       }
                       break;
                   case "6":
                       if (Utility.getLoginSession(activity).isLogin()) {
                           activity.startActivity(new Intent(activity, SpinAndWinActivity.class));
                       } else {
                           activity.startActivity(new Intent(activity, LoginActivity.class));
                       }
                       break;
                   case "7":
                       // Screens "7" to "9" open with no extras and no login check.
                       activity.startActivity(new Intent(activity, MatchListActivity.class));
                       break;
                   case "8":
                       activity.startActivity(new Intent(activity, GameListActivity.class));
                       break;
                   case "9":
                       activity.startActivity(new Intent(activity, WithhdrawPointActivity.class));
                       break;
                   case "10":
                       // Task details reuse the match id field as taskId, and open only when it is
                       // not null.
                       if(bannerModel.getMatchId() !=null){
                           Intent intent3 = new Intent(activity, TaskDetailsActivity.class);
                           intent3.putExtra("taskId", bannerModel.getMatchId());
                           activity.startActivity(intent3);
                       }
                       break;
               }
           }
        }
    }
    /**
     * Shows a 50 dp banner from the Facebook ads SDK, using the placement id in the Banner string
     * resource. Each call appends a new view to the container and removes none.
     */
    public static void LoadBannerAd(Activity activity, LinearLayout adcontainer) {
        adcontainer.setVisibility(View.VISIBLE);
        AdView adView = new AdView(activity, activity.getResources().getString(R.string.Banner), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adcontainer.addView(adView);
        // loadAd() runs after the view is attached, so the container is visible while the ad
        // loads.
        adView.loadAd();
    }
    /**
     * Full-screen form for a channel link. A link matching the platform WEB_URL pattern closes the
     * form and is sent as a type "4" request worth 50 points, with empty id and title and the link
     * in the email field.
     */
    public static void TelegramChannelAdd(Activity activity) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialogue_withdrawcouponetel);
            dialog.setCancelable(false);
            ImageView imgImage= dialog.findViewById(R.id.imgImage);
            BoldTextView txtTitle = dialog.findViewById(R.id.txtTitle);
            TextInputLayout txtHint = dialog.findViewById(R.id.txtHint);
            SemiBoldEditText edtWhatsappGroup = dialog.findViewById(R.id.edtWhatsappGroup);
            SemiBoldButton btnCancel = dialog.findViewById(R.id.btnCancel);
            SemiBoldButton btnSubmit = dialog.findViewById(R.id.btnSubmit);
            // Picasso also loads local drawable ids, so the fixed icon goes through the same call
            // as remote images.
            Picasso.get().load(R.drawable.ictelegram).into(imgImage);
             btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialog !=null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
            btnSubmit.setText(" Submit ");
                txtTitle.setText("Prmote Telegram channel");
                edtWhatsappGroup.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                txtHint.setHint("Enter telegram channel link");
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two-second lock on the button, so a double tap cannot submit the same link
                    // twice.
                    Utility.setEnableDiseble(activity, v);
                    if (edtWhatsappGroup.getText().toString().trim().equals("")) {
                            Utility.Notify(activity, Global_App.APPNAME, "Please Enter telegram channel link");
                        return;
                    }
                     if(android.util.Patterns.WEB_URL.matcher(edtWhatsappGroup.getText().toString().trim()).matches()){
                         dialog.dismiss();
                         RequestModel requestModel=new RequestModel();
                         requestModel.setId("");
                         requestModel.setTitle("");
                         requestModel.setWithdrawType("4");
                         // Type and points are fixed here, unlike the withdrawal form, which takes
                         // them from a CategoryModel.
                         requestModel.setPoint("50");
                         requestModel.setEmialId(edtWhatsappGroup.getText().toString());
                         requestModel.setMobileNumber("");
                         new AddTelegramchannelAsync(activity,requestModel);
                     }else{
                         Utility.Notify(activity, Global_App.APPNAME, "Please Enter valid telegram channel link.");
                     }

                }
            });
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }
    /**
     * Sets the screen's toolbar as its action bar with the plain header of the screens added
     * later: the title and a back icon that closes the screen.
     */
    public static void setBackHeader(AppCompatActivity activity, String title) {
        // The layout must contain a Toolbar with id toolbar, because getSupportActionBar is used
        // without a null check right after this.
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
        ActionBar actionBar = activity.getSupportActionBar();
        // The built-in up arrow and title are turned off, so only the custom header shows.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Inflated with no parent, so the root's layout_ attributes are not applied; the action
        // bar sizes the view itself.
        View header = LayoutInflater.from(activity).inflate(R.layout.actionbar, null);
        ((TextView) header.findViewById(R.id.action_bar_title)).setText(title);
        ImageView imgNavigation = header.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);
        actionBar.setCustomView(header);
        imgNavigation.setOnClickListener(v -> activity.finish());
    }

    /**
     * Full-width home popup with an optional image. When isForce is "1" the cancel button is
     * hidden, leaving only the action button, which closes the popup and calls Redirect with the
     * same model.
     */
    public static void ShomeHomePopup(Activity activity,CategoryModel popupModel) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A black background, unlike the transparent one of the other dialogs.
            dialog.getWindow().setBackgroundDrawableResource(R.color.black);
            dialog.setContentView(R.layout.dialogue_homepopup);
            dialog.setCancelable(false);
            Button btnOk = dialog.findViewById(R.id.btnSubmit);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            TextView txtCancel = dialog.findViewById(R.id.btnCancel);
            ProgressBar probrBanner= dialog.findViewById(R.id.probrBanner);
            SelectableRoundedImageView imgBanner = dialog.findViewById(R.id.imgBanner);
            txtTitle.setText(popupModel.getTitle());
            TextView txtMessage = dialog.findViewById(R.id.txtMessage);
            txtMessage.setText(popupModel.getDescription());
            // isForce is tested for null first because equals is called on it; any value other
            // than "1" keeps cancel visible.
            if(!Utility.isStringNullOrEmpty(popupModel.getIsForce())&&popupModel.getIsForce().equals("1")){
                txtCancel.setVisibility(View.GONE);
            }else{
                txtCancel.setVisibility(View.VISIBLE);
            }
            // The button label comes from the model only when it has real text; otherwise the
            // layout's label stays.
            if(!Utility.isStringNullOrEmpty(popupModel.getBtnName())){
                btnOk.setText(popupModel.getBtnName());
            }
            if(!Utility.isStringNullOrEmpty(popupModel.getImage())){
                probrBanner.setVisibility(View.VISIBLE);
                imgBanner.setVisibility(View.VISIBLE);
                // The progress bar hides on both success and error, so a failed load leaves an
                // empty image area and no spinner.
                Picasso.get().load(popupModel.getImage()).into(imgBanner, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        probrBanner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        probrBanner.setVisibility(View.GONE);
                    }
                });
            }else{
                imgBanner.setVisibility(View.GONE);
                probrBanner.setVisibility(View.GONE);
            }
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    // Redirect runs after the dismissal and may open nothing, for example outside
                    // country "IN", in which case the popup simply closes.
                    Utility.Redirect(activity,popupModel);
                }
            });
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            // Full display width in pixels and full height, so the popup covers the screen.
            lp.width = width;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

}
