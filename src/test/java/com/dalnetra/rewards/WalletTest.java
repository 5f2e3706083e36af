/*
 * Checks the wallet screen through the activities that its taps start. Signed out, its first
 * banner leads to login. After a 40-point spin and a visit to the main screen, the wallet shows
 * the stored points. Each tile and banner then starts its own activity, and the top banner opens a
 * web link with ACTION_VIEW.
 */
package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalnetra.rewards.activity.GameListActivity;
import com.dalnetra.rewards.activity.LoginActivity;
import com.dalnetra.rewards.activity.MainActivity;
import com.dalnetra.rewards.activity.RedeemHistoryActivity;
import com.dalnetra.rewards.activity.ReferAndEarnActivity;
import com.dalnetra.rewards.activity.TransactionListActivity;
import com.dalnetra.rewards.activity.WalletActivity;
import com.dalnetra.rewards.activity.WithhdrawPointActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WalletTest extends WalletSupport {
    /**
     * Taps the view and returns the class name of the activity that the tap started. Each call
     * takes the next started intent, so one tap per call keeps the taps and the intents in step.
     */
    private static String opened(WalletActivity wallet, int id) {
        wallet.findViewById(id).performClick();
        return shadowOf(wallet).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void walletShowsTheStoredPointsAndOpensItsScreens() throws Exception {
        // Before any sign-in, the banner that later opens refer-and-earn must send the user to
        // login instead.
        WalletActivity signedOut = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), opened(signedOut, R.id.imgBanner1));

        useData(data -> spinBlock(data, "40"));
        signIn("Asha", "asha@example.com");
        spin();
        // The main screen is built and waited for before the wallet, whose points label is then
        // expected to already show the 40 earned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.loutMain).getVisibility() == View.VISIBLE);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals("40", text(wallet, R.id.txtPoints));
        assertEquals(WithhdrawPointActivity.class.getName(), opened(wallet, R.id.loutWithdrawPoint));
        assertEquals(TransactionListActivity.class.getName(), opened(wallet, R.id.loutTransactionHistory));
        assertEquals(RedeemHistoryActivity.class.getName(), opened(wallet, R.id.txtRedmHistory));
        assertEquals(ReferAndEarnActivity.class.getName(), opened(wallet, R.id.imgBanner1));
        assertEquals(GameListActivity.class.getName(), opened(wallet, R.id.imgBanner2));

        assertEquals(View.VISIBLE, wallet.findViewById(R.id.imgBanner).getVisibility());
        wallet.findViewById(R.id.imgBanner).performClick();
        Intent link = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/rewards/wallet", link.getDataString());
    }
}
