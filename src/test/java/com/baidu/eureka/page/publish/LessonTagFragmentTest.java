/*
 * Exercises the tag picker in both ways of choosing: tapping a recommended tag loaded from
 * StubServer, and typing a new one and confirming it. In both cases the picker must finish its
 * activity with a LessonContentTag under "LESSON_TAG" in the result intent, the form in which the
 * publish tests deliver tags. Rows are found through their data bindings by tag name after forcing
 * a layout.
 */
package com.baidu.eureka.page.publish;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.databinding.TagItemBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.network.LessonContentTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tag picker lists the server's recommended tags and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class LessonTagFragmentTest {

    @Test
    public void tappedTagIsReturned() {
        TestSupport.startServer();
        Bundle args = new Bundle();
        // LESSON_TYPE is passed as 2, the same value in both tests.
        args.putInt(LessonTagFragment.LESSON_TYPE, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, LessonTagFragment.class.getCanonicalName())
                .putExtra(ContainerActivity.BUNDLE, args);
        ContainerActivity activity = TestSupport.launch(intent);
        LessonTagFragment fragment = TestSupport.fragment(activity);
        RecyclerView list = fragment.binding.tagList;

        // The recommended tags arrive from the server, so the test polls until a row named "摄影" is
        // laid out, then looks it up again for the click because rows may have been rebound in
        // between.
        TestSupport.waitFor(() -> row(list, "摄影") != null);
        row(list, "摄影").performClick();

        // These checks follow the click without waiting, so the result must be set and the
        // activity finished within the click itself.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LessonContentTag tag = (LessonContentTag) shadowOf(activity).getResultIntent().getSerializableExtra("LESSON_TAG");
        assertEquals("摄影", tag.name);
    }

    @Test
    public void typedTagIsReturned() {
        TestSupport.startServer();
        Bundle args = new Bundle();
        args.putInt(LessonTagFragment.LESSON_TYPE, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, LessonTagFragment.class.getCanonicalName())
                .putExtra(ContainerActivity.BUNDLE, args);
        ContainerActivity activity = TestSupport.launch(intent);
        LessonTagFragment fragment = TestSupport.fragment(activity);

        fragment.binding.tagInput.setText("银心黑洞");
        // Runs pending main-looper work left by the text change before the confirm tap.
        TestSupport.idle();
        fragment.binding.confirmText.performClick();
        // Unlike the tapped case, finishing is awaited here before the result is read.
        TestSupport.waitFor(activity::isFinishing);

        LessonContentTag tag = (LessonContentTag) shadowOf(activity).getResultIntent().getSerializableExtra("LESSON_TAG");
        assertEquals("银心黑洞", tag.name);
    }

    /**
     * Measures the list at exactly 480×1600 px and lays it out so the RecyclerView attaches rows;
     * without this getChildCount stays 0. It returns the root of the first TagItemBinding whose
     * tag name equals name, skips rows with no tag bound, and returns null when nothing matches,
     * which keeps waitFor polling.
     */
    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding instanceof TagItemBinding && ((TagItemBinding) binding).getLessonTag() != null
                    && name.equals(((TagItemBinding) binding).getLessonTag().name)) {
                return binding.getRoot();
            }
        }
        return null;
    }
}
