/*
 * Covers the shared publish screen for three kinds of content: an article typed into the input, a
 * local PDF and a web page URL. Each test opens CommonPublishFragment inside ContainerActivity
 * with a PublishType argument, delivers a tag through onActivityResult, taps publish and then
 * polls StubServer's "lessons" list for the stored payload. Article payloads are matched on
 * articleContent under tplLessonArticleV1. The two document cases share publishDoc, which also
 * checks that the title argument fills the title view and the input, and which returns the
 * matching payload so the tests can check its fields.
 */
package com.baidu.eureka.page.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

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
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;


/** An article, a PDF or a web page with text and a tag is published to the server, which keeps it. */
@RunWith(RobolectricTestRunner.class)
public class CommonPublishFragmentTest {
    /**
     * Fresh per-test directory for the PDF file, deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void articleWithTag_isPublished() {
        TestSupport.startServer();
        Bundle args = new Bundle();
        // Only the type is passed; the article needs no URI or title argument.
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
        // Delivers the tag the way the tag picker's result would, keyed "LESSON_TAG", without
        // opening the picker.
        fragment.onActivityResult(0x6E, Activity.RESULT_OK, new Intent().putExtra("LESSON_TAG", tag));
        fragment.binding.commonPublishBtn.performClick();

        // Polling continues until some lesson's tplLessonArticleV1 carries the typed text in
        // articleContent; lessons of other kinds have no such object and are skipped by the null
        // check.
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

    /** Opens the publish form for a document and submits it with one tag; returns the stored lesson that holds {@code file} (a file name or the sent text). */
    private static JsonObject publishDoc(CommonPublishFragment.PublishType type, String title, String uri, String kind, String file) {
        TestSupport.startServer();
        Bundle args = new Bundle();
        args.putParcelable(CommonPublishFragment.ARG_PUBLISH_TYPE, type);
        // Both ARG_TITLE and ARG_URI are set; the assertions below expect the title, not the path
        // or URL, to be shown in the views.
        args.putString(CommonPublishFragment.ARG_TITLE, title);
        args.putString(CommonPublishFragment.ARG_URI, uri);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, CommonPublishFragment.class.getCanonicalName())
                .putExtra(ContainerActivity.BUNDLE, args);
        ContainerActivity activity = TestSupport.launch(intent);
        CommonPublishFragment fragment = TestSupport.fragment(activity);
        // the card and the description show the document's title, not where it lies
        assertEquals(title, ((TextView) activity.findViewById(R.id.doc_title)).getText().toString());
        assertEquals(title, ((EditText) activity.findViewById(R.id.publish_input)).getText().toString());

        LessonContentTag tag = new LessonContentTag();
        tag.name = "天文";
        fragment.onActivityResult(0x6E, Activity.RESULT_OK, new Intent().putExtra("LESSON_TAG", tag));
        fragment.binding.commonPublishBtn.performClick();
        // A one-element array lets the lambda hand its match out, since a lambda cannot assign a
        // local variable.
        JsonObject[] found = new JsonObject[1];
        TestSupport.waitFor(() -> {
            // Each pass overwrites found[0] with every lesson's kind object in turn and stops at
            // the first whose JSON text contains file; the test is a substring match over the
            // whole object, so file may sit in any field, e.g. "lecture.html" is found inside the
            // url value.
            for (JsonElement lesson : StubServer.store().list("lessons")) {
                found[0] = lesson.getAsJsonObject().getAsJsonObject(kind);
                if (found[0] != null && found[0].toString().contains(file)) {
                    return true;
                }
            }
            return false;
        });
        // Once waitFor has returned, found[0] holds the payload that matched.
        return found[0];
    }

    @Test
    public void pdf_isPublishedUnderTheFieldsTextAndItsTag() throws Exception {
        File pdf = folder.newFile("guide.pdf");
        // The file starts with the "%PDF-1.4" header bytes, so a non-empty PDF-looking file exists
        // at a real path.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        // The title is also passed as the file argument, so the lookup finds the payload by its
        // title.
        JsonObject lesson = publishDoc(CommonPublishFragment.PublishType.DOC_PDF, "银河系观测手册", pdf.getPath(), "tplLessonPdfV1", "银河系观测手册");
        assertEquals("银河系观测手册", lesson.get("title").getAsString());
        // Tags are stored as a JSON array, here holding the single tag set in publishDoc.
        assertEquals("[\"天文\"]", lesson.get("tags").toString());
    }

    @Test
    public void webPage_isPublishedWithItsTitle() {
        // No local file is needed: the URL goes in as ARG_URI and must come back unchanged in the
        // payload's url field, and the lookup keys on "lecture.html".
        JsonObject lesson = publishDoc(CommonPublishFragment.PublishType.DOC_URL, "银河系结构讲座",
                "http://127.0.0.1:9/lecture.html", "tplLessonHtmlV1", "lecture.html");
        assertEquals("银河系结构讲座", lesson.get("title").getAsString());
        assertEquals("http://127.0.0.1:9/lecture.html", lesson.get("url").getAsString());
    }
}
