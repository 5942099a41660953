/*
 * Checks the master page on the home tab against the stub server. Each test may edit the store,
 * then calls openHome, which builds MainActivity, selects tab 1 and finds MasterFragment in
 * HomeFragment's child manager. The tests wait on adapter counts or store fields, because loads
 * and favourite requests finish asynchronously. Lists are measured and laid out by hand so that
 * view holders exist and rows can be clicked.
 */
package com.baidu.eureka.page.home.master;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.network.CelebrityDetail;
import com.baidu.eureka.network.QuestionItemV1;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.home.HomeFragment;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.baidu.eureka.TestSupport.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MasterFragmentTest {
    /**
     * Set by openHome, so each test has to call it before using master.
     */
    private MasterFragment master;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Questions of the chosen filter chip, load more, favourite toggle kept by the server. */
    @Test
    public void homeFeed_filters_loadsMore_andTogglesFavourite() {
        // The copies are added to the store's live feed list before the page loads, so the server
        // serves them with the first request.
        JsonArray feed = StubServer.store().list("feed");
        // The last fan question in the feed is kept as the template for the copies.
        JsonObject fan = null;
        for (JsonElement item : feed) {
            if (item.getAsJsonObject().get("_subType").getAsString().equals("tplFanQuestionV1")) {
                fan = item.getAsJsonObject();
            }
        }
        for (int i = 0; i < 20; i++) { // 26 fan questions in all: two pages of 20
            JsonObject copy = fan.deepCopy();
            // Each copy gets its own id, from 8800 to 8819, so the feed does not hold duplicate
            // questions.
            copy.getAsJsonObject("tplFanQuestionV1").addProperty("questionId", 8800 + i);
            feed.add(copy);
        }
        openHome();
        VSRecyclerAdapter<?> adapter = (VSRecyclerAdapter<?>) master.mRecyclerView.getAdapter();
        // The first page holds one activity card plus 20 questions, giving 21 rows.
        waitFor(() -> adapter.getItemCount() == 21); // the activity card and the first 20 questions
        master.onLoadMore();
        // The second page adds the remaining 6 of the 26 questions, so 21 + 6 = 27.
        waitFor(() -> adapter.getItemCount() == 27);

        // chip "文学" (question type 2): the activity card and the two type-2 questions
        VSRecyclerView chips = master.filterView.mRecyclerView;
        layout(chips, 1080, 200);
        // The chip at position 2 after the header rows is the one for question type 2.
        chips.findViewHolderForAdapterPosition(chips.getTopInternalCount() + 2).itemView.performClick();
        // 3 rows: the activity card and the two type-2 questions.
        waitFor(() -> adapter.getItemCount() == 3);

        // favourite the first question card, then remove it through the confirm dialog
        layout(master.mRecyclerView, 1080, 20000);
        // The activity card is at adapter position 0, so +1 gives the row of the first question
        // card.
        int row = master.mRecyclerView.getTopInternalCount() + 1;
        QuestionItemV1 item = (QuestionItemV1) adapter.getItem(1);
        int questionId = item.tplFanQuestionV1.questionId;
        View collect = master.mRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.collect_btn);
        collect.performClick();
        // The request is asynchronous; the wait is on the store's isFavor flag, and then the
        // button is checked as selected.
        waitFor(() -> isFavor(questionId) == 1);
        assertTrue(collect.isSelected());

        collect.performClick();
        // A second click on a favoured question asks for confirmation; the right button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_dialog_right).performClick();
        waitFor(() -> isFavor(questionId) == 0);
        // Removing the favourite empties the store's favourites list.
        assertEquals(0, StubServer.store().list("favorites").size());

        // re-tapping the home tab reloads the page with the same headers
        master.refresh();
        // The reload shows the first page again, 21 rows.
        waitFor(() -> adapter.getItemCount() == 21);
        // Three header rows remain after the reload, so the headers are not added a second time.
        assertEquals(3, master.mRecyclerView.getTopInternalCount());
        layout(master.mRecyclerView, 1080, 20000);
    }

    /** The floating filter shows only once the list is scrolled past the inline one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi") // a phone's height: the inline filter is on the first screen
    public void floatingFilter_showsOnlyPastTheInlineFilter() {
        openHome();
        // Waits until the inline filter has been laid out below the top and the threshold has been
        // computed.
        waitFor(() -> master.filterView != null && master.filterView.getTop() > 0 && master.scrollThreshold > 0);
        // The scroll threshold is the inline filter's top offset.
        assertEquals(master.filterView.getTop(), master.scrollThreshold);
        // Half the threshold keeps the floating filter gone; the next scroll brings the total to
        // 1.5 times the threshold, which shows it.
        master.mRecyclerView.scrollBy(0, master.scrollThreshold / 2);
        assertEquals(View.GONE, master.mFloatFilterView.getVisibility());
        master.mRecyclerView.scrollBy(0, master.scrollThreshold);
        assertEquals(View.VISIBLE, master.mFloatFilterView.getVisibility());
    }

    /** Un-favouring a topic card, then cancelling the confirm, keeps it favoured. */
    @Test
    public void topicCard_unfavourCancelled_staysFavoured() {
        // A celebrity of type 2 gets a topic card as the first list row.
        StubServer.store().obj("celebrity").getAsJsonObject("celebrity").addProperty("type", 2);
        openHome();
        VSRecyclerAdapter<?> adapter = (VSRecyclerAdapter<?>) master.mRecyclerView.getAdapter();
        waitFor(() -> adapter.getItemCount() > 0);
        layout(master.mRecyclerView, 1080, 20000);
        // The topic card is the first row after the headers, with no activity card before it.
        View collect = master.mRecyclerView.findViewHolderForAdapterPosition(master.mRecyclerView.getTopInternalCount())
                .itemView.findViewById(R.id.collect_btn);
        collect.performClick();
        waitFor(() -> StubServer.store().list("favorites").size() == 1);

        collect.performClick();
        // The left button cancels, so the card stays selected and a later click asks again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_left).performClick();
        assertTrue(collect.isSelected());
        collect.performClick();
        assertTrue("asks again", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, StubServer.store().list("favorites").size());
    }

    /** The celebrity detail kept in preferences reads back with the loaded values. */
    @Test
    public void celebrityDetail_keptInPreferences_readsBackAsLoaded() {
        openHome();
        // Waits until the detail has been written to preferences as a non-empty string.
        waitFor(() -> !SharedPrefsHelper.getInstance().getString(AppPreference.SAVE_CELEBRITY_DETAIL).isEmpty());
        CelebrityDetail kept = SharedPrefsHelper.getInstance().getObject(AppPreference.SAVE_CELEBRITY_DETAIL, CelebrityDetail.class);
        // The values read back match the stub celebrity's id and name.
        assertEquals(1001, kept.celebrityId);
        assertEquals("林知远", kept.name);
    }

    private void openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Idling commits the fragment transactions of the tab and its pager before the search.
        shadowOf(getMainLooper()).idle();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) { // HomeFragment's pager adds it to HomeFragment's child manager
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (f instanceof MasterFragment) {
                        master = (MasterFragment) f;
                    }
                }
            }
        }
    }

    /**
     * Returns the live isFavor value of the fan question with this id. Feed entries without a fan
     * question are skipped, and -1 means no match.
     */
    private static int isFavor(int questionId) {
        for (JsonElement item : StubServer.store().list("feed")) {
            JsonObject question = item.getAsJsonObject().getAsJsonObject("tplFanQuestionV1");
            if (question != null && question.get("questionId").getAsInt() == questionId) {
                return question.get("isFavor").getAsInt();
            }
        }
        return -1;
    }

    /**
     * Measures the view to exactly width by height and lays it out at the origin, so a
     * RecyclerView creates holders for the rows that fit.
     */
    static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }
}
