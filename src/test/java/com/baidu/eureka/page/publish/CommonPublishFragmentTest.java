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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Job 42: an article with text and a tag is published to the server, which keeps it. */
@RunWith(RobolectricTestRunner.class)
public class CommonPublishFragmentTest {

    @Test
    public void articleWithTag_isPublished() {
        TestSupport.startServer();
        Bundle args = new Bundle();
        args.putParcelable(CommonPublishFragment.ARG_PUBLISH_TYPE, CommonPublishFragment.PublishType.ARTICLE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, CommonPublishFragment.class.getCanonicalName())
                .putExtra(ContainerActivity.BUNDLE, args);
        ContainerActivity activity = TestSupport.launch(intent);
        CommonPublishFragment fragment = TestSupport.fragment(activity);

        EditText input = activity.findViewById(R.id.publish_input);
        input.setText("今晚的猎户座流星雨");
        LessonContentTag tag = new LessonContentTag();
        tag.name = "天文";
        fragment.onActivityResult(0x6E, Activity.RESULT_OK, new Intent().putExtra("LESSON_TAG", tag));
        fragment.binding.commonPublishBtn.performClick();

        TestSupport.waitFor(() -> {
            for (JsonElement lesson : StubServer.store().list("lessons")) {
                JsonObject payload = lesson.getAsJsonObject().getAsJsonObject("tplLessonArticleV1");
                if (payload != null && "今晚的猎户座流星雨".equals(payload.get("articleContent").getAsString())) {
                    return true;
                }
            }
            return false;
        });
    }
}
