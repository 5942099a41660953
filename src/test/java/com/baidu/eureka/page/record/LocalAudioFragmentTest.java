/*
 * Tests the local audio list. A ContentProvider registered under MediaStore.AUTHORITY answers
 * every query with one row, and LocalAudioFragment must show that row, open the audio publish
 * screen with its path and duration when it is tapped, and start playback from the row's play
 * control. Rows are found through their data bindings after forcing a layout of the RecyclerView.
 * The last test checks, on two separate AudioViewModel instances, that a play tap on one leaves
 * the other's player idle.
 */
package com.baidu.eureka.page.record;

import com.baidu.eureka.MediaStoreRows;
import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.databinding.LayoutAudioItemBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.publish.CommonPublishFragment;
import com.baidu.eureka.player.AudioMediaPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device's audio files are listed and a tapped one opens the audio publish. */
@RunWith(RobolectricTestRunner.class)
public class LocalAudioFragmentTest {
    /**
     * Gives each test a fresh, real file for the row's path.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store, holding one audio file. */
    public static class Media extends MediaStoreRows {
        /**
         * Static because Robolectric constructs the provider itself from the class; each test sets
         * the path here before registering it.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION});
            cursor.addRow(new Object[]{"night-sky", path, 2048L, 61000});
            return cursor;
        }
    }

    /**
     * Lays the list out at exactly 480×800 px so the RecyclerView attaches rows, then returns the
     * root of the first LayoutAudioItemBinding, or null while none exists so waitFor keeps
     * polling.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding instanceof LayoutAudioItemBinding) {
                return binding.getRoot();
            }
        }
        return null;
    }

    @Test
    public void tappedAudioOpensPublish() throws Exception {
        Media.path = folder.newFile("night-sky.mp3").getPath();
        // The provider is registered after Media.path is set, so queries to the media store
        // authority reach it with the path in place.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Read permission is granted before launch so the list can query the provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, LocalAudioFragment.class.getCanonicalName());
        ContainerActivity activity = TestSupport.launch(intent);
        LocalAudioFragment fragment = TestSupport.fragment(activity);
        RecyclerView list = fragment.binding.recyclerView;
        TestSupport.waitFor(() -> row(list) != null);
        View row = row(list);
        // The row shows the TITLE column from the cursor.
        assertEquals("night-sky", ((LayoutAudioItemBinding) DataBindingUtil.getBinding(row)).titleText.getText().toString());
        row.performClick();

        // After the tap, the started intent must carry CommonPublishFragment with the row's path
        // as ARG_URI.
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonPublishFragment.class.getCanonicalName(), publish.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals(Media.path, publish.getBundleExtra(ContainerActivity.BUNDLE).getString(CommonPublishFragment.ARG_URI));
        // The 61000 from the DURATION column passes through unchanged as ARG_PUBLISH_DURATION, and
        // the list's activity must finish.
        assertEquals(61000, publish.getBundleExtra(ContainerActivity.BUNDLE).getInt(CommonPublishFragment.ARG_PUBLISH_DURATION));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playInListStartsPlaying() throws Exception {
        Media.path = folder.newFile("night-sky.mp3").getPath();
        // Robolectric's ShadowMediaPlayer needs media info registered for a data source before it
        // can prepare it; this gives the path a 61,000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Media.path), new ShadowMediaPlayer.MediaInfo(61000, 0));
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, LocalAudioFragment.class.getCanonicalName());
        ContainerActivity activity = TestSupport.launch(intent);
        LocalAudioFragment fragment = TestSupport.fragment(activity);
        RecyclerView list = fragment.binding.recyclerView;
        TestSupport.waitFor(() -> row(list) != null);
        LayoutAudioItemBinding item = DataBindingUtil.getBinding(row(list));
        // Tapping the cover image is the row's play control.
        item.coverImage.performClick();

        // prepared: the spinner goes and the play button is back, playing
        TestSupport.waitFor(() -> item.getViewModel().getMediaPlayer().isPlaying()
                && item.coverImage.getVisibility() == View.VISIBLE);
        // Once playing, the progress view must no longer be visible.
        assertFalse(item.playProgress.getVisibility() == View.VISIBLE);
    }

    @Test
    public void playTap_leavesRowsNeverPlayedAlone() {
        // Two view models are initialised independently and only tapped gets the play command.
        AudioViewModel shown = new AudioViewModel(RuntimeEnvironment.getApplication());
        shown.init();
        AudioViewModel tapped = new AudioViewModel(RuntimeEnvironment.getApplication());
        tapped.init();
        tapped.getOnPlayClick().execute();
        assertEquals(AudioMediaPlayer.AudioState.IDLE, shown.getMediaPlayer().getState());
    }
}
