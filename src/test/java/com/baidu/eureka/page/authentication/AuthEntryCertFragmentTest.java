/*
 * Runs the certification entry screen through one full submission against StubServer. A signed-in
 * user who is not on the white list opens the screen for area 11. The searched lemma is fed in
 * through onActivityResult, a relation is picked in the popup menu and a proof image is picked,
 * and then the description view is tapped to submit. The submit view stays disabled until the
 * upload is done. The record StubServer keeps under authSubmits is then checked against each
 * input: lemma id, title, relation index, area and uploaded picture id.
 */
package com.baidu.eureka.page.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.baidu.eureka.databinding.AuthEntryCertHeaderBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.network.LemmaDetail;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The cert entry takes the lemma picked in the search, the relation and a proof image
 * (uploaded to the stand-in), and submits the certification.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthEntryCertFragmentTest {

    @Before
    public void setUp() {
        // The server must be running before signIn and loadCelebrityInfo. The celebrity record is
        // edited before the load so that the loaded state carries the edit.
        AuthTestSupport.startServer();
        AuthTestSupport.signIn();
        AuthTestSupport.celebrity().addProperty("whiteUser", 0); // not on the white list: proof needed
        AuthTestSupport.loadCelebrityInfo();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void lemmaRelationAndProof_areSubmitted() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("truename", true);
        bundle.putInt(AuthAreaFragment.AREA_KEY, 11);
        ContainerActivity activity = AuthTestSupport.start(ContainerActivity.class, AuthEntryCertFragment.class, bundle);
        AuthEntryCertFragment fragment = AuthTestSupport.fragment(activity);
        // Submit starts disabled because there is no lemma, relation or proof yet.
        assertFalse(fragment.binding.descriptionView.isEnabled());

        // the lemma comes back from the search
        LemmaDetail lemma = new LemmaDetail();
        lemma.lemmaId = 3006;
        lemma.lemmaTitle = "林知远";
        lemma.lemmaDesc = "天文学者";
        // The search screen reports its pick with REQUEST_CODE_SEARCH as the result code, as
        // AuthSearchFragmentTest asserts, so the constant goes in the resultCode slot here.
        fragment.onActivityResult(1000, AuthSearchFragment.REQUEST_CODE_SEARCH,
                new Intent().putExtra(AuthSearchFragment.SEARCH_RESULT_KEY, lemma));

        // the relation is chosen in the bottom menu: 身份证姓名
        layout(fragment.binding.getRoot());
        ((AuthEntryCertHeaderBinding) DataBindingUtil.getBinding(headerView(fragment))).extraLayout.performClick();
        AuthTestSupport.idle();
        AuthSettingPopupView popup = null;
        // Keeps the last AuthSettingPopupView found after the click. If none was added, popup
        // stays null and the layout call below fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuthSettingPopupView) {
                popup = (AuthSettingPopupView) f;
            }
        }
        layout(popup.recyclerView);
        // The first position past getTopInternalCount is the first menu row, and it sets
        // nameTypeState to 1. That 1 comes back as identityType in the submission.
        popup.recyclerView.findViewHolderForAdapterPosition(popup.recyclerView.getTopInternalCount()).itemView.performClick();
        assertEquals(1, fragment.viewModel.nameTypeState.get().intValue());

        // a proof image from the album, uploaded at once
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        fragment.onActivityResult(ImagePickAdapter.REQUEST_PICK_IMAGE, Activity.RESULT_OK,
                new Intent().putExtra("result_imgs", new String[]{image.getAbsolutePath()}));
        // The picker result returns at once but the upload completes later, so the enabled check
        // waits until the first image holds its uploaded picture.
        waitFor(() -> fragment.viewModel.uploadTask.getImageList().get(0).getUploadPic() != null);
        assertTrue(fragment.binding.descriptionView.isEnabled());

        fragment.binding.descriptionView.performClick();
        waitFor(() -> StubServer.store().list("authSubmits").size() == 1);
        JsonObject submit = StubServer.store().list("authSubmits").get(0).getAsJsonObject();
        // type carries the lemma id (3006), name carries the lemma title, identityType carries the
        // relation (1) and dataSource carries the area from the bundle (11).
        assertEquals(3006, submit.get("type").getAsInt());
        assertEquals("林知远", submit.get("name").getAsString());
        assertEquals(1, submit.get("identityType").getAsInt());
        assertEquals(11, submit.get("dataSource").getAsInt());
        assertTrue(submit.get("url").getAsString().contains(
                StubServer.store().list("uploads").get(0).getAsJsonObject().get("picId").getAsString()));
        waitFor(activity::isFinishing);
    }

    /**
     * Position 0 of the form list is a holder whose first child carries the header binding.
     * findViewByPosition finds it only after layout has run.
     */
    private static android.view.View headerView(AuthEntryCertFragment fragment) {
        return ((android.view.ViewGroup) fragment.binding.recyclerView.getLayoutManager().findViewByPosition(0)).getChildAt(0);
    }
}
