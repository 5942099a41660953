/*
 * Follows the avatar path from the card editor. The card's avatar click starts the avatar editor
 * for a result. The editor asks the album for a picture, gets raw bytes back and uploads them to
 * the stub server. Finishing the editor returns an intent that the card editor applies. Results
 * are delivered by hand with ShadowActivity.receiveResult, so each launch is first captured with
 * getNextStartedActivityForResult and its intent is reused to match the request.
 */
package com.baidu.eureka.page.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.login.ImageCropActivity;
import com.baidu.eureka.page.album.AlbumFragment;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.baidu.eureka.TestSupport.idle;
import static com.baidu.eureka.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the card editor's avatar, the avatar editor takes a cropped cover picture from the
 * album, uploads it and hands the avatar back to the card.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarEditorFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void pickedCover_isUploaded_andReturnedToCard() {
        Application app = RuntimeEnvironment.getApplication();
        // Pending status opens the card editor. Its start intent is taken from the application and
        // launched manually.
        ProfileFragment.Companion.start(app, ProfileFragment.STATUS_PENDING);
        ContainerActivity cardActivity = TestSupport.launch(shadowOf(app).getNextStartedActivity());
        ProfileFragment profile = TestSupport.fragment(cardActivity);
        // The card has to be loaded before its avatar is clicked.
        waitFor(() -> profile.viewModel.getMCardInfo().get() != null);

        profile.binding.avatarView.performClick();
        idle();
        ShadowActivity.IntentForResult openEditor = shadowOf(cardActivity).getNextStartedActivityForResult();
        ContainerActivity activity = TestSupport.launch(openEditor.intent);
        AvatarEditorFragment editor = TestSupport.fragment(activity);

        // the pick area opens the album for one cropped picture, which hands back its bytes
        editor.viewModel.getAvatarImgClick().execute();
        idle();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlbumFragment.class.getCanonicalName(), album.intent.getStringExtra(ContainerActivity.FRAGMENT));
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The album's result carries the picture as a byte array under the crop screen's extra
        // key.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putExtra(ImageCropActivity.getExtraImageKey(), jpeg));
        // The status is uploading right after the result arrives, then returns to idle once the
        // upload completes. The server then holds exactly one upload, and the avatar URL points
        // under /files/.
        assertEquals(AvatarViewModel.STATUS_UPLOADING, (int) editor.viewModel.getImgUploadStatus().get());
        waitFor(() -> editor.viewModel.getImgUploadStatus().get() == AvatarViewModel.STATUS_IDLE);
        assertEquals(1, StubServer.store().list("uploads").size());
        String url = editor.viewModel.getAvatarImg().get();
        assertTrue(url.contains("/files/"));

        // The toolbar title acts as confirm and finishes the editor with a result. That result is
        // fed back to the card activity against the original request intent.
        editor.binding.toolbar.titleView.performClick();
        idle();
        assertTrue(activity.isFinishing());
        shadowOf(cardActivity).receiveResult(openEditor.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        idle();
        // The uploaded URL reaches both the displayed avatar and the card model's avatar.srcUrl.
        assertEquals(url, profile.viewModel.getAvatarImg().get());
        assertEquals(url, profile.viewModel.getMCardInfo().get().avatar.srcUrl);
    }
}
