/*
 * Drives UgcPluginInvoker.dispatch with the actions "playNoLoop" and "stopMusic" and JSON
 * arguments, reading the singleton MusicPlayManager's status after each call. ShadowMediaPlayer
 * answers for the URLs instead of a network. One URL is registered with media info so it can play.
 * The other throws IOException when loaded, and must leave the status at STOP.
 */
package com.baidu.plugin;

import android.app.Application;

import com.baidu.ugc.utils.MusicPlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/**
 * A music URL plays and stops through the plugin invoker's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayTest {
    private static final String URL = "http://localhost/music/theme.mp3";
    private static final String MISSING_URL = "http://localhost/music/missing.mp3";

    @Test
    public void playNoLoopThenStopMusic() {
        Application app = RuntimeEnvironment.getApplication();
        // MediaInfo(30000, 0) gives the source a 30000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(30000, 0));
        UgcPluginInvoker invoker = new UgcPluginInvoker();

        // The URL is placed in a JSON object under "url"; the third argument is null.
        invoker.dispatch(app, "playNoLoop", null, "{\"url\":\"" + URL + "\"}");
        assertEquals(MusicPlayManager.PlayStatus.PLAYING, MusicPlayManager.getInstance().getStatus());

        invoker.dispatch(app, "stopMusic", null, "{}");
        assertEquals(MusicPlayManager.PlayStatus.STOP, MusicPlayManager.getInstance().getStatus());
    }

    @Test
    public void unreadableMusicIsNotPlaying() {
        Application app = RuntimeEnvironment.getApplication();
        // addException makes loading this data source throw the given IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(MISSING_URL), new IOException("404"));

        new UgcPluginInvoker().dispatch(app, "playNoLoop", null, "{\"url\":\"" + MISSING_URL + "\"}");
        // The status is read right after dispatch and must not be PLAYING after the load failed.
        assertEquals(MusicPlayManager.PlayStatus.STOP, MusicPlayManager.getInstance().getStatus());
    }
}
