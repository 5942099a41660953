/*
 * Checks the local video picker against rows served by a content provider registered under the
 * media store authority. Of three rows, only a 65 s mp4 counts as a listed video: a 5 s mp4 and a
 * 90 s avi do not. Tapping the one cell opens the clip screen with that file's path. The provider
 * returns every row for any query, so the filtering seen here is done by the activity.
 */
package com.baidu.eureka.videoclip.local;

import com.baidu.eureka.MediaStoreRows;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.videoclip.VideoClipNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The picker lists the device's mp4 videos of 10 s or more; tapping one opens the clip screen. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoActivityTest {

    /** The device's media store, holding the rows the test adds. */
    public static class MediaRows extends MediaStoreRows {
        /**
         * Static and shared by every instance; the test clears it before adding rows so earlier
         * rows cannot leak in.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /**
     * Measures and lays out the list so its cells exist; a cell counts as a video only if it has a
     * visible text_duration view.
     */
    private static List<View> videoCells(LocalVideoActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView duration = list.getChildAt(i).findViewById(R.id.text_duration);
            if (duration != null && duration.getVisibility() == View.VISIBLE) {
                cells.add(list.getChildAt(i));
            }
        }
        return cells;
    }

    @Test
    public void longEnoughMp4VideosAreListedAndOpenTheClipScreen() throws Exception {
        Application app = RuntimeEnvironment.application;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers MediaRows for the media store authority, so the activity's media queries reach
        // it.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        MediaRows.ROWS.clear();
        MediaRows.ROWS.add(new Object[]{1, "/sdcard/DCIM/trip.mp4", 65000});
        // 5000 ms is below the 10 s minimum, so this mp4 is left out.
        MediaRows.ROWS.add(new Object[]{2, "/sdcard/DCIM/short.mp4", 5000});
        // Long enough, but not an mp4, so it is left out as well.
        MediaRows.ROWS.add(new Object[]{3, "/sdcard/DCIM/movie.avi", 90000});

        LocalVideoActivity activity = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
        idleUntil(() -> videoCells(activity).size() > 0);
        List<View> cells = videoCells(activity);
        // Exactly one cell: the 65 s mp4 is the only row passing both filters.
        assertEquals(1, cells.size());

        cells.get(0).performClick();
        Intent clip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoClipNewActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/trip.mp4", clip.getStringExtra(VideoClipNewActivity.VIDEO_PATH));
    }
}
