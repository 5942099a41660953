/*
 * Checks the cover screen with a video the shadow retriever knows: 60 s long, with a registered
 * frame every 6 s. The test waits for the thumbnail strip and the first preview, taps the slide
 * bar at 30% of its width, waits for the preview to change, then confirms. The result intent must
 * carry a non-empty cover file and the fraction 0.3.
 */
package com.baidu.eureka.videoclip.cover;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.ugc.api.CaptureFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cover screen shows frames, follows the slide bar and returns the chosen cover. */
@RunWith(RobolectricTestRunner.class)
public class SelectCoverActivityTest {

    @Test
    public void slidingPicksAFrameAndConfirmReturnsTheCoverAndPercent() throws Exception {
        CaptureFacade.init(RuntimeEnvironment.application);
        File video = new File(RuntimeEnvironment.application.getCacheDir(), "cover_src.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        // Registers 10 frames, at 0, 6000 … 54000 ms; the frame time is passed in microseconds,
        // hence ms * 1000.
        for (long ms = 0; ms < 60000; ms += 6000) {
            ShadowMediaMetadataRetriever.addFrame(video.getPath(), ms * 1000, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        }
        Intent intent = SelectCoverActivity.createIntent(RuntimeEnvironment.application, video.getPath(), 0f);
        SelectCoverActivity activity = Robolectric.buildActivity(SelectCoverActivity.class, intent).setup().visible().get();

        // the strip fills with the thumbnails
        idleUntil(() -> activity.coverAdapter.getItemCount() == 10);
        assertEquals(10, activity.coverAdapter.getItemCount());

        // slide to the middle of the bar
        idleUntil(() -> activity.previewView.getDrawable() != null);
        // Kept by reference so the wait below can detect a new drawable instance, not a changed
        // one.
        Drawable first = activity.previewView.getDrawable();
        View bar = activity.findViewById(R.id.cover_slide_bar);
        // A 1000 px bar makes the tap at x = 300 a position of 300/1000 = 0.3.
        bar.layout(0, 0, 1000, 50);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 300, 10, 0));
        idleUntil(() -> activity.previewView.getDrawable() != first);

        activity.findViewById(R.id.cover_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(new File(result.getStringExtra("selected_cover")).length() > 0);
        // 0.3 follows from the tap at 300 px on the 1000 px bar.
        assertEquals(0.3f, result.getFloatExtra("initial_percent", -1), 0.001f);
    }
}
