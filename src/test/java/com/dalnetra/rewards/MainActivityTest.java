package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends BackendTest {
    @Test
    public void homeShowsTheServersData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.loutMain).getVisibility() == View.VISIBLE);
        RecyclerView rcList = main.findViewById(R.id.rcList);
        assertEquals(10, rcList.getAdapter().getItemCount());
        assertTrue(text(main, R.id.txtHeaderTitle).length() > 0);
    }
}
