/*
 * Checks the special home's lesson list against the stub server. Each action runs a view model
 * command, then waits until the stub store shows the change. Pinning is done through the popup
 * menu, and the list order is checked after it reloads. A lesson is looked up in the store by id
 * each time, so every read sees the server's current state.
 */
package com.baidu.eureka.page.citiao;

import android.support.v4.app.Fragment;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.authentication.AuthSettingPopupView;
import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.baidu.eureka.TestSupport.indexPage;
import static com.baidu.eureka.TestSupport.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The special home lists the server's lessons (pinned first); a like, a pin and an unpin
 * change the lesson on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialHomeFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        AuthAccountManager.getInstance().reset();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void lessons_likeAndPin_reachServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SpecialHomeFragment[] home = new SpecialHomeFragment[1];
        // Waits until the index shows the special home and its adapter holds at least one lesson.
        waitFor(() -> (home[0] = indexPage(main, SpecialHomeFragment.class)) != null && items(home[0]).size() > 0);
        SpecialHomeFragment fragment = home[0];
        assertEquals("8001", items(fragment).get(0).mLessonId.get()); // pinned first

        // The second lesson is used because it is not pinned, so pinning it visibly moves it to
        // the top.
        SpecialItemViewModel second = items(fragment).get(1);
        // The count is read from the store before the click so that the increase by exactly one
        // can be checked afterwards.
        int before = lesson(second.mLessonId.get()).get("thumbCount").getAsInt();
        second.likeBtnOnClickCommand.execute();
        // The like is sent asynchronously; waiting on the store's isThumb flag makes sure the
        // request has arrived before the count is compared.
        waitFor(() -> lesson(second.mLessonId.get()).get("isThumb").getAsInt() == 1);
        assertEquals(before + 1, lesson(second.mLessonId.get()).get("thumbCount").getAsInt());

        second.moreClickCommand.execute(); // the pin menu
        // Idling adds the popup fragment that the command asked for, so the loop below can find
        // it.
        shadowOf(getMainLooper()).idle();
        AuthSettingPopupView menu = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuthSettingPopupView) {
                menu = (AuthSettingPopupView) f;
            }
        }
        // 0x40000000 is the EXACTLY mode of a measure spec, so the menu is sized to exactly 1080
        // by 1920. Robolectric does not lay out views on its own, and without measure and layout
        // no view holders would exist.
        menu.recyclerView.measure(1080 | 0x40000000, 1920 | 0x40000000);
        menu.recyclerView.layout(0, 0, 1080, 1920);
        // The first row after the header rows is the menu's first option, here the pin action.
        menu.recyclerView.findViewHolderForAdapterPosition(menu.recyclerView.getTopInternalCount()).itemView.performClick();
        waitFor(() -> lesson(second.mLessonId.get()).get("isTop").getAsInt() == 1);

        // the list reloads with the new pin first; its menu now unpins
        waitFor(() -> second.mLessonId.get().equals(items(fragment).get(0).mLessonId.get()));
        // After the reload the pinned lesson is at position 0, so its command opens a menu whose
        // first option now unpins.
        items(fragment).get(0).moreClickCommand.execute();
        shadowOf(getMainLooper()).idle();
        // Unlike the first lookup, pick takes only a popup that is still added, so a menu from the
        // pin step that is no longer added is skipped.
        pick(main);
        waitFor(() -> lesson(second.mLessonId.get()).get("isTop").getAsInt() == 0);
    }

    /**
     * Finds the last added popup menu, lays out its list and clicks its first option.
     */
    private static void pick(MainActivity main) {
        AuthSettingPopupView menu = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuthSettingPopupView && f.isAdded()) {
                menu = (AuthSettingPopupView) f;
            }
        }
        menu.recyclerView.measure(1080 | 0x40000000, 1920 | 0x40000000);
        menu.recyclerView.layout(0, 0, 1080, 1920);
        menu.recyclerView.findViewHolderForAdapterPosition(menu.recyclerView.getTopInternalCount()).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<SpecialItemViewModel> items(SpecialHomeFragment fragment) {
        // The adapter is cast unchecked because the fragment's binding exposes it only as a plain
        // adapter.
        return ((VSRecyclerAdapter<SpecialItemViewModel>) fragment.binding.recyclerView.getAdapter()).getItems();
    }

    /**
     * Each store entry wraps its lesson under the key named by its _subType. The live object is
     * returned, so later reads see the server's updates. An unknown id fails the test.
     */
    private static JsonObject lesson(String id) {
        for (JsonElement e : StubServer.store().list("lessons")) {
            JsonObject wrapper = e.getAsJsonObject();
            JsonObject lesson = wrapper.getAsJsonObject(wrapper.get("_subType").getAsString());
            if (id.equals(lesson.get("lessonId").getAsString())) {
                return lesson;
            }
        }
        throw new AssertionError(id);
    }
}
