package com.baidu.eureka.page.authentication;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.eureka.databinding.LayoutAuthCertificateViewBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.baidu.eureka.page.authentication.AuthTestSupport.layout;
import static com.baidu.eureka.page.authentication.AuthTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job 14 (overseas): names, an ID number checked against the area's pattern and the three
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
        assertEquals(3, fragment.viewModel.certItems.size());

        fragment.headerBinding.surnameContent.setText("陈");
        fragment.headerBinding.nameContent.setText("砚");
        fragment.headerBinding.certificateContent.setText("123");

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        layout(fragment.binding.getRoot());
        for (int i = 1; i <= 3; i++) {
            ViewGroup row = (ViewGroup) fragment.binding.recyclerView.getLayoutManager().findViewByPosition(i);
            LayoutAuthCertificateViewBinding slot = DataBindingUtil.getBinding(row);
            slot.contentLayout.performClick(); // opens the album for this slot
            Intent album = AuthTestSupport.nextStarted(activity);
            assertEquals("com.baidu.eureka.page.album.AlbumFragment", album.getStringExtra(ContainerActivity.FRAGMENT));
            fragment.onActivityResult(fragment.requestCode, Activity.RESULT_OK,
                    new Intent().putExtra("result_imgs", new String[]{image.getAbsolutePath()}));
            int uploads = i;
            waitFor(() -> StubServer.store().list("uploads").size() == uploads && !fragment.viewModel.hasFlagged());
            layout(fragment.binding.getRoot());
        }

        fragment.binding.titleText.performClick();
        assertEquals("请输入正确的证件号码", AuthTestSupport.latestToast());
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
        assertEquals(StubServer.store().list("uploads").get(2).getAsJsonObject().get("picId").getAsString(),
                materials.handheldPic.picId);
    }
}
