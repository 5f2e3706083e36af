/*
 * Robolectric tests for the match list and match details screens against fake backend match data.
 * openList and details build the screens, row finds a laid-out list row, and fragment picks the
 * details screen's fragments from its fragment manager. Countdowns advance only when the main
 * looper is idled for a set time, so the tests tick it before reading times. Their lifecycles are
 * driven through controllers to check that timers stop on destroy and that a match loaded before
 * the tabs still reaches them. Pull to refresh is simulated with touch events under real drawing.
 */
package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnetra.rewards.activity.MatchDetailsActivity;
import com.dalnetra.rewards.activity.MatchListActivity;
import com.dalnetra.rewards.fragment.MatchDetailFragment;
import com.dalnetra.rewards.fragment.TeamPreviewFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

/**
 * The tall screen lets the list lay out at least its first five rows, which the tests look up by
 * position.
 */
@Config(qualifiers = "h1200dp")
public class MatchTest extends BackendTest {
    private static View row(MatchListActivity list, int position) {
        RecyclerView rcList = list.findViewById(R.id.rcList);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, and
        // this helper would then fail with a NullPointerException.
        return rcList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MatchListActivity openList() {
        MatchListActivity list = Robolectric.buildActivity(MatchListActivity.class).setup().get();
        // The adapter is set only once the match data has arrived.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rcList)).getAdapter() != null);
        // Idling for one second lets the countdown tick once, so rows show a computed time rather
        // than their initial text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    @Test
    public void matchListShowsRowsWithCountdownNotesAndBanner() {
        MatchListActivity list = openList();
        View first = row(list, 0);
        assertEquals("Pakistan", text(first, R.id.txtTeam1Name));
        assertEquals("Asia Cup", text(first, R.id.txtSerisName));
        // The pattern allows the seconds to vary, since the exact time left depends on when the
        // test runs; the first match starts between 2h 50m and 3h away.
        assertTrue(text(first, R.id.txtDate), text(first, R.id.txtDate).matches("02h 5\\dm \\d\\ds"));
        TextView note = first.findViewById(R.id.txtNote);
        assertEquals("Toss at 7:00 PM", note.getText().toString());
        // The note's color comes from the match data, while the second note stays white.
        assertEquals(Color.parseColor("#1565C0"), note.getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) first.findViewById(R.id.txtNote2)).getCurrentTextColor());
        // Row 4 is a match that has already started, and it shows "Completed" instead of a
        // countdown.
        assertEquals("Completed", text(row(list, 4), R.id.txtDate));

        first.findViewById(R.id.loutMain).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first row belongs to match "3", and its id is passed on as the "matchID" extra.
        assertEquals("3", details.getStringExtra("matchID"));

        View banner = list.findViewById(R.id.imgBanner);
        // The banner loads asynchronously and stays hidden until then.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        assertEquals("https://example.com/rewards/cricket", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void upcomingMatchesComeFirstThenPastOnesLatestFirst() {
        MatchListActivity list = openList();
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            order.append(text(row(list, i), R.id.txtTeam1Name)).append(';');
        }
        // The expected order puts upcoming matches soonest first and then past matches with the
        // latest first, so "India" appears twice, once in each group.
        assertEquals("Pakistan;India;New Zealand;England;India;", order.toString());
        assertEquals("South Africa", text(row(list, 3), R.id.txtTeam2Name));
    }

    @Test
    public void aMatchWithoutDetailsShowsTheNotice() {
        MatchListActivity list = openList();
        // Row 2 has no details, so tapping it starts nothing and shows a dialog instead.
        row(list, 2).findViewById(R.id.loutMain).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("This match will open soon. stay tuned!", text(latestDialog().getWindow().getDecorView(), R.id.txtMessage));
    }

    private static ActivityController<MatchDetailsActivity> details(String matchId) {
        // The team extras are placeholders; the title bar checked later shows the server's team
        // names instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailsActivity.class)
                .putExtra("matchID", matchId).putExtra("team1Name", "A").putExtra("team2Name", "B");
        return Robolectric.buildActivity(MatchDetailsActivity.class, intent);
    }

    private static <T extends Fragment> T fragment(MatchDetailsActivity activity, Class<T> type) {
        // Returns the first added fragment of the requested type and fails the test when none is
        // found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    private static void waitForMatch(MatchDetailsActivity activity) {
        // The progress view goes GONE once the match request has finished.
        waitFor(() -> activity.findViewById(R.id.probrMain).getVisibility() == View.GONE);
    }

    @Test
    public void matchDetailsShowTitleCountdownAndBothTabs() {
        MatchDetailsActivity activity = details("3").setup().get();
        waitForMatch(activity);
        // One tick of the countdown is needed before the title bar's time reads like the row
        // times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View bar = activity.getSupportActionBar().getCustomView();
        assertEquals("Pakistan vs Sri Lanka", text(bar, R.id.action_bar_title));
        assertTrue(text(bar, R.id.matchTime).matches("02h 5\\dm \\d\\ds"));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Match Details", tabs.getTabAt(0).getText().toString());
        assertEquals("Expert Team", tabs.getTabAt(1).getText().toString());
        View match = fragment(activity, MatchDetailFragment.class).getView();
        assertEquals("Asia Cup", text(match, R.id.txtSerisName));
        assertTrue(text(match, R.id.txtDescription).startsWith("Both teams are unbeaten"));
        LinearLayout players = fragment(activity, TeamPreviewFragment.class).getView().findViewById(R.id.loutPlayers);
        assertEquals(11, players.getChildCount());
        assertEquals("Imran Qadir - Batsman, Pakistan", ((TextView) players.getChildAt(0)).getText().toString());
    }

    @Test
    public void leavingTheMatchScreensStopsTheirCountdowns() {
        // The controller is kept so that the screen can be destroyed later.
        ActivityController<MatchListActivity> list = Robolectric.buildActivity(MatchListActivity.class).setup();
        waitFor(() -> ((RecyclerView) list.get().findViewById(R.id.rcList)).getAdapter() != null);
        TextView rowTime = row(list.get(), 0).findViewById(R.id.txtDate);
        ActivityController<MatchDetailsActivity> details = details("3").setup();
        waitForMatch(details.get());
        TextView matchTime = details.get().getSupportActionBar().getCustomView().findViewById(R.id.matchTime);
        // One second is enough for both countdowns to show a time before the screens close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.pause().stop().destroy();
        list.pause().stop().destroy();
        // The texts are captured after both screens are destroyed.
        String rowLeft = rowTime.getText().toString(), matchLeft = matchTime.getText().toString();
        // Five more seconds of looper time would change the texts if either countdown were still
        // running, so equal texts show that both timers stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(rowLeft, rowTime.getText().toString());
        assertEquals(matchLeft, matchTime.getText().toString());
    }

    @Test
    public void theMatchThatArrivesBeforeTheTabsIsShownWhenTheyAreBuilt() {
        // Only create() runs here, so the match finishes loading before the activity has started
        // and the tab fragments have views.
        ActivityController<MatchDetailsActivity> controller = details("1").create();
        waitForMatch(controller.get());
        controller.start().resume().visible();
        // Idling runs the pending fragment work so that both fragments have their views.
        shadowOf(Looper.getMainLooper()).idle();
        MatchDetailsActivity activity = controller.get();
        // Match 1's first team is India, and its 11 players must also be shown although the data
        // came in before the tabs were built.
        assertEquals("India", text(fragment(activity, MatchDetailFragment.class).getView(), R.id.txtTeam1Name));
        LinearLayout players = fragment(activity, TeamPreviewFragment.class).getView().findViewById(R.id.loutPlayers);
        assertEquals(11, players.getChildCount());
    }

    /** Drags a finger down the view from its top, as a user pulls to refresh. */
    private static void pullDown(View view) {
        // All events share one down time and are spaced 50 ms apart in event time.
        long start = SystemClock.uptimeMillis();
        // The finger moves from y 10 to y 700, a drag long enough to start the refresh, which the
        // test checks right after.
        float[] ys = {10, 40, 300, 700};
        for (int i = 0; i < ys.length; i++) {
            // For the four points this gives DOWN at y 10, MOVE at 40 and 300, and UP at 700.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + i * 50L, action, 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            // obtain takes events from a shared pool, and each one is given back once it has been
            // dispatched.
            event.recycle();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullingTheExpertTeamReloadsTheMatch() throws Exception {
        // The frames drawn as on a device end the spinner's animation, which tells the listener.
        ShadowView.setUseRealDrawTraversals(true);
        // The finally block resets the global drawing flag, so later tests go back to
        // Robolectric's default drawing.
        try {
            MatchDetailsActivity activity = details("3").setup().get();
            waitForMatch(activity);
            ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idle();
            // The fake data changes only after the first load, so one player fewer proves that the
            // pull fetched the match again.
            useData(data -> data.getAsJsonArray("matches").get(2).getAsJsonObject().getAsJsonArray("players").remove(0));
            SwipeRefreshLayout swipe = fragment(activity, TeamPreviewFragment.class).swipetoRefresh;
            pullDown(swipe);
            assertTrue(swipe.isRefreshing());
            // The spinner stops only after the reloaded match has been shown.
            waitFor(() -> !swipe.isRefreshing());
            LinearLayout players = fragment(activity, TeamPreviewFragment.class).getView().findViewById(R.id.loutPlayers);
            // The match had 11 players before the first one was removed, so the reloaded list
            // holds 10.
            assertEquals(10, players.getChildCount());
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }
}
