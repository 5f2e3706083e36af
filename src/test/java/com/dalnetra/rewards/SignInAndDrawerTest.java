/*
 * Robolectric tests for signing in, login validation, the navigation drawer, logout and redirects
 * by screen number. opens clicks a drawer item and returns the started intent's class name, or its
 * action when the intent names no component. Several tests sign in partway through, after
 * MainActivity already exists, so the drawer must check sign-in at click time. The redirect test
 * maps screen numbers 1 to 10 onto expected screens, once for India and once for another country.
 */
package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dalnetra.rewards.activity.GameListActivity;
import com.dalnetra.rewards.activity.LoginActivity;
import com.dalnetra.rewards.activity.MainActivity;
import com.dalnetra.rewards.activity.MatchDetailsActivity;
import com.dalnetra.rewards.activity.MatchListActivity;
import com.dalnetra.rewards.activity.ProfileActivity;
import com.dalnetra.rewards.activity.ReferAndEarnActivity;
import com.dalnetra.rewards.activity.SpinAndWinActivity;
import com.dalnetra.rewards.activity.TaskDetailsActivity;
import com.dalnetra.rewards.activity.TelegramchannelActivity;
import com.dalnetra.rewards.activity.WalletActivity;
import com.dalnetra.rewards.activity.WebActivity;
import com.dalnetra.rewards.activity.WithhdrawPointActivity;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.util.Utility;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SignInAndDrawerTest extends BackendTest {
    private static String opens(MainActivity main, int id) {
        main.findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Implicit intents such as a chooser have no component, so their action is compared
        // instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void signInStoresTheUserAndTheDrawerShowsIt() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The screen is paused and stopped before signing in and then restarted and resumed, so
        // the drawer must pick up the new user when it resumes.
        home.pause().stop();
        signIn("Kiran Rao", "kiran@example.com");
        home.restart().resume();
        MainActivity main = home.get();
        assertTrue(Utility.getLoginSession(main).isLogin());
        assertEquals("Kiran Rao", text(main, R.id.txtMenuFullName));
        assertEquals("kiran@example.com", text(main, R.id.txtMenuEmailId));
        assertEquals(View.GONE, main.findViewById(R.id.txtMenuLogin).getVisibility());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Kiran Rao", ((EditText) profile.findViewById(R.id.edtFullName)).getText().toString());
        assertEquals("kiran@example.com", ((EditText) profile.findViewById(R.id.edtEmailId)).getText().toString());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmailId)).setText("a@example.com");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please Enter Full Name.", text(latestDialog().getWindow().getDecorView(), R.id.txtMessage));
        latestDialog().dismiss();
        ((EditText) login.findViewById(R.id.edtFullName)).setText("A");
        ((EditText) login.findViewById(R.id.edtEmailId)).setText(" ");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please Enter Email Id.", text(latestDialog().getWindow().getDecorView(), R.id.txtMessage));
        // The screen stays open and no session is stored, so nothing was sent.
        assertFalse(login.isFinishing());
        assertFalse(Utility.getLoginSession(login).isLogin());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndAskForSignInFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While signed out, each of these five items leads to LoginActivity.
        for (int id : new int[]{R.id.MenuWallet, R.id.MenuWithDraw, R.id.MenuSpin, R.id.MenuRefferEarn, R.id.loutMenuUserDetail}) {
            assertEquals(LoginActivity.class.getName(), opens(main, id));
        }
        assertEquals(MatchListActivity.class.getName(), opens(main, R.id.MenuFantacy));
        assertEquals(GameListActivity.class.getName(), opens(main, R.id.MenuGameList));
        assertEquals(TelegramchannelActivity.class.getName(), opens(main, R.id.MenuTelegram));
        // Contact us starts a chooser, and opens returns its action.
        assertEquals(Intent.ACTION_CHOOSER, opens(main, R.id.menuContactUs));
        main.findViewById(R.id.menuRateUs).performClick();
        assertEquals("market://details?id=com.dalnetra.rewards", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.menuPrivacyPolicy).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("Privacy Policy", text(page, R.id.action_bar_title));
        // The web page loads the URL passed in the intent's "url" extra.
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // After signing in, the same drawer items open their own screens.
        signIn("Dev", "dev@example.com");
        assertEquals(WalletActivity.class.getName(), opens(main, R.id.MenuWallet));
        assertEquals(WithhdrawPointActivity.class.getName(), opens(main, R.id.MenuWithDraw));
        assertEquals(SpinAndWinActivity.class.getName(), opens(main, R.id.MenuSpin));
        assertEquals(ReferAndEarnActivity.class.getName(), opens(main, R.id.MenuRefferEarn));
        assertEquals(ProfileActivity.class.getName(), opens(main, R.id.loutMenuUserDetail));
    }

    @Test
    public void logoutAsksAndYesClearsTheSession() {
        signIn("Dev", "dev@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuLogout).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Answering no leaves the user signed in.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Utility.getLoginSession(main).isLogin());
        main.findViewById(R.id.menuLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work posted by the yes button before the session is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utility.getLoginSession(main).isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverSentScreenNumbersOpenTheirScreensOnlyInIndia() {
        signIn("Dev", "dev@example.com");
        // get() without setup runs no lifecycle calls, so only the intents started by Redirect
        // reach the queue.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        Utility.setCountry(main, "IN");
        // Index i is screen number i + 1: number 1 starts nothing, number 4 opens the URL with
        // ACTION_VIEW, and number 9 opens WithhdrawPointActivity.
        String[] screens = {null, MatchDetailsActivity.class.getName(), WebActivity.class.getName(), Intent.ACTION_VIEW,
                ReferAndEarnActivity.class.getName(), SpinAndWinActivity.class.getName(), MatchListActivity.class.getName(),
                GameListActivity.class.getName(), WithhdrawPointActivity.class.getName(), TaskDetailsActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            // Each banner carries one screen number and the same URL and match id, so only the
            // number changes where Redirect goes.
            CategoryModel banner = new Gson().fromJson("{\"screenNo\":\"" + (i + 1) + "\",\"url\":\"https://example.com\",\"matchId\":\"1\"}", CategoryModel.class);
            Utility.Redirect(main, banner);
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(intent);
            } else {
                assertEquals(screens[i], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
            }
        }
        Utility.setCountry(main, "US");
        // Outside India, screen number 7, which opens GameListActivity in India, starts nothing.
        Utility.Redirect(main, new Gson().fromJson("{\"screenNo\":\"7\"}", CategoryModel.class));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
