/*
 * Checks the game list and game details screens against the stub backend's data: the tile count
 * and grid, how each tile opens its game, the details shown and their button, and the error dialog
 * for an unknown id. Screens are started through Robolectric, and each test waits on the main
 * looper until the backend's reply has been applied.
 */
package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.activity.GameDetailsActivity;
import com.dalnetra.rewards.activity.GameListActivity;
import com.dalnetra.rewards.activity.WebActivity;
import com.dalnetra.rewards.model.ResponseModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


public class GameTest extends BackendTest {
    /**
     * Reading the list before its adapter is set would find no items, so the wait ends when rcList
     * has one.
     */
    private static GameListActivity openList() {
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rcList)).getAdapter() != null);
        return list;
    }

    /** Taps the tile at the position and returns the intent that it started. */
    private static Intent tap(GameListActivity list, int position) {
        RecyclerView rcList = list.findViewById(R.id.rcList);
        // The holder exists only for laid-out positions, and the tap is made on the tile's
        // imgBanner view.
        rcList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgBanner).performClick();
        // Returns null when the tap started nothing, which the Chrome test relies on.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void gameListShowsTilesAndATileOpensItsDetails() {
        GameListActivity list = openList();
        RecyclerView rcList = list.findViewById(R.id.rcList);
        // The stub data gives four games, shown in two columns.
        assertEquals(4, rcList.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rcList.getLayoutManager()).getSpanCount());
        assertEquals("Bubble Shooter", text(rcList.findViewHolderForAdapterPosition(0).itemView, R.id.txtTitle));
        Intent details = tap(list, 0);
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The id travels as a string extra.
        assertEquals("1", details.getStringExtra("id"));
    }

    @Test
    public void tilesOpenByTheirMainScreenNo() {
        // Tiles 1, 2 and 3 show the three other ways to open a game: a plain view intent, an
        // intent for the Chrome package, and WebActivity with the address in its url extra.
        GameListActivity list = openList();
        Intent view = tap(list, 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/games/fruit-slice", view.getDataString());
        Intent customTab = tap(list, 2);
        assertEquals("com.android.chrome", customTab.getPackage());
        assertEquals("https://example.com/games/car-racing", customTab.getDataString());
        Intent web = tap(list, 3);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/games/quiz-time", web.getStringExtra("url"));
    }

    /**
     * Does not wait, so a test can wait for an error dialog instead of the content.
     */
    private static GameDetailsActivity openDetails(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
    }

    private static GameDetailsActivity openGame(String id) {
        GameDetailsActivity details = openDetails(id);
        waitFor(() -> details.findViewById(R.id.scrollViewMain).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void gameDetailsShowTheGameAndItsButtonOpensByScreenNo() {
        GameDetailsActivity details = openGame("1");
        assertEquals("Bubble Shooter", text(details, R.id.txtTitle));
        assertEquals("Pop the bubbles and clear the board before they reach the bottom.", text(details, R.id.txtDescription));
        assertEquals("50 Points = 1000 Game Score need", text(details, R.id.txtPointValue));
        assertEquals(View.VISIBLE, details.findViewById(R.id.loutTnC).getVisibility());
        assertEquals("Play Now", text(details, R.id.btnSubmit));
        // The button's colour is read as the default colour of its GradientDrawable background.
        GradientDrawable button = (GradientDrawable) details.findViewById(R.id.btnSubmit).getBackground();
        assertEquals(Color.parseColor("#1E88E5"), button.getColor().getDefaultColor());
        ImageView banner = details.findViewById(R.id.imgBanner);
        ImageView icon = details.findViewById(R.id.imgMenuUserImage);
        // Both images come through Picasso from the stub backend after a delay, hence the wait.
        waitFor(() -> banner.getDrawable() != null && icon.getDrawable() != null);

        details.findViewById(R.id.loutButtone).performClick();
        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/games/bubble-shooter", web.getStringExtra("url"));
    }

    @Test
    public void gameDetailsWithoutTermsOrWithoutAGameStopLoading() {
        GameDetailsActivity details = openGame("1");
        // A reply whose gameDetails holds only a title is fed straight to setHomeData, and the
        // terms section must hide.
        details.setHomeData(details, new Gson().fromJson("{\"status\":\"1\",\"gameDetails\":{\"title\":\"Quiz\"}}", ResponseModel.class));
        assertEquals(View.GONE, details.findViewById(R.id.loutTnC).getVisibility());

        // No game has id 99, so the screen must hide its spinner, show the message in a dialog,
        // and finish when the dialog's button is pressed.
        GameDetailsActivity missing = openDetails("99");
        waitFor(() -> latestDialog() != null);
        assertEquals(View.GONE, missing.findViewById(R.id.probrMain).getVisibility());
        assertEquals("Game not found.", text(latestDialog().getWindow().getDecorView(), R.id.txtMessage));
        latestDialog().findViewById(R.id.btnSubmit).performClick();
        assertTrue(missing.isFinishing());
    }

    @Test
    public void withoutChromeACustomTabTapOpensNothing() {
        // With activity checks on and no Chrome installed, neither the custom-tab tile nor game
        // 2's button may start anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(openList(), 2));
        GameDetailsActivity details = openGame("2");
        details.findViewById(R.id.loutButtone).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
