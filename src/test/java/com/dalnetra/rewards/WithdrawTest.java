/*
 * Checks the withdraw screen on data where one spin earns exactly the points a case needs. The
 * cases are redeeming a mobile recharge and then a channel promotion, and the input checks of each
 * option's dialog. Another checks the bar of a row reused for a different option, and the last a
 * second redeem that the balance no longer covers. Each test earns its points through
 * earnAndOpenWithdraw, then taps rows and submits with the WalletSupport helpers.
 */
package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.activity.WalletActivity;
import com.dalnetra.rewards.activity.WithhdrawPointActivity;
import com.dalnetra.rewards.util.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WithdrawTest extends WalletSupport {
    @Test
    public void redeemingSendsTheEntryAndStoresTheNewBalance() throws Exception {
        WithhdrawPointActivity screen = earnAndOpenWithdraw(data -> spinBlock(data, "1500"));
        // Four options are listed: row 0 is the mobile recharge and row 3 the telegram promotion,
        // as the later taps assume.
        assertEquals("1000 Points = Rs 10", text(screen, R.id.txtPointValue));
        assertEquals("1500", text(screen, R.id.txtWalletPoint));
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.rcList)).getAdapter().getItemCount());

        // OK on the reply closes the screen, and the wallet below it rereads the balance.
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup().pause().stop();
        submit(tapRedeem(screen, 0), "9876543210");
        assertEquals("Your request is submitted. It will be processed soon.", tapOk());
        assertTrue(screen.isFinishing());
        // 1500 earned less the 1000 of row 0's option leaves 500.
        assertEquals("500", text(wallet.restart().resume().get(), R.id.txtPoints));

        // The telegram promotion option goes through the channel request.
        screen = openWithdraw();
        assertEquals("500", text(screen, R.id.txtWalletPoint));
        submit(tapRedeem(screen, 3), "https://t.me/my_channel");
        assertEquals("Your channel is added to the promotion list.", tapOk());
        assertTrue(screen.isFinishing());
        // The promotion spends the remaining 500, leaving 0.
        assertEquals("0", Utility.getEarningPoint(screen));
    }

    @Test
    public void theDialogRefusesWhatItsChecksDoNotPass() throws Exception {
        WithhdrawPointActivity screen = earnAndOpenWithdraw(data -> spinBlock(data, "5000"));
        // Each entry holds an option row, the text typed and the expected message. Every option
        // gets a blank or malformed entry; row 0 gets both.
        String[][] refusals = {
                {"0", " ", "Please Enter Mobile Number."},
                {"0", "98765 432", "Please Enter Valid Mobile Number."},
                {"1", "", "Please Enter UPI Address."},
                {"1", "a.b@bank", "Please Enter Valid UPI Address."},
                {"2", "  ", "Please Enter your email address"},
                {"3", "my channel", "Please valid Enter telegram channel link"}};
        for (String[] refusal : refusals) {
            Dialog dialog = tapRedeem(screen, Integer.parseInt(refusal[0]));
            submit(dialog, refusal[1]);
            assertEquals(refusal[2], reply());
            // A refusal leaves the dialog open. It is dismissed by hand so that the next tap opens
            // a fresh dialog and latestDialog reads that one.
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        }
        // No refused entry spends points, so all 5000 are still there.
        assertEquals("5000", Utility.getEarningPoint(screen));
    }

    @Test
    public void aRowUsedAgainForAnAffordableOptionShowsAFullBar() throws Exception {
        RecyclerView list = earnAndOpenWithdraw(data -> spinBlock(data, "1000")).findViewById(R.id.rcList);
        // With 1000 points row 1 is out of reach. Its holder is then bound to position 0, which is
        // affordable, to see that the reused row drops its old state.
        RecyclerView.ViewHolder shortRow = list.getChildViewHolder(row(list, 1));
        assertEquals("Redeem Unavailable", text(shortRow.itemView, R.id.txtISreddem));
        list.getAdapter().bindViewHolder(shortRow, 0);
        // Measuring with an unspecified height lays out the bar parts; on a full bar loutP2 gets
        // no width.
        shortRow.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals("Redeem Available", text(shortRow.itemView, R.id.txtISreddem));
        assertEquals(0, shortRow.itemView.findViewById(R.id.loutP2).getMeasuredWidth());
    }

    @Test
    public void aWithdrawPastTheBalanceIsRefused() throws Exception {
        WithhdrawPointActivity screen = earnAndOpenWithdraw(data -> spinBlock(data, "1000"));
        assertEquals("Redeem Unavailable", text(row(screen.findViewById(R.id.rcList), 1), R.id.txtISreddem));
        // Two taps open two dialogs; the backend refuses the second request.
        Dialog first = tapRedeem(screen, 0);
        Dialog second = tapRedeem(screen, 0);
        // Both dialogs were opened while the balance was 1000. The first submit spends all of it,
        // so the second one meets the refusal.
        submit(first, "9876543210");
        reply();
        submit(second, "9876543210");
        assertEquals("Your points are not enough for this redeem.", reply());
        assertEquals("0", Utility.getEarningPoint(screen));
        // At 0 points a tap on row 0 answers with the shortfall message, naming the 1000 points
        // still needed.
        tapRedeem(screen, 0);
        assertEquals("You have to need more 1000 point for withdraw. Please earn more point and earn money unlimited.", reply());
    }
}
