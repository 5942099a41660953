/*
 * Drives AudioRecorderFragment through its view model's click commands, advancing Robolectric's
 * main-looper clock to stand for recording time, and checks RecordManager's list of segment files
 * along the way. One test records, rolls back to nothing, records again past ten seconds and
 * confirms to the audio publish screen. The other plays a recording back and checks that its last
 * segment still holds data.
 */
package com.baidu.eureka.page.record;

import android.Manifest;
import android.content.Intent;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.facade.RecordManager;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.publish.CommonPublishFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record, pause, roll the last segment back, record again and confirm to the audio publish. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderFragmentTest {

    @Test
    public void recordRollbackConfirm() throws Exception {
        ContainerActivity activity = openRecorder();
        AudioRecorderFragment fragment = TestSupport.fragment(activity);
        AudioRecorderViewModel model = fragment.viewModel;

        // Record is called twice around record(2), once to start and once to pause, and the test
        // expects exactly one segment file afterwards.
        model.getRecordClick().execute();
        record(2);
        model.getRecordClick().execute();
        TestSupport.idle();
        assertEquals(1, RecordManager.getInstance().getRecordFiles().size());

        // Two rollback calls are made, and the test expects no segment file left after them.
        model.getRollBackClick().execute();
        model.getRollBackClick().execute();
        TestSupport.idle();
        assertEquals(0, RecordManager.getInstance().getRecordFiles().size());

        model.getRecordClick().execute();
        // record(11) runs 44 steps of 250 ms, 11,000 ms of looper time, enough for the
        // ARG_PUBLISH_DURATION check of at least 10,000 below.
        record(11);
        model.getRecordClick().execute();
        // Stop is called after the pause, and the publish intent is then taken from the activity's
        // shadow.
        model.getStopClick().execute();
        TestSupport.idle();

        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonPublishFragment.class.getCanonicalName(), publish.getStringExtra(ContainerActivity.FRAGMENT));
        String uri = publish.getBundleExtra(ContainerActivity.BUNDLE).getString(CommonPublishFragment.ARG_URI);
        // The recorded file at ARG_URI must be longer than 44 bytes.
        assertTrue(new File(uri).length() > 44);
        assertTrue(publish.getBundleExtra(ContainerActivity.BUNDLE).getInt(CommonPublishFragment.ARG_PUBLISH_DURATION) >= 10000);
    }

    /** Playing the recording back before confirming keeps its segments for the publish. */
    @Test
    public void playBeforeConfirm_keepsTheRecording() throws Exception {
        AudioRecorderViewModel model = TestSupport.<AudioRecorderFragment>fragment(openRecorder()).viewModel;

        model.getRecordClick().execute();
        record(2);
        model.getRecordClick().execute();
        TestSupport.idle();
        model.getPlayClick().execute();
        TestSupport.idle();

        List<File> segments = RecordManager.getInstance().getRecordFiles();
        // The length is read before deleteTempFiles because a deleted file reports length 0;
        // deleting before the assertion clears the temp files even when the assertion fails.
        long recorded = segments.get(segments.size() - 1).length();
        RecordManager.getInstance().deleteTempFiles();
        assertTrue(recorded > 44);
    }

    /** Grants the recorder's permissions and opens it as the app does. */
    private static ContainerActivity openRecorder() {
        // Permissions are granted before launch so the recorder's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, AudioRecorderFragment.class.getCanonicalName());
        return TestSupport.launch(intent);
    }

    /** Lets the recorder run for the given seconds of clock time. */
    private static void record(int seconds) throws InterruptedException {
        // Each of seconds×4 steps advances the main looper by 250 ms and sleeps 5 ms of real time,
        // e.g. 2 seconds is 8 steps, 2,000 ms of looper time and 40 ms of sleep.
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(5);
        }
    }
}
