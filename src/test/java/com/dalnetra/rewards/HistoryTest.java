/*
 * Robolectric tests for the transaction and redemption history screens, run against the fake
 * server data that the WalletSupport base sets up. Each test first earns or redeems points through
 * the shared helpers, then opens a history screen with open. open waits for the progress view to
 * go away and returns the list. The tests check row text and signs, the status background, image
 * clearing when a row is rebound, loading of the next page, and the message shown when a history
 * is empty.
 */
package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.activity.RedeemHistoryActivity;
import com.dalnetra.rewards.activity.TransactionListActivity;
import com.dalnetra.rewards.activity.WithhdrawPointActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryTest extends WalletSupport {
    /** Starts the history screen and waits until it shows its list or its message. */
    private static RecyclerView open(Class<? extends Activity> screenClass) {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        // Waiting for the progress view to go GONE, rather than for adapter rows, lets one helper
        // serve both a filled list and an empty history, where no row ever appears.
        waitFor(() -> screen.findViewById(R.id.probrMain).getVisibility() == View.GONE);
        // The list is returned even when it is empty, and callers that read the message go through
        // its root view.
        return screen.findViewById(R.id.rcist);
    }

    @Test
    public void transactionHistoryShowsCreditsAndDebits() throws Exception {
        // The assertions below expect the newest entry first: the debit at position 0 and the
        // credit it spent at position 1.
        redeemAll("1000");
        RecyclerView list = open(TransactionListActivity.class);
        View debit = row(list, 0);
        assertEquals("Redeem Mobile Recharge", text(debit, R.id.txtTitle));
        // Points show a sign and one decimal place, so a debit of 1000 reads "-1000.0" and a
        // credit reads "+1000.0".
        assertEquals("-1000.0", text(debit, R.id.txtPoint));
        View credit = row(list, 1);
        assertEquals("Spin & Win", text(credit, R.id.txtTitle));
        assertEquals("+1000.0", text(credit, R.id.txtPoint));
    }

    @Test
    public void aTransactionWithoutAnImageShowsNoSpinnerNorAnEarlierIcon() throws Exception {
        // Before anything is earned, the fake data gets a spin block worth 1000 and an empty icon
        // on the first withdraw option, so the resulting debit has no image to load.
        WithhdrawPointActivity withdraw = earnAndOpenWithdraw(data -> {
            spinBlock(data, "1000");
            data.getAsJsonArray("withdrawOptions").get(0).getAsJsonObject().addProperty("icon", "");
        });
        submit(tapRedeem(withdraw, 0), "9876543210");
        reply();
        RecyclerView list = open(TransactionListActivity.class);
        // With no image to load, the debit row's loading spinner must be hidden rather than left
        // running.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.probr).getVisibility());
        RecyclerView.ViewHolder credit = list.findViewHolderForAdapterPosition(1);
        ImageView icon = credit.itemView.findViewById(R.id.imgIcone);
        // The credit's icon loads asynchronously, so the later null check only means something
        // once a drawable is really there.
        waitFor(() -> icon.getDrawable() != null);
        // The credit's row is used again for the debit, as when the list scrolls.
        list.getAdapter().bindViewHolder(credit, 0);
        // A rebound row must drop the old drawable, or the debit would show the credit's icon.
        assertNull(icon.getDrawable());
    }

    @Test
    public void redeemHistoryShowsThePendingRedemption() throws Exception {
        redeemAll("1000");
        View redemption = row(open(RedeemHistoryActivity.class), 0);
        assertEquals("Mobile Recharge", text(redemption, R.id.txtTitle));
        assertEquals("-1000.0", text(redemption, R.id.txtPoint));
        assertEquals("Pending", text(redemption, R.id.txtStatus));
        // The pending status is checked through the resource id its background drawable was
        // created from.
        assertEquals(R.drawable.bg_login_google,
                shadowOf(redemption.findViewById(R.id.txtStatus).getBackground()).getCreatedFromResId());
    }

    @Test
    public void bothHistoriesLoadTheirNextPage() throws Exception {
        WithhdrawPointActivity withdraw = earnAndOpenWithdraw(data -> {
            // Earning 1100 with a minimum of 100 lets all eleven redemptions below go through: 11
            // debits plus the one credit make 12 transactions, and there are 11 redemptions.
            spinBlock(data, "1100");
            minPoint(data, 0, "100");
        });
        for (int i = 0; i < 11; i++) {
            submit(tapRedeem(withdraw, 0), "9876543210");
            reply();
        }
        RecyclerView transactions = open(TransactionListActivity.class);
        // Only the first page is loaded at this point, and it holds 10 rows.
        assertEquals(10, transactions.getAdapter().getItemCount());
        // Binding row 9, the last row of the first page, makes the screen fetch the next page,
        // which brings the totals to 12 and, below, 11.
        row(transactions, 9);
        waitFor(() -> transactions.getAdapter().getItemCount() == 12);
        RecyclerView redemptions = open(RedeemHistoryActivity.class);
        row(redemptions, 9);
        waitFor(() -> redemptions.getAdapter().getItemCount() == 11);
    }

    @Test
    public void emptyHistoriesShowTheServersMessage() {
        // The user is signed in but has earned nothing, so both histories come back empty and show
        // the server's message instead of rows.
        signIn("Asha", "asha@example.com");
        RecyclerView transactions = open(TransactionListActivity.class);
        assertEquals("No transaction found.", text(transactions.getRootView(), R.id.txtMessage));
        RecyclerView redemptions = open(RedeemHistoryActivity.class);
        assertEquals("No redeem history found.", text(redemptions.getRootView(), R.id.txtMessage));
    }
}
