/*
 * Drives the audio publish screen end to end under Robolectric. It starts StubServer, writes an
 * audio file and passes its path, the AUDIO type and a 12,000 ms duration to CommonPublishFragment
 * inside ContainerActivity. It then adds a JPEG cover, waits for the cover upload to finish, fills
 * in text and a tag, and taps publish. Success is read back from StubServer's "lessons" list
 * rather than from the UI, and the test ends only once the activity is finishing.
 */
package com.baidu.eureka.page.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.network.LessonContentTag;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A local audio file is uploaded to the storage stand-in and published under its media id. */
@RunWith(RobolectricTestRunner.class)
public class AudioPublishTest {
    /**
     * TemporaryFolder gives each test a fresh directory and removes it afterwards, so the audio
     * and cover files never carry over between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void audioIsUploadedAndPublished() throws Exception {
        TestSupport.startServer();
        File audio = folder.newFile("night.mp3");
        try (FileOutputStream out = new FileOutputStream(audio)) {
            // Writes 65,536 bytes so the file handed over as ARG_URI exists and is not empty.
            out.write(new byte[64 * 1024]);
        }
        Bundle args = new Bundle();
        args.putParcelable(CommonPublishFragment.ARG_PUBLISH_TYPE, CommonPublishFragment.PublishType.AUDIO);
        args.putString(CommonPublishFragment.ARG_URI, audio.getPath());
        args.putInt(CommonPublishFragment.ARG_PUBLISH_DURATION, 12000);
        // The intent names the fragment by canonical class name under FRAGMENT and carries its
        // arguments under BUNDLE, the same pair other tests read back from started intents.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, CommonPublishFragment.class.getCanonicalName())
                .putExtra(ContainerActivity.BUNDLE, args);
        ContainerActivity activity = TestSupport.launch(intent);
        CommonPublishFragment fragment = TestSupport.fragment(activity);

        // An 8×8 ARGB bitmap compressed as JPEG at quality 90 gives a small, valid image file for
        // the cover.
        File cover = folder.newFile("cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        fragment.viewModel.imagePickAdapter.addLocalImageFileList(new String[]{cover.getPath()});
        // Publish is tapped only after the image adapter reports no upload in progress, so the
        // cover upload has finished first.
        TestSupport.waitFor(() -> !fragment.viewModel.imagePickAdapter.hasUploading());
        ((EditText) activity.findViewById(R.id.publish_input)).setText("猎户座的故事");
        LessonContentTag tag = new LessonContentTag();
        tag.name = "天文";
        // Calls onActivityResult directly with the tag under "LESSON_TAG", the key the tag
        // picker's result carries in LessonTagFragmentTest, so the picker screen is never opened.
        fragment.onActivityResult(0x6E, Activity.RESULT_OK, new Intent().putExtra("LESSON_TAG", tag));
        fragment.binding.commonPublishBtn.performClick();

        // Polls the stored lessons until one has a tplLessonAudioV1 object whose title is the
        // typed text; for audio the input text is stored as the title, whereas an article stores
        // it as articleContent.
        TestSupport.waitFor(() -> {
            for (JsonElement lesson : StubServer.store().list("lessons")) {
                JsonObject payload = lesson.getAsJsonObject().getAsJsonObject("tplLessonAudioV1");
                if (payload != null && "猎户座的故事".equals(payload.get("title").getAsString())) {
                    return true;
                }
            }
            return false;
        });
        // Checks that the publish screen closes itself after the lesson is stored.
        TestSupport.waitFor(activity::isFinishing);
    }
}
