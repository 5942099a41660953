/*
 * Builds a CircleProgressView from attributes and checks that its max, progress and suffix text
 * are read, and that progress past max wraps around. It also checks that text turned off by
 * attribute can be turned back on by setShowText.
 */
package com.baidu.ugc.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.baidu.ugc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleProgressViewTest {

    @Test
    public void readsItsAttributesAndWrapsProgressPastMax() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.donut_max, "200")
                .addAttribute(R.attr.donut_progress, "50")
                .addAttribute(R.attr.donut_suffix_text, "s")
                .build();
        CircleProgressView view = new CircleProgressView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(200, view.getMax());
        assertEquals(50f, view.getProgress(), 0f);
        assertEquals("s", view.getSuffixText());

        // With max 200, a progress of 230 must come back as 230 - 200 = 30.
        view.setProgress(230);
        assertEquals(30f, view.getProgress(), 0f);
    }

    @Test
    public void showsTextTurnedOnAfterTheLayoutTurnedItOff() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.donut_show_text, "false")
                .build();
        CircleProgressView view = new CircleProgressView(RuntimeEnvironment.getApplication(), attrs);
        view.setShowText(true);
        // The view is laid out and drawn before the check, so any text setup done while drawing
        // has run. A positive text size is taken to mean the text is set up.
        view.layout(0, 0, 100, 100);
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(view.textPaint.getTextSize() > 0);
    }
}
