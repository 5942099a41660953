/*
 * Checks how SliderAdapter lays out frame bitmaps, using constructor widths 30, 60 and 25 and
 * three bitmaps. The adapter must report five items: a 30-wide row first, then the frames in order
 * with the last one 25 wide, then an empty holder. Holders are created and bound directly against
 * a FrameLayout parent, without a RecyclerView.
 */
package com.baidu.ugc.capture.filter.slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SliderAdapterTest {

    @Test
    public void framesSitBetweenTwoSpacersAndTheLastFrameHasItsOwnWidth() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The asserts tie these numbers to widths: 30 for position 0, 60 for a middle frame and 25
        // for the last frame.
        SliderAdapter adapter = new SliderAdapter(parent.getContext(), 30, 60, 25);
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap last = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        adapter.replaceBitmaps(Arrays.asList(first, second, last));

        // Three bitmaps plus the two end rows give 5 items.
        assertEquals(5, adapter.getItemCount());
        assertEquals(30, holderAt(adapter, parent, 0).itemView.getLayoutParams().width);
        RecyclerView.ViewHolder frame = holderAt(adapter, parent, 2);
        assertEquals(60, frame.itemView.getLayoutParams().width);
        // Position 2 holds the second bitmap, so frames begin at position 1; assertSame checks
        // that it is the same Bitmap object.
        assertSame(second, ((BitmapDrawable) ((SliderImageViewHolder) frame).image.getDrawable()).getBitmap());
        assertEquals(25, holderAt(adapter, parent, 3).itemView.getLayoutParams().width);
        assertTrue(holderAt(adapter, parent, 4) instanceof SliderEmptyViewHolder);
    }

    private static RecyclerView.ViewHolder holderAt(SliderAdapter adapter, FrameLayout parent, int position) {
        // Creates the holder for the position's view type and then binds it, in the same order
        // RecyclerView uses.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
