/*
 * Drives two detail pages under Robolectric. The image viewer is checked through its position
 * counter. The video page is played through Robolectric's shadow media player, which uses media
 * registered for each URL. Because no real surface exists, each video test finds the player's
 * TextureView and calls its surface listener by hand to start playback. openVideoOnWifi starts the
 * page through its own start method and builds the container activity from the recorded intent.
 */
package com.baidu.eureka.page.detail;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.library.ksplayer.PagerPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image viewer swipes with its "n/total" counter; the single-video page plays its URL
 * through the replacement player and seeks from the seek bar.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {
    /**
     * No server answers this address; it is only the key under which the shadow player's media
     * info is registered.
     */
    private static final String URL = "http://127.0.0.1:9/video/lesson.mp4";

    @Test
    public void imageViewer_swipesWithCounter() {
        Application app = RuntimeEnvironment.getApplication();
        // The start position is 1, and the counter is one-based, so it should read "2/3".
        ImgDetailActivity.startWithUrls(app, new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")), 1);
        // Under Robolectric the start is only recorded, so the activity is built from that
        // recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ImgDetailActivity activity = Robolectric.buildActivity(ImgDetailActivity.class, intent).setup().get();

        TextView counter = activity.findViewById(R.id.position_tv);
        // The pager is found among the counter's siblings, because only the counter has an id that
        // is used here.
        ViewPager pager = findChild((ViewGroup) counter.getParent(), ViewPager.class);
        assertEquals("2/3", counter.getText().toString());
        pager.setCurrentItem(2);
        // Selecting the third page updates the counter at once, with no looper idle needed.
        assertEquals("3/3", counter.getText().toString());
    }

    @Test
    public void videoPage_playsAndSeeks() throws Exception {
        // The media reports a duration of 60000 ms and has a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ContainerActivity activity = openVideoOnWifi(URL);
        VideoDetailFragment fragment = (VideoDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content);
        // the lesson's duration is in seconds: 180 shows as 03:00 until the player reports its own
        fragment.getBinding().getViewModel().lesson.get().videoDuration = 180;
        // Changing a field of the held lesson does not notify the observable, so notifyChange is
        // called and the pending bindings are run now before the time text is read.
        fragment.getBinding().getViewModel().lesson.notifyChange();
        fragment.getBinding().executePendingBindings();
        assertEquals("03:00", fragment.getBinding().timeText.getText().toString());
        PagerPlayer player = fragment.player;
        // The player adds its TextureView later, so the looper is run until one appears.
        idleUntil(() -> findChild(player, TextureView.class) != null);
        TextureView surface = findChild(player, TextureView.class);
        // Robolectric creates no surface, so calling the listener with a new SurfaceTexture is
        // what lets the player open the media and start.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);

        assertTrue(idleUntil(fragment::isPlaying));

        SeekBar seekBar = activity.findViewById(R.id.playing_progress_bar);
        // The fragment seeks when tracking stops, so the progress is set first and then
        // onStopTrackingTouch is called by hand.
        seekBar.setProgress(5000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        TextView time = activity.findViewById(R.id.current_time_tv);
        // The pattern accepts any time from 00:30 to 00:39, so a few seconds of playback after the
        // seek still match.
        assertTrue(idleUntil(() -> time.getText().toString().matches("00:3\\d")));
        assertTrue(fragment.isPlaying());

        fragment.pausePlayer();
        assertTrue(idleUntil(() -> !fragment.isPlaying()));
        assertFalse(fragment.isPlaying());

        // paused for a while, then resumed: the elapsed time goes on again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The text is captured after two idle seconds while paused; resuming has to change it,
        // which shows the elapsed time moves again.
        String paused = time.getText().toString();
        player.start();
        assertTrue(idleUntil(() -> !time.getText().toString().equals(paused)));
    }

    /** A video the player can't open ends its loading at once with the replay icon, not a 30 s spinner. */
    @Test
    public void videoPage_unopenableVideoShowsReplay() throws Exception {
        String gone = "http://127.0.0.1:9/video/gone.mp4";
        // The shadow player throws this IOException when the URL is set as its data source, so the
        // video can never open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone), new IOException("unreadable"));
        ContainerActivity activity = openVideoOnWifi(gone);
        PagerPlayer player = ((VideoDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content)).player;
        idleUntil(() -> findChild(player, TextureView.class) != null);
        findChild(player, TextureView.class).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);

        // Only the player's direct children are scanned, for a shown ImageView whose drawable was
        // created from the replay icon resource.
        assertTrue(idleUntil(() -> {
            for (int i = 0; i < player.getChildCount(); i++) {
                View icon = player.getChildAt(i);
                if (icon instanceof ImageView && icon.isShown() && shadowOf(((ImageView) icon).getDrawable())
                        .getCreatedFromResId() == R.drawable.video_icon_replay) {
                    return true;
                }
            }
            return false;
        }));
    }

    /**
     * Depth first in child order; a child is checked before its own descendants, and null is
     * returned when nothing matches.
     */
    static <T extends View> T findChild(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = findChild((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the video page for url the way the app starts it, on a Wi-Fi connection. */
    private static ContainerActivity openVideoOnWifi(String url) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The active network is made a connected Wi-Fi network before the page starts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        VideoDetailFragment.startVideo(app, url, "cover.jpg");
        return Robolectric.buildActivity(ContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
