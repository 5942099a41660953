/*
 * Checks the one-field editor, launched through ContainerActivity with arguments from
 * createArguments. The arguments are a subtitle, a CheckRule, and an EditorCallback that records
 * the confirmed text. Each setText is followed by idle so the counter and the save state are
 * updated before the assertions run.
 */
package com.baidu.eureka.page.profile;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.profile.editor.CheckRule;
import com.baidu.eureka.page.profile.editor.EditorCallback;
import com.baidu.eureka.page.profile.editor.EditorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baidu.eureka.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The one-field editor counts, enables save within its limits, checks and hands the text on. */
@RunWith(RobolectricTestRunner.class)
public class EditorFragmentTest {

    @Test
    public void counter_limits_andConfirm() {
        // A one-slot array lets the anonymous callback store the result. It stays null until
        // onConfirm runs.
        String[] confirmed = new String[1];
        // CheckRule(20, 2) acts here as a maximum of 20 and a minimum of 2 characters, as the
        // assertions below show.
        Bundle args = EditorFragment.Companion.createArguments("专业领域", new CheckRule(20, 2), new EditorCallback() {
            @Override
            public void onConfirm(String text) {
                confirmed[0] = text;
            }

            @Override
            public void onCancel() {
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, EditorFragment.class.getCanonicalName());
        intent.putExtra(ContainerActivity.BUNDLE, args);
        ContainerActivity activity = TestSupport.launch(intent);
        EditorFragment editor = TestSupport.fragment(activity);

        assertEquals("专业领域", editor.binding.toolbar.subtitleView.getText().toString());
        assertEquals("0/20", editor.viewModel.getLimit().get().toString());
        // Save is disabled while the field is empty.
        assertFalse(editor.binding.toolbar.titleView.isEnabled());

        // One character enables save, but pressing it fails the minimum check: a toast is shown
        // and the callback is not called.
        editor.binding.editText.setText("天");
        idle();
        assertEquals("1/20", editor.viewModel.getLimit().get().toString());
        assertTrue(editor.binding.toolbar.titleView.isEnabled());
        editor.binding.toolbar.titleView.performClick();
        idle();
        assertEquals("最少输入2个字", TestSupport.latestToast());
        assertNull(confirmed[0]);

        // 21 characters exceed the limit of 20, so the counter reads 21/20 and save is disabled
        // again.
        editor.binding.editText.setText("一二三四五六七八九十一二三四五六七八九十一");
        idle();
        assertEquals("21/20", editor.viewModel.getLimit().get().toString());
        assertFalse(editor.binding.toolbar.titleView.isEnabled());

        // The counter reads 4/20 here, so the surrounding spaces are not counted, and the
        // confirmed text arrives trimmed.
        editor.binding.editText.setText(" 射电天文 ");
        idle();
        assertEquals("4/20", editor.viewModel.getLimit().get().toString());
        editor.binding.toolbar.titleView.performClick();
        idle();
        assertEquals("射电天文", confirmed[0]);
        assertTrue(activity.isFinishing());
    }
}
