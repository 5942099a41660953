/*
 * Drives the PDF picker end to end under Robolectric. A fake media-store provider serves two PDF
 * rows backed by real temporary files, and the picker is hosted in a ContainerActivity. The test
 * clicks rows by the title bound to them. The static paths in Media must be set before the
 * provider is registered and the fragment launched, because query reads them on every call. Rows
 * are found through their data bindings, so the RecyclerView has to be measured and laid out
 * before any click.
 */
package com.baidu.eureka.page.pdf;

import com.baidu.eureka.MediaStoreRows;
import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.databinding.PdfItemBinding;

import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.publish.CommonPublishFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picker lists the device's PDFs, refuses one over 5 MB and hands a small one to the doc publish. */
@RunWith(RobolectricTestRunner.class)
public class PdfListFragmentTest {
    /**
     * Supplies real files for the two rows, so the paths the picker receives exist on disk. JUnit
     * deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store, holding two PDFs. */
    public static class Media extends MediaStoreRows {
        /**
         * Static because Robolectric creates the provider instance itself; the test writes these
         * paths before registering it.
         */
        static String small;
        static String big;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Values are placed by position into whatever columns the requested projection names.
            // Each row carries four values, so the projection must list exactly four columns or
            // addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            // 1024 bytes, far under the size limit, so this row is accepted.
            cursor.addRow(new Object[]{small, 1024L, "application/pdf", "star-map"});
            // 6 × 1024 × 1024 = 6291456 bytes, just over 5 MB. Written as a long so both size
            // cells box to Long.
            cursor.addRow(new Object[]{big, 6L * 1024 * 1024, "application/pdf", "atlas"});
            return cursor;
        }
    }

    /**
     * Asks data binding for each attached child's binding and matches the bound PdfEntry title.
     * Only children currently laid out are searched, so a row off screen ends in an
     * AssertionError, never a null.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding instanceof PdfItemBinding && title.equals(((PdfItemBinding) binding).getPdfEntry().getTitle())) {
                return binding.getRoot();
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void listsPdfs_refusesBigOne() throws Exception {
        Media.small = folder.newFile("star-map.pdf").getPath();
        Media.big = folder.newFile("atlas.pdf").getPath();
        // Registers Media under the media-store authority, so the app's MediaStore queries reach
        // it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // The grant is made before launch so it is already in place when the fragment starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, PdfListFragment.class.getCanonicalName());
        ContainerActivity activity = TestSupport.launch(intent);
        PdfListFragment fragment = TestSupport.fragment(activity);
        // Loading is asynchronous. Waiting until both rows reach the adapter keeps the clicks from
        // running ahead of the data.
        TestSupport.waitFor(() -> fragment.getAdapter().items.size() == 2);

        RecyclerView list = fragment.binding.recyclerView;
        // Exact 480×800 specs give the list a size so it binds children. Without measure and
        // layout, getChildCount stays 0 and row() fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TestSupport.idle();
        // The 6 MB row is refused: a size-limit toast appears and no activity is started.
        row(list, "atlas").performClick();
        TestSupport.idle();
        assertEquals("上传文件不能超过5M，选择别的文件试试", TestSupport.latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The small row is accepted. Its path goes to the publish fragment in the BUNDLE extra
        // under ARG_URI, and the picker finishes.
        row(list, "star-map").performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonPublishFragment.class.getCanonicalName(), publish.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals(Media.small, publish.getBundleExtra(ContainerActivity.BUNDLE).getString(CommonPublishFragment.ARG_URI));
        assertTrue(activity.isFinishing());
    }
}
