/*
 * Checks the draft list: two saved drafts appear newest first, a tap on a row opens the publish
 * form with that draft's id, and selecting both rows and confirming the delete dialog removes them
 * and closes the screen. rows() forces a measure and layout before reading children, because a
 * RecyclerView only creates row views during layout.
 */
package com.baidu.eureka.videoclip.draft;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.videoclip.publish.PublishManager;
import com.baidu.eureka.videoclip.publish.VideoPublishActivity;
import com.baidu.ugc.api.CaptureFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved drafts are listed; a tap reopens one in the publish form; several are deleted at once. */
@RunWith(RobolectricTestRunner.class)
public class LocalDraftActivityTest {

    @Before
    public void setUp() {
        CaptureFacade.init(RuntimeEnvironment.application);
    }

    /**
     * Returns the id that saveDraft assigns, which the reopen intent must later carry.
     */
    private static long saveDraft(String title) {
        Draft draft = new Draft("", "", "", "");
        draft.setTitle(title);
        draft.setCaptureDraftName("");
        return PublishManager.getInstance().saveDraft(draft);
    }

    /**
     * Lays the list out at 720×1280 so its row views exist; only children holding a text_desc view
     * count as draft rows.
     */
    private static List<View> rows(LocalDraftActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.text_desc) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void draftsAreListedReopenedAndDeleted() throws Exception {
        long first = saveDraft("第一个草稿");
        saveDraft("第二个草稿");
        LocalDraftActivity activity = Robolectric.buildActivity(LocalDraftActivity.class).setup().get();
        idleUntil(() -> rows(activity).size() == 2);
        List<View> rows = rows(activity);
        assertEquals(2, rows.size());
        // newest first
        assertEquals("第二个草稿", ((TextView) rows.get(0).findViewById(R.id.text_desc)).getText().toString());

        // Newest first means index 1 is the first draft saved, whose id is in first.
        rows.get(1).performClick();
        Intent reopen = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPublishActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(first, reopen.getLongExtra(VideoPublishActivity.EXTRA_DRAFT_ID, -1));

        // select, tick both, delete, confirm
        activity.findViewById(R.id.text_btn_right).performClick();
        for (View row : rows(activity)) {
            row.findViewById(R.id.checkbox_wrapper).performClick();
        }
        activity.findViewById(R.id.text_btn_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The delete runs only once the dialog's right button is pressed.
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        // Waits until the screen finishes, which the delete ends with.
        idleUntil(activity::isFinishing);
        assertTrue(PublishDraftManager.getInstance().getDraftsByPublished(true).isEmpty());
        assertTrue(activity.isFinishing());
    }
}
