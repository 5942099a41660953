/*
 * Drives the hot video grid fragment against the stub server. The test first enlarges the server's
 * video list, then attaches the fragment to a bare FragmentActivity. It checks the first load,
 * load-more, refresh, and the tap that opens PlayingPagerActivity. Each step polls the adapter
 * count because loading runs asynchronously.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.page.play.pagervideo.data.PagerViewModel;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hot video grid shows the server's videos, loads the next page, refreshes, and a tap
 * opens the full-screen pager at that video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        new PagerViewModel().release(SourceType.HOME);
        StubServer.stop();
    }

    @Test
    public void hotGrid_loadsMore_refreshes_andTapOpensPager() throws Exception {
        JsonArray videos = StubServer.store().list("videos");
        // Appends copies of the first six videos with new ids 9101 to 9106, giving the server
        // enough videos for a second page. At least six videos must be seeded.
        for (int i = 0; i < 6; i++) {
            JsonObject copy = videos.get(i).getAsJsonObject().deepCopy();
            copy.addProperty("videoId", 9101 + i);
            videos.add(copy);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoListFragment fragment = VideoListFragment.newInstance(SourceType.HOME);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The first page holds 10 items, starting with 9001.
        assertTrue(idleUntil(() -> fragment.adapter.getItemCount() == 10));
        assertEquals(9001, fragment.adapter.getItem(0).tplVideo.videoId);

        fragment.loadMoreData();
        // Loading more brings the total to 12, so 2 further items arrive.
        assertTrue(idleUntil(() -> fragment.adapter.getItemCount() == 12));

        // Replacing entry 0 with id 9200 makes a real refresh distinguishable from stale data.
        // After refresh the grid drops back to 10 items and starts with 9200.
        JsonObject fresh = videos.get(0).getAsJsonObject().deepCopy();
        fresh.addProperty("videoId", 9200);
        fresh.addProperty("title", "新视频");
        videos.set(0, fresh);
        fragment.refreshData(true);
        assertTrue(idleUntil(() -> fragment.adapter.getItemCount() == 10
                && fragment.adapter.getItem(0).tplVideo.videoId == 9200));

        // Adapter position headerCount + 1 is the second video. The intent carries 1 as
        // clicked_position, which is the position without the header offset.
        assertTrue(idleUntil(() -> fragment.mRecyclerView.findViewHolderForAdapterPosition(fragment.headerCount + 1) != null));
        fragment.mRecyclerView.findViewHolderForAdapterPosition(fragment.headerCount + 1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("clicked_position", -1));
        assertEquals(SourceType.HOME, next.getSerializableExtra("source_tag"));
    }
}
