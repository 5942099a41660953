/*
 * Exercises the full-screen video pager against the stub server. Each video's play URL is
 * registered as a 60-second clip in Robolectric's shadow media player. The pager is opened from
 * the intent that PlayingPagerActivity.start records on a bare activity. Under Robolectric a
 * page's surface does not become available by itself, so playAt fires each page's TextureView
 * callback by hand before playback can start. Play counts and deletions are read back from the
 * server store through playCount. After each test, tearDown releases the HOME source and stops the
 * server.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.library.ksplayer.PagerPlayer;
import com.baidu.eureka.page.play.pagervideo.data.PagerViewModel;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pager opens at the tapped video, which plays through the replacement player; a tap
 * pauses and resumes it, the play is reported to the server, the user's own video is deleted and
 * leaves the list, and swiping plays the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayingPagerTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The server must start first, because the play URLs registered below are read from its
        // video list.
        TestSupport.startServer();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Reports an active, connected Wi-Fi network, so any connectivity check the pager makes
        // sees Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (JsonElement video : StubServer.store().list("videos")) {
            String url = video.getAsJsonObject().get("playUrl").getAsString();
            // MediaInfo(60000, 0) gives each clip a 60000 ms duration and a 0 ms preparation
            // delay, so preparing completes at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    @After
    public void tearDown() {
        new PagerViewModel().release(SourceType.HOME);
        StubServer.stop();
    }

    @Test
    public void pager_plays_pausesOnTap_reports_deletesOwnVideo_andSwipes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity grid = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Requests position 1 of the HOME source. The grid activity only records the started
        // intent, which is then used to build the pager activity.
        PlayingPagerActivity.start(grid, 1, SourceType.HOME, 0);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        PlayingPagerActivity activity = Robolectric.buildActivity(PlayingPagerActivity.class, intent).setup().get();
        PlayingPagerView pager = activity.findViewById(R.id.pager_view);

        PagerPlayer player = playAt(pager, 1);
        assertEquals("黑洞会吞噬一切吗", title(pager, 1));
        // Video 9002 sits at position 1. Its server count is expected to reach 3 once the play is
        // reported.
        assertTrue(idleUntil(() -> playCount(9002) == 3));

        View page = pager.getPagerHolder(1).itemView;
        // The first tap pauses and the second resumes. isPlaying2 is polled because the state
        // changes asynchronously.
        page.performClick();
        assertTrue(idleUntil(() -> !player.isPlaying2()));
        page.performClick();
        assertTrue(idleUntil(player::isPlaying2));

        // The delete icon is expected to be visible because this video belongs to the user.
        // Confirming with the dialog's right button deletes it.
        View delete = page.findViewById(R.id.delete_iv);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_right).performClick();
        // After deletion, playCount returns -1 for 9002, the adapter holds 5 items, and the next
        // video has moved into position 1.
        assertTrue(idleUntil(() -> playCount(9002) < 0 && pager.getAdapter().getItemCount() == 5
                && "李白与杜甫".equals(title(pager, 1))));

        // Position 2 must become the playing page, and its video 9004 must reach a count of 5. The
        // page left behind is either no longer bound (null holder) or no longer playing.
        pager.scrollToPosition(2);
        PagerPlayer next = playAt(pager, 2);
        assertEquals("唐诗的平仄", title(pager, 2));
        assertTrue(idleUntil(() -> playCount(9004) == 5));
        assertTrue(next.isPlaying2());
        View previous = pager.getPagerHolder(1) == null ? null : pager.getPagerHolder(1).itemView;
        assertTrue(previous == null || !((PagerPlayer) previous.findViewById(R.id.ks_player)).isPlaying2());
    }

    /** The status badge of the user's own offline video offers re-recording. */
    @Test
    public void ownOfflineVideo_badgeOffersRerecording() throws Exception {
        FragmentActivity grid = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens at position 5, which the test expects to be the user's own offline video.
        PlayingPagerActivity.start(grid, 5, SourceType.HOME, 0);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        PlayingPagerActivity activity = Robolectric.buildActivity(PlayingPagerActivity.class, intent).setup().get();
        PlayingPagerView pager = activity.findViewById(R.id.pager_view);
        assertTrue(idleUntil(() -> pager.getPagerHolder(5) != null));

        TextView status = pager.getPagerHolder(5).itemView.findViewById(R.id.video_status);
        assertEquals("已下线", status.getText().toString());
        // Tapping the offline badge shows a reminder dialog whose right button offers
        // re-answering.
        status.performClick();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertEquals("重新回答", ((TextView) reminder.findViewById(R.id.btn_dialog_normal_right)).getText().toString());
    }

    /**
     * Waits until the pager reports this position as playing and the page contains a TextureView.
     * Then it calls onSurfaceTextureAvailable itself with a new SurfaceTexture, and the player
     * only starts after that, as the final wait confirms.
     */
    private static PagerPlayer playAt(PlayingPagerView pager, int position) throws Exception {
        assertTrue(idleUntil(() -> pager.getPlayingPosition() == position && pager.getPagerHolder(position) != null
                && find(pager.getPagerHolder(position).itemView, TextureView.class) != null));
        View page = pager.getPagerHolder(position).itemView;
        find(page, TextureView.class).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 480);
        PagerPlayer player = page.findViewById(R.id.ks_player);
        assertTrue(idleUntil(player::isPlaying2));
        return player;
    }

    /**
     * Reads the title of the page bound at the position. A missing holder gives a
     * NullPointerException, so callers wait for the holder first.
     */
    private static String title(PlayingPagerView pager, int position) {
        return ((TextView) pager.getPagerHolder(position).itemView.findViewById(R.id.title_tv)).getText().toString();
    }

    /** The play count the server keeps for a video, or -1 once it is gone. */
    private static int playCount(int videoId) {
        // Scans the server's live video list for the id on every call, so polling sees each new
        // count.
        for (JsonElement element : StubServer.store().list("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (video.get("videoId").getAsInt() == videoId) {
                return video.get("playCnt").getAsInt();
            }
        }
        return -1;
    }

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included. Returns null when the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
