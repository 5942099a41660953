/*
 * Robolectric tests that drive the publish form against the stub server. Each test starts the stub
 * server and the capture facade, then opens the form on a generated video with a title and a
 * description typed in. It presses a button and checks the result: saving through the draft
 * manager's rows, publishing through the server's "videos" list, and a too-short title through an
 * empty draft list. The server is stopped after every test.
 */
package com.baidu.eureka.videoclip.publish;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;
import com.baidu.ugc.api.CaptureFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The publish form saves a draft row, and publishing hands the draft to the publish task. */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        CaptureFacade.init(RuntimeEnvironment.application);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private VideoPublishActivity open() throws Exception {
        // The helper from PublishManagerTest builds a 64 KiB (65536-byte) file, and the form
        // receives its path through the intent.
        File video = PublishManagerTest.video("form.mp4", 64 * 1024, 60000);
        Intent intent = VideoPublishActivity.createOtherIntent(RuntimeEnvironment.application, video.getPath(), "");
        // setup() runs create, start and resume, so the form's views exist before the fields are
        // filled.
        VideoPublishActivity activity = Robolectric.buildActivity(VideoPublishActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_title)).setText("黑洞是怎样形成的呢");
        ((EditText) activity.findViewById(R.id.edit_desc)).setText("一段简介");
        // the form ignores taps within 500 ms of the last one (ClickDebouncer); the clock starts near 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void saveDraftStoresTheFormAsADraftRow() throws Exception {
        VideoPublishActivity activity = open();
        activity.findViewById(R.id.btn_save_draft).performClick();
        // The activity finishing is the sign that the save is done; querying drafts any earlier
        // could find no row.
        idleUntil(activity::isFinishing);
        List<Draft> drafts = PublishDraftManager.getInstance().getDraftsByPublished(true);
        // The test expects exactly one row, so a draft left by other work would fail it here.
        assertEquals(1, drafts.size());
        assertEquals("黑洞是怎样形成的呢", drafts.get(0).getTitle());
        assertEquals("一段简介", drafts.get(0).getCoverPath());
    }

    @Test
    public void publishStartsTheTaskThatPublishesTheVideo() throws Exception {
        // The count is read before the form opens, so the wait below detects one new video
        // whatever the store already holds.
        int before = StubServer.store().list("videos").size();
        VideoPublishActivity activity = open();
        activity.findViewById(R.id.btn_publish).performClick();
        // on a mobile network the form asks first; continue
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        // The video reaches the store after the click returns, so the test polls until the count
        // grows instead of asserting at once.
        idleUntil(() -> StubServer.store().list("videos").size() > before);
        assertEquals("黑洞是怎样形成的呢",
                StubServer.store().list("videos").get(0).getAsJsonObject().get("title").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortTitleIsRefused() throws Exception {
        VideoPublishActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_title)).setText("太短");
        activity.findViewById(R.id.btn_save_draft).performClick();
        // A refused save does not finish the activity, so there is nothing to wait for; idle()
        // runs pending main-looper work once before the empty list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PublishDraftManager.getInstance().getDraftsByPublished(true).isEmpty());
    }
}
