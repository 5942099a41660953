/*
 * Hosts AlbumFragment in ContainerActivity on top of a media store provider that holds three image
 * rows, then taps the tiles' subscript buttons and photos. It checks three things. Selections are
 * numbered in tap order. A third pick beyond a max_selected of 2 is refused with a toast while
 * AlbumSelection keeps two. Tapping a photo starts the preview at that image's position. Tiles are
 * found by measuring and laying out the RecyclerView and matching each bound model's path.
 */
package com.baidu.eureka.page.album;

import com.baidu.eureka.MediaStoreRows;
import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.databinding.AlbumItemPhotoBinding;
import com.baidu.eureka.framework.base.ContainerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The album lists the camera tile and the device's images, numbers the selection and stops at its limit. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {
    /**
     * Provides real empty files, so each row's path exists on disk.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store, holding three photos. */
    public static class Media extends MediaStoreRows {
        /**
         * The test sets this before it registers the provider. query reads it on every call.
         */
        static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row per path, whatever its selection or order, filled in
            // column order with the path, 1080, 720 and 4096L. addRow requires the value count to
            // match the projection, so this works only when four columns are requested.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path, 1080, 720, 4096L});
            }
            return cursor;
        }
    }

    @Test
    public void numbersSelection_upToLimit_andPreviewsTappedImage() throws Exception {
        Media.paths = new String[]{folder.newFile("a.jpg").getPath(), folder.newFile("b.jpg").getPath(),
                folder.newFile("c.jpg").getPath()};
        // Registers Media under the MediaStore authority so that the album's queries reach it.
        // Both permissions are granted before launch.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Bundle args = new Bundle();
        // Caps the selection at two, so the third tap below reaches the limit.
        args.putInt("max_selected", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, AlbumFragment.class.getCanonicalName())
                .putExtra(ContainerActivity.BUNDLE, args);
        ContainerActivity activity = TestSupport.launch(intent);
        AlbumFragment fragment = TestSupport.fragment(activity);
        RecyclerView list = fragment.binding.recyclerView;
        // Waits until the third image's tile is bound before tapping anything.
        TestSupport.waitFor(() -> cell(list, Media.paths[2]) != null);

        // Tapping b before a shows that numbering follows tap order and not list order: b gets 1
        // and a gets 2.
        subscript(list, Media.paths[1]).performClick();
        subscript(list, Media.paths[0]).performClick();
        TestSupport.idle();
        assertEquals("1", cell(list, Media.paths[1]).numberTv.getText().toString());
        assertEquals("2", cell(list, Media.paths[0]).numberTv.getText().toString());

        subscript(list, Media.paths[2]).performClick();
        TestSupport.idle();
        // The refused third pick shows the limit toast and leaves the selected count at two.
        assertEquals("最多只能选择2张", TestSupport.latestToast());
        assertEquals(2, AlbumSelection.INSTANCE.getSelectedCount());

        // tapping an image opens the preview at that image, on a second tap too
        ((ViewGroup) cell(list, Media.paths[1]).getRoot()).getChildAt(0).performClick(); // the photo
        // The preview opens at 1, which is b's index in paths.
        assertEquals(1, previewPosition());
        ((ViewGroup) cell(list, Media.paths[1]).getRoot()).getChildAt(0).performClick();
        assertEquals(1, previewPosition());
    }

    /** The image index that the preview the album started opens at. */
    private static int previewPosition() {
        // getNextStartedActivity removes the Intent it returns, so each call sees the preview
        // started by the latest tap.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return preview.getBundleExtra(ContainerActivity.BUNDLE).getInt("position");
    }

    /** The tile's subscript button, the frame that the binding gives the selection command. */
    private static View subscript(RecyclerView list, String path) {
        // Child 1 of the tile's root is the subscript button, while child 0 is the photo.
        return ((ViewGroup) cell(list, path).getRoot()).getChildAt(1);
    }

    private static AlbumItemPhotoBinding cell(RecyclerView list, String path) {
        // Measuring and laying out at 480 by 1600 makes the RecyclerView create and attach its
        // child views without a window. Tiles outside that area are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            // Skips children whose binding is not a photo tile, and photo tiles whose model is not
            // set yet.
            if (binding instanceof AlbumItemPhotoBinding && ((AlbumItemPhotoBinding) binding).getModel() != null
                    && path.equals(((AlbumItemPhotoBinding) binding).getModel().getAlbumItem().get().getPath())) {
                return (AlbumItemPhotoBinding) binding;
            }
        }
        // Returns null when no laid-out tile shows this path; waitFor polls on that.
        return null;
    }
}
