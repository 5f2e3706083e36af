/*
 * Robolectric tests for the home screen, run against fake backend data that useData changes before
 * a screen opens. openHome builds MainActivity and waits for its main layout to become visible.
 * startedScreen takes the next started intent off the shadow's queue and returns its class name,
 * or null if nothing was started. The tests cover the home content and its one-time popup, hiding
 * by country, the update prompt, offer paging and row reuse, and the screens opened from offers,
 * slides and a stored notification.
 */
package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.activity.GameListActivity;
import com.dalnetra.rewards.activity.MainActivity;
import com.dalnetra.rewards.activity.MatchListActivity;
import com.dalnetra.rewards.activity.TaskDetailsActivity;
import com.dalnetra.rewards.activity.WithhdrawPointActivity;
import com.dalnetra.rewards.util.Utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends BackendTest {
    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main layout becomes visible only after the home data has been applied, so tests that
        // read views must wait for it.
        waitFor(() -> main.findViewById(R.id.loutMain).getVisibility() == View.VISIBLE);
        return main;
    }

    private static String startedScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // screen and then null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsTheServersData() {
        MainActivity main = openHome();
        // The country sent with the home data is stored, and Utility reads it back here.
        assertEquals("IN", Utility.getCountry(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.MenuWallet).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.MenuSpin).getVisibility());
        assertEquals("Complete offers and earn points every day", text(main, R.id.txtHeaderTitle));
        RecyclerView slider = main.findViewById(R.id.pager);
        // The fake data holds 3 slides, and the first page of offers holds 10.
        assertEquals(3, slider.getAdapter().getItemCount());
        RecyclerView offers = main.findViewById(R.id.rcList);
        assertEquals(10, offers.getAdapter().getItemCount());
        // The home popup shows on the first load, and its button follows its screen number.
        assertEquals("Spin & Win", text(latestDialog().getWindow().getDecorView(), R.id.txtTitle));
        latestDialog().findViewById(R.id.btnSubmit).performClick();
        // Nobody is signed in, so the popup's button leads to LoginActivity instead of its own
        // screen.
        assertTrue(startedScreen(main).endsWith("LoginActivity"));
    }

    @Test
    public void signedInHomeShowsThePointsAndThePopupOnlyOnce() {
        signIn("Ravi", "ravi@example.com");
        MainActivity first = openHome();
        // A newly signed-in user starts with 0 points.
        assertEquals("0", text(first, R.id.txtWalletPoint));
        latestDialog().dismiss();
        openHome();
        // The second home screen shows no popup, so whether it was shown outlives the activity
        // instance.
        assertNull(latestDialog());
    }

    @Test
    public void outsideIndiaTheWalletSpinAndRedirectsAreHidden() throws Exception {
        // Any country other than "IN" hides everything checked in the loop below.
        useData(data -> data.getAsJsonObject("home").addProperty("country", "US"));
        MainActivity main = openHome();
        for (int id : new int[]{R.id.MenuWallet, R.id.MenuWithDraw, R.id.MenuSpin, R.id.MenuRefferEarn, R.id.imgSpin, R.id.loutWallet}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        latestDialog().findViewById(R.id.btnSubmit).performClick();
        // Outside India the popup's button starts no screen at all.
        assertNull(startedScreen(main));
    }

    @Test
    public void anotherAppVersionPromptsAnUpdate() throws Exception {
        // A server version that differs from the app's own should bring up the update dialog.
        useData(data -> data.getAsJsonObject("home").addProperty("appVersion", "1.0.2"));
        openHome();
        assertNotNull(latestDialog().findViewById(R.id.btnUpdate));
    }

    @Test
    public void withNoOffersEarnPointsOpensTheGames() throws Exception {
        // With an empty offer list the home screen shows the earn-points button instead.
        useData(data -> data.add("offers", new JsonArray()));
        MainActivity main = openHome();
        View earn = main.findViewById(R.id.btnEarnPoints);
        assertEquals(View.VISIBLE, earn.getVisibility());
        earn.performClick();
        assertEquals(GameListActivity.class.getName(), startedScreen(main));
    }

    @Test
    public void theLastOfferLoadsTheNextPage() {
        MainActivity main = openHome();
        RecyclerView offers = main.findViewById(R.id.rcList);
        // Scrolling to row 9, the last of the first 10, makes the screen fetch page 2, which adds
        // 2 offers for a total of 12.
        offers.scrollToPosition(9);
        waitFor(() -> offers.getAdapter().getItemCount() == 12);
        assertEquals(2, MainActivity.currentPage);
    }

    @Test
    public void anOfferRowUsedAgainShowsNothingOfItsLastOffer() throws Exception {
        useData(data -> {
            // Offer 1 loses its icon, title, description and points, so every view bound from it
            // must end up blank.
            JsonObject offer = data.getAsJsonArray("offers").get(1).getAsJsonObject();
            for (String field : new String[]{"icon", "title", "description", "points"}) {
                offer.remove(field);
            }
        });
        RecyclerView offers = openHome().findViewById(R.id.rcList);
        RecyclerView.ViewHolder row = offers.findViewHolderForAdapterPosition(0);
        ImageView banner = row.itemView.findViewById(R.id.imgBanner);
        // Offer 0's banner is loaded first, so that a leftover image would be detectable.
        waitFor(() -> banner.getDrawable() != null);
        // Binding row 0 to offer 1 mimics a scrolled list reusing the row. The image and all three
        // texts must be cleared, not kept from offer 0.
        offers.getAdapter().bindViewHolder(row, 1);
        assertNull(banner.getDrawable());
        for (int id : new int[]{R.id.txtTitle, R.id.txtDescription, R.id.txtPoint}) {
            assertEquals("", text(row.itemView, id));
        }
    }

    @Test
    public void anOfferOpensItsTaskDetails() {
        MainActivity main = openHome();
        RecyclerView offers = main.findViewById(R.id.rcList);
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.loutMain).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), intent.getComponent().getClassName());

        // The task screen is built from the exact intent the offer sent, so it receives the
        // offer's extras.
        TaskDetailsActivity task = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        waitFor(() -> task.findViewById(R.id.loutMain).getVisibility() == View.VISIBLE);
        assertTrue(text(task, R.id.txtTitle).length() > 0);
        assertTrue(text(task, R.id.txtPoint).endsWith(" Point"));
        task.findViewById(R.id.btnSubmit).performClick();
        Intent open = shadowOf(task).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The task's button opens a web link with ACTION_VIEW instead of starting an app screen.
        assertTrue(open.getDataString().startsWith("http"));
    }

    @Test
    public void aSliderTapOpensItsScreen() {
        MainActivity main = openHome();
        RecyclerView slider = main.findViewById(R.id.pager);
        slider.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first slide's screen number leads to MatchListActivity.
        assertEquals(MatchListActivity.class.getName(), startedScreen(main));
    }

    @Test
    public void aStoredNotificationOpensItsScreenOnce() {
        MainActivity main = openHome();
        // Screen number 9 is expected to open WithhdrawPointActivity, and the flag marks the
        // stored data as coming from a notification.
        Utility.setNotificationData(main, "{\"screenNo\":\"9\"}");
        Utility.setIsFromnotification(main, true);
        // Only a MainActivity created after the data was stored acts on it; the first one has
        // already finished starting.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(WithhdrawPointActivity.class.getName(), startedScreen(next));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A third home screen starts nothing, so the stored notification is used only once.
        assertNull(startedScreen(again));
    }
}
