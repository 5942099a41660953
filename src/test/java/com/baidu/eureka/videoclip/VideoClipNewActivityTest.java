/*
 * Exercises the clip screen with a 60-second video that the shadow retriever and shadow
 * MediaPlayer describe. open() walks the activity through its lifecycle and then waits on the
 * clock and in real time before any tap. The range slider is laid out 1000 px wide, so a pixel
 * position maps linearly onto the 60 s. Two tests write real videos with the host's ffmpeg and
 * check the cut output with ffprobe. The silent-video test replaces the video field before open()
 * so the intent carries the new path.
 */
package com.baidu.eureka.videoclip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.ugc.publish.activity.PublishVideoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clip screen keeps the range within 10-180 s, builds the clip command and opens the preview. */
@RunWith(RobolectricTestRunner.class)
public class VideoClipNewActivityTest {
    /**
     * open() reads this path, so a test that swaps the file must do so before calling it.
     */
    private File video;

    /**
     * The file holds 2048 zero bytes; its duration, audio flag and first frame come only from the
     * shadow retriever's registered metadata.
     */
    @Before
    public void setUp() throws Exception {
        CaptureFacade.init(RuntimeEnvironment.application);
        video = new File(RuntimeEnvironment.application.getCacheDir(), "trip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        // the player (ijkplayer stand-in over MediaPlayer) plays any source as a 60 s video
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
    }

    private VideoClipNewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.application, VideoClipNewActivity.class);
        intent.putExtra(VideoClipNewActivity.VIDEO_PATH, video.getPath());
        org.robolectric.android.controller.ActivityController<VideoClipNewActivity> controller =
                Robolectric.buildActivity(VideoClipNewActivity.class, intent).create();
        // Runs create, start, postCreate and resume in that order, then advances the main looper
        // 100 ms to run posted work.
        VideoClipNewActivity activity = controller.start().postCreate(null).resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // onResume's clip clean-up reads outputPath on an io thread; a person's first tap comes
        // after it (a tap within its first milliseconds let it clear the new clip's path)
        try {
            // Real-time sleep: the io-thread clean-up runs outside the looper, so idling the clock
            // cannot wait for it.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return activity;
    }

    @Test
    public void wholeVideoWithAudioGoesStraightToThePreview() {
        VideoClipNewActivity activity = open();
        assertEquals("60秒", ((TextView) activity.findViewById(R.id.clip_video_len)).getText().toString());
        activity.findViewById(R.id.text_btn_right).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void movingTheRightThumbTrimsTheRangeButNotBelowTenSeconds() {
        VideoClipNewActivity activity = open();
        View slider = activity.findViewById(R.id.clip_range_slider);
        slider.layout(0, 0, 1000, 60);
        // With a 1000 px slider over 60 s, moving the right thumb from 1000 to 500 leaves 0 to 30
        // s.
        drag(slider, 1000, 500);
        assertEquals("30秒", ((TextView) activity.findViewById(R.id.clip_video_len)).getText().toString());

        // the thumbs keep 10 s apart
        drag(slider, 500, 20);
        assertEquals("10秒", ((TextView) activity.findViewById(R.id.clip_video_len)).getText().toString());

        // With the left thumb still at 0 and the range at 10 s, startMs and endMs give a start of
        // 00:00:00 and a length of 00:00:10.
        String command = ClipCommandBuilder.buildCommand("SRC", activity.startMs, activity.endMs, 0, 0, 0, 0, 4,
                "OUT.mp4", true, false, true);
        assertTrue(command, command.contains("-ss 00:00:00 -t 00:00:10"));
        assertTrue(command, command.contains("-i SRC") && command.contains(" OUT.mp4"));
    }

    @Test
    public void trimmedRangeOfARealVideoIsCutIntoAShorterFile() throws Exception {
        // a real 60 s video with sound, made by the host's ffmpeg (the clip's FFmpeg stand-in runs it too)
        assertEquals(0, new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=size=160x90:rate=10", "-f", "lavfi", "-i", "sine", "-t", "60", "-pix_fmt", "yuv420p",
                "-f", "mp4", video.getPath()).start().waitFor());
        VideoClipNewActivity activity = open();
        View slider = activity.findViewById(R.id.clip_range_slider);
        slider.layout(0, 0, 1000, 60);
        drag(slider, 1000, 500);
        File clip = cut(activity);
        assertTrue(clip.length() + " vs " + video.length(), clip.length() > 0 && clip.length() < video.length());
        double seconds = Double.parseDouble(probe(clip, "format=duration"));
        // Half the slider of a 60 s video gives about 30 s; one second either side allows for
        // encoder rounding.
        assertTrue("clip of " + seconds + " s", seconds > 29 && seconds < 31);
    }

    @Test
    public void silentVideoKeptWholeGetsASilentSoundTrackOfItsLength() throws Exception {
        // no sound: ffmpeg adds res/raw/blank_music (1 s, looped) as the track, cut at the video's end
        video = new File(RuntimeEnvironment.application.getCacheDir(), "silent.mp4");
        // Only trip.mp4 was registered in setUp, so this file needs its own 30000 ms duration; no
        // audio flag is registered for it.
        assertEquals(0, new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=size=160x90:rate=10", "-t", "30", "-pix_fmt", "yuv420p", "-f", "mp4", video.getPath()).start().waitFor());
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        File clip = cut(open());
        // ffprobe prints "audio" only when the output holds an audio stream.
        assertEquals("audio", probe(clip, "stream=codec_type -select_streams a"));
        double seconds = Double.parseDouble(probe(clip, "format=duration"));
        assertTrue("clip of " + seconds + " s", seconds > 29.5 && seconds < 30.5);
    }

    /** Taps 完成 and waits for the host's ffmpeg: the previewed file. */
    private static File cut(VideoClipNewActivity activity) throws Exception {
        // Polls up to 300 times 50 ms (15 s) while the host's ffmpeg runs, idling the main looper
        // each time so posted results can start the preview.
        activity.findViewById(R.id.text_btn_right).performClick();
        Intent preview = null;
        for (int i = 0; i < 300 && preview == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(activity).getNextStartedActivity();
        }
        // If no preview started in time, preview is still null and the test ends with an exception
        // here.
        assertEquals(PublishVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        return new File(preview.getStringExtra(PublishVideoPreviewActivity.EXTRA_PATH));
    }

    /** One ffprobe answer (ENTRIES: the -show_entries value, then any further options). */
    private static String probe(File clip, String entries) throws Exception {
        // The entries string is split on spaces, so "stream=codec_type -select_streams a" becomes
        // separate arguments; csv=p=0 prints bare values, and only the first output line is read.
        java.util.List<String> args = new java.util.ArrayList<>(java.util.Arrays.asList("/usr/bin/ffprobe", "-v", "error", "-show_entries"));
        args.addAll(java.util.Arrays.asList(entries.split(" ")));
        args.addAll(java.util.Arrays.asList("-of", "csv=p=0", clip.getPath()));
        return new java.io.BufferedReader(new java.io.InputStreamReader(new ProcessBuilder(args).start().getInputStream())).readLine().trim();
    }

    /** A finger on the slider at fromX, lifted at toX. */
    private static void drag(View slider, float fromX, float toX) {
        // Sends only a down and an up at the same timestamp, with no move events between them.
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 10, 0));
    }
}
