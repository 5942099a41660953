/*
 * Runs a minimal BaseTitleActivity subclass and checks that its title shows in the bar, that each
 * show method sets the matching layout-manager state, and that the refresh button in the empty
 * state calls onEmptyViewClick.
 */
package com.baidu.eureka.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.eureka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseTitleActivityTest {

    /**
     * Smallest subclass: any layout, a fixed title, and a counter of empty-view clicks.
     */
    public static class StateActivity extends BaseTitleActivity {
        int emptyClicks;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_dialog_loading);
            // The title is expected in the base bar's text_base_bar_title view.
            setTitle("Settings");
        }

        @Override
        protected void onEmptyViewClick() {
            emptyClicks++;
        }
    }

    @Test
    public void titleBarAndEachStateMethodShowsItsOwnState() {
        StateActivity activity = Robolectric.buildActivity(StateActivity.class).setup().get();
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.text_base_bar_title)).getText().toString());

        activity.showLoadingView();
        // layoutManager is read directly to see which view state is active.
        assertEquals(BaseLayoutManager.ViewType.LOADING, activity.layoutManager.getState());
        activity.showErrorView();
        assertEquals(BaseLayoutManager.ViewType.ERROR, activity.layoutManager.getState());
        activity.showEmptyView();
        assertEquals(BaseLayoutManager.ViewType.EMPTY, activity.layoutManager.getState());
        // Clicking refresh while the empty state shows must reach onEmptyViewClick exactly once.
        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, activity.emptyClicks);
        // Switching back to content sets the NORMAL state.
        activity.showContentView();
        assertEquals(BaseLayoutManager.ViewType.NORMAL, activity.layoutManager.getState());
    }
}
