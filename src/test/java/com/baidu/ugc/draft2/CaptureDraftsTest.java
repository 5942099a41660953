package com.baidu.ugc.draft2;

import android.app.Application;

import com.baidu.ugc.Capture;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.ugc.draft.DraftStore;
import com.baidu.ugc.drafs.model.VideoDraftBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Capture drafts are saved and listed per user; the facade removes one by name.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureDraftsTest {

    @Test
    public void draftsSavedAndListedPerUser() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        CaptureFacade.init(app);
        DraftManager manager = DraftManager.getInstance();

        VideoDraftBean mine = manager.createDraft("s1", "u1", 0, true);
        manager.appendTempData(mine, "seg1");
        mine.setVisibility(DraftManager.VISIBILITY_VISIBLE);
        manager.saveDraft(mine, true);
        manager.saveDraft(manager.createDraft("s2", "u2", 0, true), true);

        manager.clearUserDrafts("u1", true);
        assertEquals(1, manager.drafts.size());
        assertEquals("s1", manager.getDraftAt(0).getDraftName());
        assertEquals("[\"seg1\"]", manager.getDraftByName("s1").getVideoTempData());

        // removal runs on the manager's IO thread
        CaptureFacade.removeDraft("s1");
        for (int i = 0; i < 100 && manager.getDraftByName("s1") != null; i++) {
            Thread.sleep(20);
        }
        manager.clearUserDrafts("u1", true);
        assertEquals(0, manager.drafts.size());
    }

    /** A draft sent back to the draft box (the plugin's updateDraftwithUserId) is stored visible. */
    @Test
    public void draftSentBackToTheDraftBoxIsStoredVisible() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        CaptureFacade.init(app);
        DraftManager manager = DraftManager.getInstance();
        manager.createDraft("s3", "u3", 0, true);

        Capture.updateDraftwithUserId(app, "u3");
        // the save runs on the manager's IO thread
        for (int i = 0; i < 100 && manager.getDraftByName("s3").getVisibility() != DraftManager.VISIBILITY_VISIBLE; i++) {
            Thread.sleep(20);
        }
        assertEquals(DraftManager.VISIBILITY_VISIBLE, manager.getDraftByName("s3").getVisibility());
    }

    /** A draft created without sync is stored on the IO thread, after a clear queued before it. */
    @Test
    public void draftCreatedWithoutSyncIsStoredAfterTheClearQueuedBeforeIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CaptureFacade.init(app);
        DraftManager manager = DraftManager.getInstance();
        // the store is held until both requests are made, so the IO thread takes neither before
        synchronized (DraftStore.getInstance()) {
            manager.clearAllDrafts(false);
            manager.createDraft("s4", "u4", 0, false);
        }
        idleUntil(() -> manager.getDraftByName("s4") != null);
        assertNotNull(manager.getDraftByName("s4"));
    }
}
