/*
 * Fills AlbumSelection with two images, starts the local preview at index 1 through
 * PreviewFragment.Companion, and launches the captured Intent in ContainerActivity. Clicking
 * contentLayout toggles the shown image in AlbumSelection. numberText shows the image's order
 * while it is selected and is hidden once it is unselected. Clicking submitText finishes the
 * activity.
 */
package com.baidu.eureka.page.album;

import android.content.Intent;
import android.view.View;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.album.preview.PreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The preview swipes between the album's images, toggles the shown one with its badge and submits. */
@RunWith(RobolectricTestRunner.class)
public class PreviewFragmentTest {

    @Test
    public void badgeTogglesSelection_doneSubmits() {
        ArrayList<Album> albums = new ArrayList<>();
        albums.add(new Album(Album.AlbumType.IMAGE, "/sdcard/DCIM/moon.jpg"));
        albums.add(new Album(Album.AlbumType.IMAGE, "/sdcard/DCIM/mars.jpg"));
        // These two albums are the preview's pages: moon at index 0 and mars at index 1.
        AlbumSelection.INSTANCE.setSelectedAlbums(albums);
        PreviewFragment.Companion.startLocalAlbumPreview(RuntimeEnvironment.getApplication(), 1, "上传图片", true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContainerActivity activity = TestSupport.launch(intent);
        PreviewFragment fragment = TestSupport.fragment(activity);
        // The index 1 passed to startLocalAlbumPreview is the page the preview opens on.
        assertEquals(1, fragment.binding.pager.getCurrentItem());

        fragment.binding.contentLayout.performClick();
        TestSupport.idle();
        assertTrue(AlbumSelection.INSTANCE.isSelected("/sdcard/DCIM/mars.jpg"));
        assertEquals("1", fragment.binding.numberText.getText().toString());

        // Switching to page 0 without animation makes moon the shown image at once. Selecting it
        // makes it the second pick, so the badge reads 2.
        fragment.binding.pager.setCurrentItem(0, false);
        fragment.binding.contentLayout.performClick();
        TestSupport.idle();
        assertEquals("2", fragment.binding.numberText.getText().toString());
        // A second click on the same page unselects moon and hides its badge.
        fragment.binding.contentLayout.performClick();
        TestSupport.idle();
        assertFalse(AlbumSelection.INSTANCE.isSelected("/sdcard/DCIM/moon.jpg"));
        assertEquals(View.GONE, fragment.binding.numberText.getVisibility());

        fragment.binding.submitText.performClick();
        TestSupport.idle();
        assertTrue(activity.isFinishing());
    }
}
