/*
 * Tests the tag editor TagActivity both alone and as opened from the home screen's floating
 * filter. StubServer is started before each test and stopped after it. Two tests first change its
 * stored celebrity data, build MainActivity, switch its pager to the second page, find
 * MasterFragment, and open the editor from the filter's add button using the intent MainActivity
 * recorded. They move one unselected tag to the selected ones, save, and check the server's stored
 * "selectedTags" and the filter's data. A third test checks that leaving with an unsaved change
 * shows a dialog instead of finishing.
 */
package com.baidu.eureka.page.tag;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.home.HomeFragment;
import com.baidu.eureka.page.home.filter.TagModel;
import com.baidu.eureka.page.home.master.MasterFragment;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.baidu.eureka.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The filter's add button opens the editor; a tag moves to selected, is saved, and the filter shows it. */
    @Test
    public void editor_movesTag_saves_andFilterShowsNewTags() {
        // an area-tag celebrity: its filter is editable
        StubServer.store().obj("celebrity").getAsJsonObject("celebrity").addProperty("type", 2);
        // The store is edited before MainActivity is built, so the home screen loads the changed
        // data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The pager switch above happens without animation, and master then finds the
        // MasterFragment under the home tab.
        MasterFragment home = master(main);
        // Waits until the filter has loaded three entries before its add button is used.
        waitFor(() -> home.mFloatFilterView.getData().size() == 3);

        home.mFloatFilterView.mAddBtn.performClick();
        // The editor is built from the intent the add button actually started, so it gets the
        // extras MainActivity sends.
        Intent started = shadowOf(main).getNextStartedActivity();
        TagActivity editor = Robolectric.buildActivity(TagActivity.class, started).setup().get();
        // Once loaded, the editor is expected to show five unselected tags and two selected ones.
        waitFor(() -> editor.mUnSelectFlowLayout.getChildCount() == 5);
        assertEquals(2, editor.mSelectedFlowLayout.getChildCount());

        // tap "文学" (tagId 11): it moves to the selected tags
        ((ViewGroup) editor.mUnSelectFlowLayout.getChildAt(0)).findViewById(R.id.tag).performClick();
        assertEquals(3, editor.mSelectedFlowLayout.getChildCount());
        assertEquals(4, editor.mUnSelectFlowLayout.getChildCount());

        // The right text button saves, and the test waits for the editor to finish before reading
        // the store.
        editor.findViewById(R.id.text_btn_right).performClick();
        waitFor(editor::isFinishing);
        // The stored selection lists the tapped tag 11 last, after 10 and 14.
        assertEquals("[10,14,11]", StubServer.store().list("selectedTags").toString());
        List<TagModel> filter = home.mFloatFilterView.getData();
        // The filter still has three entries, and the third one has id 11.
        assertEquals(3, filter.size());
        assertEquals(11, filter.get(2).id);
    }

    /** Saving while the home filter has no tags (none selected) shows the saved tags. */
    @Test
    public void editor_saves_whenFilterHasNoTags() {
        StubServer.store().obj("celebrity").getAsJsonObject("celebrity").addProperty("type", 2);
        // Replacing areaTagList with an empty JSON array leaves the home filter with no tags to
        // show.
        StubServer.store().obj("celebrityIndex").add("areaTagList", new JsonArray());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        MasterFragment home = master(main);
        // With no tags to count, the filter's readiness is detected by its add button getting a
        // click listener.
        waitFor(() -> home.mFloatFilterView.mAddBtn.hasOnClickListeners());

        home.mFloatFilterView.mAddBtn.performClick();
        TagActivity editor = Robolectric.buildActivity(TagActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> editor.mUnSelectFlowLayout.getChildCount() == 5);
        ((ViewGroup) editor.mUnSelectFlowLayout.getChildAt(0)).findViewById(R.id.tag).performClick();
        editor.findViewById(R.id.text_btn_right).performClick();
        waitFor(editor::isFinishing);
        // After saving, the filter shows three entries.
        assertEquals(3, home.mFloatFilterView.getData().size());
    }

    /**
     * Searches MainActivity's fragments for HomeFragment, then its child fragments for
     * MasterFragment, and returns the last one found, or null when none is attached.
     */
    private static MasterFragment master(MainActivity main) {
        MasterFragment master = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (f instanceof MasterFragment) {
                        master = (MasterFragment) f;
                    }
                }
            }
        }
        return master;
    }

    /** Leaving with unsaved changes asks first. */
    @Test
    public void leavingWithChanges_asksFirst() {
        // Opens the editor directly with TAG_TYPE_EXTRA set to 1 instead of going through the home
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagActivity.class).putExtra("TAG_TYPE_EXTRA", 1);
        TagActivity editor = Robolectric.buildActivity(TagActivity.class, intent).setup().get();
        waitFor(() -> editor.mUnSelectFlowLayout.getChildCount() == 5);
        ((ViewGroup) editor.mUnSelectFlowLayout.getChildAt(0)).findViewById(R.id.tag).performClick();

        // After one tag has moved, the left button must show a dialog and leave the editor
        // running.
        editor.findViewById(R.id.btn_left).performClick();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
    }
}
