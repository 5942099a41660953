/*
 * Covers the overseas identity screen with two tests. The first fills in names and an ID number
 * for area 12, gives each of the three certificate slots a photo through onActivityResult, waits
 * for every upload, then taps the title to go on. A rejected number shows a toast and starts
 * nothing, while an accepted one starts the certification entry with the area and identity
 * materials in its bundle. The second test sends one slot through the real album screen, backed by
 * the single-row Media provider, and checks that the photo path returns without a crop step.
 */
package com.baidu.eureka.page.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.MediaStoreRows;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.databinding.AlbumItemPhotoBinding;
import com.baidu.eureka.databinding.LayoutAuthCertificateViewBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.album.AlbumFragment;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.baidu.eureka.page.authentication.AuthTestSupport.layout;
import static com.baidu.eureka.page.authentication.AuthTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Overseas: names, an ID number checked against the area's pattern and the three
 * certificate photos (uploaded to the stand-in) lead on to the lemma certification.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthOverseasFragmentTest {

    @Before
    public void setUp() {
        AuthTestSupport.startServer();
        AuthTestSupport.loadCelebrityInfo();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void hongKongIdAndPhotos_leadToCertEntry() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt(AuthAreaFragment.AREA_KEY, 12);
        ContainerActivity activity = AuthTestSupport.start(ContainerActivity.class, AuthOverseasFragment.class, bundle);
        AuthOverseasFragment fragment = AuthTestSupport.fragment(activity);
        // Area 12 gives three certificate items, one per slot row.
        assertEquals(3, fragment.viewModel.certItems.size());

        fragment.headerBinding.surnameContent.setText("陈");
        fragment.headerBinding.nameContent.setText("砚");
        // The number starts as "123", which the area's check rejects later, so the toast path is
        // tried before the number is corrected.
        fragment.headerBinding.certificateContent.setText("123");

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The slots sit at list positions 1 to 3, after position 0.
        layout(fragment.binding.getRoot());
        // Each pass opens the album for one slot, hands back the same file and waits until the
        // upload count equals i and uploading has stopped. Pass 3 therefore ends with three
        // uploads.
        for (int i = 1; i <= 3; i++) {
            ViewGroup row = (ViewGroup) fragment.binding.recyclerView.getLayoutManager().findViewByPosition(i);
            LayoutAuthCertificateViewBinding slot = DataBindingUtil.getBinding(row);
            slot.contentLayout.performClick(); // opens the album for this slot
            Intent album = AuthTestSupport.nextStarted(activity);
            assertEquals("com.baidu.eureka.page.album.AlbumFragment", album.getStringExtra(ContainerActivity.FRAGMENT));
            // The result goes back under the fragment's own requestCode field, not a fixed
            // constant.
            fragment.onActivityResult(fragment.requestCode, Activity.RESULT_OK,
                    new Intent().putExtra("result_imgs", new String[]{image.getAbsolutePath()}));
            int uploads = i;
            waitFor(() -> StubServer.store().list("uploads").size() == uploads && !fragment.viewModel.isUploading());
            // The list is laid out again so the next slot row is found with fresh content.
            layout(fragment.binding.getRoot());
        }

        fragment.binding.titleText.performClick();
        assertEquals("请输入正确的证件号码", AuthTestSupport.latestToast());
        // A rejected number leaves no started activity behind.
        assertNull(AuthTestSupport.nextStarted(activity));

        fragment.headerBinding.certificateContent.setText("A123456");
        fragment.binding.titleText.performClick();
        Intent next = AuthTestSupport.nextStarted(activity);
        assertEquals(AuthEntryCertFragment.class.getCanonicalName(), next.getStringExtra(ContainerActivity.FRAGMENT));
        Bundle args = next.getBundleExtra(ContainerActivity.BUNDLE);
        assertEquals(12, args.getInt(AuthAreaFragment.AREA_KEY));
        AuthSubmitData.AuthIdentityMaterials materials =
                (AuthSubmitData.AuthIdentityMaterials) args.getSerializable(AuthEntryCertFragment.IDENTITY_MATERIALS_KEY);
        assertEquals("陈", materials.lastName);
        assertEquals("A123456", materials.cardCode);
        // The handheld picture is the third upload, the one made for the last slot.
        assertEquals(StubServer.store().list("uploads").get(2).getAsJsonObject().get("picId").getAsString(),
                materials.handheldPic.picId);
    }

    /** The device's media store, holding one photo. */
    public static class Media extends MediaStoreRows {
        /**
         * The path is static so the test can set it before Robolectric creates the provider, and
         * so photoCell can match grid items against it.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Every query returns this single row, whatever its uri or selection, and the values
            // fill the projection's columns by position.
            cursor.addRow(new Object[]{path, 1080, 720, 4096L});
            return cursor;
        }
    }

    /**
     * A slot asks the album for one photo without crop: a tap on the photo returns its path (no
     * crop screen), and the slot uploads it.
     */
    @Test
    public void slotPhoto_comesBackFromAlbumWithoutCrop() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "passport.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        Media.path = photo.getPath();
        // Registers Media under the MediaStore authority so that the album's queries reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Storage and camera permissions are granted before the album starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Bundle bundle = new Bundle();
        // The area here is 15. Position 1 is the first slot, and its upload ends up in
        // certItems.get(0).
        bundle.putInt(AuthAreaFragment.AREA_KEY, 15);
        ContainerActivity activity = AuthTestSupport.start(ContainerActivity.class, AuthOverseasFragment.class, bundle);
        AuthOverseasFragment fragment = AuthTestSupport.fragment(activity);
        layout(fragment.binding.getRoot());
        ViewGroup row = (ViewGroup) fragment.binding.recyclerView.getLayoutManager().findViewByPosition(1);
        LayoutAuthCertificateViewBinding slot = DataBindingUtil.getBinding(row);
        slot.contentLayout.performClick();

        // The intent started by the slot click is launched for real, so the album's own code
        // handles the pick.
        ContainerActivity album = TestSupport.launch(AuthTestSupport.nextStarted(activity));
        AlbumFragment albumFragment = TestSupport.fragment(album);
        View[] cell = new View[1];
        // This polls because the grid shows the photo only once the album has loaded the Media
        // row.
        TestSupport.waitFor(() -> (cell[0] = photoCell(albumFragment)) != null);
        cell[0].performClick();
        TestSupport.idle();

        assertNull(shadowOf(album).getNextStartedActivity()); // no crop screen
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        Intent result = shadowOf(album).getResultIntent();
        assertArrayEquals(new String[]{photo.getPath()}, result.getStringArrayExtra("result_imgs"));
        // The album's result intent is fed back to the fragment unchanged.
        fragment.onActivityResult(fragment.requestCode, Activity.RESULT_OK, result);
        waitFor(() -> StubServer.store().list("uploads").size() == 1 && !fragment.viewModel.isUploading());
        // After its single upload, the first slot keeps the local path as uploadUrl.
        assertEquals(photo.getPath(), fragment.viewModel.certItems.get(0).uploadUrl);
    }

    /** The photo's picture in the album's grid, once the grid shows it. */
    private static View photoCell(AlbumFragment album) {
        // The grid is measured at 480 by 1600 so it lays out its children. Without this,
        // getChildCount stays 0.
        android.support.v7.widget.RecyclerView list = album.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object binding = DataBindingUtil.getBinding(list.getChildAt(i));
            // Skips cells that are not photo bindings or have no model yet, and matches the cell
            // whose album item path equals Media.path.
            if (binding instanceof AlbumItemPhotoBinding && ((AlbumItemPhotoBinding) binding).getModel() != null
                    && Media.path.equals(((AlbumItemPhotoBinding) binding).getModel().getAlbumItem().get().getPath())) {
                // The click goes to the first child of the cell's root, not to the root itself.
                return ((ViewGroup) ((AlbumItemPhotoBinding) binding).getRoot()).getChildAt(0);
            }
        }
        // null tells the waiting caller to poll again.
        return null;
    }
}
