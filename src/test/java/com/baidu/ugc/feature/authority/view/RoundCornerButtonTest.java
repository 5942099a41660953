/*
 * Builds a RoundCornerButton from attributes that give an enabled and a disabled background
 * colour. It then reads the colour its current background drawable paints at the centre, before
 * and after disabling. NATIVE graphics mode makes Robolectric really rasterise, so the test can
 * read pixels back.
 */
package com.baidu.ugc.feature.authority.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.baidu.ugc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundCornerButtonTest {

    @Test
    public void paintsItsColourAndTheDisabledColourWhenDisabled() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rcb_backgroundColor, "#FF0000")
                .addAttribute(R.attr.rcb_backgroundColorDisabled, "#0000FF")
                .build();
        RoundCornerButton button = new RoundCornerButton(RuntimeEnvironment.getApplication(), attrs);
        button.layout(0, 0, 20, 20);

        // getCurrent() gives the drawable for the present state when the background is a drawable
        // container, so the colour follows setEnabled.
        assertEquals(Color.RED, centre(button.getBackground().getCurrent()));
        button.setEnabled(false);
        assertEquals(Color.BLUE, centre(button.getBackground().getCurrent()));
    }

    /**
     * Draws into a fresh 20 by 20 bitmap and reads pixel (10, 10), the middle, away from any
     * rounded corner.
     */
    private static int centre(Drawable d) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(bitmap));
        return bitmap.getPixel(10, 10);
    }
}
