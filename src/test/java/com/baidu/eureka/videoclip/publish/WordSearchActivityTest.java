/*
 * Robolectric tests for the word search screen backed by the stub server. A query sent with the
 * search action fills the recycler list, and every visible word row must contain the query.
 * Tapping the first row finishes the screen with RESULT_OK and the chosen WordItem. A query with
 * no match must show the hint view with the not-found string.
 */
package com.baidu.eureka.videoclip.publish;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A query lists the matching words; tapping one hands it back to the publish form. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // RecyclerView creates its child rows only during a layout pass, so the list is measured
        // and laid out at a fixed 720×1280 before children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void searchListsMatchingWordsAndTheTappedOneIsReturned() throws Exception {
        ActivityController<WordSearchActivity> controller = Robolectric.buildActivity(WordSearchActivity.class,
                new Intent()).setup();
        WordSearchActivity activity = controller.get();
        EditText edit = activity.findViewById(R.id.edit_search);
        edit.setText("银河");
        // Sends the keyboard's search action to the field directly, as if the search key were
        // pressed.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Calls list() on each poll, so every check also lays the list out again, and waits until
        // an adapter with items is attached.
        idleUntil(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() > 0);

        RecyclerView list = list(activity);
        int titles = 0;
        View first = null;
        // Only children holding a word_title view count as word rows; children without one are
        // skipped and not asserted on.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.word_title);
            if (title != null) {
                titles++;
                if (first == null) {
                    first = list.getChildAt(i);
                }
                assertTrue(title.getText().toString().contains("银河"));
            }
        }
        // The stub server's data must give exactly two rows for this query.
        assertEquals(2, titles);

        // performClick returns true only when the row has a click listener, so this also checks
        // that rows are tappable.
        assertTrue(first.performClick());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the chosen word as a Serializable extra under
        // WordItem.WORD_ITEM.
        WordItem word = (WordItem) shadowOf(activity).getResultIntent().getSerializableExtra(WordItem.WORD_ITEM);
        assertTrue(word.getTitle().contains("银河"));
    }

    @Test
    public void noMatchShowsTheEmptyHint() throws Exception {
        WordSearchActivity activity = Robolectric.buildActivity(WordSearchActivity.class, new Intent()).setup().get();
        EditText edit = activity.findViewById(R.id.edit_search);
        // No search action follows here, so the wait below depends on the text change alone
        // bringing up the hint.
        edit.setText("不存在的词");
        idleUntil(() -> activity.findViewById(R.id.hint).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hint).getVisibility());
        assertEquals(activity.getString(R.string.lemma_not_found),
                ((TextView) activity.findViewById(R.id.text_hint)).getText().toString());
    }
}
