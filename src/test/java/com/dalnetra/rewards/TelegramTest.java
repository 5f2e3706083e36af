/*
 * Exercises the Telegram channel list screen by building the activity, waiting for its list
 * adapter and reading rows through their view holders. The cases are the seeded list and the Join
 * button's VIEW intent, and a channel without a link. Another case has 23 channels arrive ten at a
 * time as the list scrolls. Two more cover the promotion dialog: one spends points and puts the
 * new channel first, the other refuses a bad link or a short balance. Tests that change the data
 * call useData before any screen is opened.
 */
package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.activity.TelegramchannelActivity;
import com.dalnetra.rewards.util.Utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;


public class TelegramTest extends BackendTest {
    /**
     * Polls until rcList has an adapter, which the tests take as the first load being done. Each
     * call builds a fresh activity, which the promotion tests use to see the list as reloaded.
     */
    private static TelegramchannelActivity openChannels() {
        TelegramchannelActivity channels = Robolectric.buildActivity(TelegramchannelActivity.class).setup().get();
        waitFor(() -> rcList(channels).getAdapter() != null);
        return channels;
    }

    private static RecyclerView rcList(TelegramchannelActivity channels) {
        return channels.findViewById(R.id.rcList);
    }

    private static View row(TelegramchannelActivity channels, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers only ask for rows that are on screen: rows 0 and 1, or row 22 after the scroll
        // to it.
        return rcList(channels).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the promotion dialog from the channel list and submits the link. */
    private static void promote(TelegramchannelActivity channels, String link) {
        channels.findViewById(R.id.btnAddChannel).performClick();
        // Read right after the tap, so the latest dialog is the one the add button just opened.
        Dialog add = latestDialog();
        ((EditText) add.findViewById(R.id.edtWhatsappGroup)).setText(link);
        add.findViewById(R.id.btnSubmit).performClick();
    }

    private static String message() {
        return text(latestDialog().getWindow().getDecorView(), R.id.txtMessage);
    }

    @Test
    public void channelsAreListedAndJoinOpensTheLink() {
        TelegramchannelActivity channels = openChannels();
        // Three rows match the three seeded channels. Row 1's Join must hand its url to an
        // ACTION_VIEW intent.
        assertEquals(3, rcList(channels).getAdapter().getItemCount());
        assertEquals("Daily Cricket Updates", text(row(channels, 0), R.id.txtTitle));
        row(channels, 1).findViewById(R.id.btnJoin).performClick();
        Intent join = shadowOf(channels).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("https://t.me/reward_tips", join.getDataString());
        channels.findViewById(R.id.btnAddChannel).performClick();
        assertEquals("Prmote Telegram channel", text(latestDialog().getWindow().getDecorView(), R.id.txtTitle));
    }

    @Test
    public void joinOnAChannelWithoutALinkOpensNothing() throws Exception {
        // With url removed from the second channel, its Join tap must start no activity at all.
        useData(data -> data.getAsJsonArray("telegramChannels").get(1).getAsJsonObject().remove("url"));
        TelegramchannelActivity channels = openChannels();
        row(channels, 1).findViewById(R.id.btnJoin).performClick();
        assertNull(shadowOf(channels).getNextStartedActivity());
    }

    @Test
    public void channelsLoadPageByPageAsTheListScrolls() throws Exception {
        useData(data -> {
            JsonArray seed = data.getAsJsonArray("telegramChannels");
            // Ids 4 to 23 add 20 channels to the 3 seeded ones, 23 in all. Pages of 10 then give
            // 10, 20 and finally 23 rows, with 3 on the third page.
            for (int id = 4; id <= 23; id++) {
                JsonObject channel = new JsonObject();
                channel.addProperty("id", String.valueOf(id));
                channel.addProperty("title", "Channel " + id);
                channel.addProperty("url", "https://t.me/channel_" + id);
                seed.add(channel);
            }
        });
        TelegramchannelActivity channels = openChannels();
        RecyclerView rcList = rcList(channels);
        assertEquals(10, rcList.getAdapter().getItemCount());
        // Scrolling to the last loaded row is what asks for the next page. The waits poll until
        // the adapter count grows to the expected size.
        rcList.scrollToPosition(9);
        waitFor(() -> rcList.getAdapter().getItemCount() == 20);
        rcList.scrollToPosition(19);
        waitFor(() -> rcList.getAdapter().getItemCount() == 23);
        rcList.scrollToPosition(22);
        // Idling runs anything the last scroll queued. With all 23 rows loaded, currentPage must
        // still be 3 and the last row's loder view must be hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, TelegramchannelActivity.currentPage);
        assertEquals("Channel 23", text(row(channels, 22), R.id.txtTitle));
        assertEquals(View.GONE, row(channels, 22).findViewById(R.id.loder).getVisibility());
    }

    @Test
    public void promotingAChannelSpendsPointsAndListsIt() throws Exception {
        // The spin earns 50 points, and after the promotion the balance reads 0, so the promotion
        // spends the whole 50.
        useData(data -> spinBlock(data, "50"));
        signIn("Ravi", "ravi@example.com");
        spin();

        TelegramchannelActivity channels = openChannels();
        promote(channels, "https://t.me/my_channel");
        waitFor(() -> latestDialog() != null && message().equals("Your channel is added to the promotion list."));
        assertEquals("0", Utility.getEarningPoint(channels));
        // A freshly opened screen lists four rows, with the new channel first and titled by the
        // last part of the submitted link.
        TelegramchannelActivity reopened = openChannels();
        assertEquals(4, rcList(reopened).getAdapter().getItemCount());
        assertEquals("my_channel", text(row(reopened, 0), R.id.txtTitle));
    }

    @Test
    public void aPromotionIsRefusedForABadLinkOrAShortBalance() {
        signIn("Meena", "meena@example.com");
        TelegramchannelActivity channels = openChannels();
        // The dialog refuses a malformed link itself, so the message is read at once without
        // waiting.
        promote(channels, "my channel");
        assertEquals("Please Enter valid telegram channel link.", message());

        promote(channels, "https://t.me/my_channel");
        // Without any spin the user has no points, so this refusal arrives only after a wait.
        // Afterwards the balance is still 0 and a new list still holds the 3 seeded rows.
        waitFor(() -> message().equals("Your points are not enough to promote a channel."));
        assertEquals("0", Utility.getEarningPoint(channels));
        assertEquals(3, rcList(openChannels()).getAdapter().getItemCount());
    }
}
