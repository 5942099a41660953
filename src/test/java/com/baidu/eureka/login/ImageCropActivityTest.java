/*
 * Opens ImageCropActivity on a solid blue JPEG written to the cache directory and checks two
 * outcomes. A large enough image is cropped to a square, saved as JPEG and returned with
 * RESULT_OK. An image that is too small finishes the activity with RESULT_CANCELED. Native
 * graphics mode is used so that bitmaps really encode and decode.
 */
package com.baidu.eureka.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropActivityTest {

    /**
     * Writes a width by height image to crop.jpg at JPEG quality 90. It then starts the activity
     * with the file's URI as data and BUSINESS_TYPE_ONE as the EXTRA_BUSINESS_FROM extra.
     */
    private ImageCropActivity open(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .setData(Uri.fromFile(file))
                .putExtra(ImageCropActivity.EXTRA_BUSINESS_FROM, ImageCropActivity.BUSINESS_TYPE_ONE);
        return Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
    }

    @Test
    public void saveReturnsTheSquareUnderTheFrameAsJpeg() throws Exception {
        ImageCropActivity activity = open(800, 600);
        // The crop view loads the image asynchronously, so the save button is clicked only once a
        // cropped image exists.
        idleUntil(() -> activity.cropView.getCroppedImage() != null);

        activity.findViewById(R.id.image_corp_save).performClick();
        idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The JPEG comes back as a byte array extra under getExtraImageKey() and must fit within
        // MAX_IMAGE_BYTES.
        byte[] bytes = shadowOf(activity).getResultIntent().getByteArrayExtra(ImageCropActivity.getExtraImageKey());
        assertNotNull(bytes);
        assertTrue(bytes.length <= ImageCropActivity.MAX_IMAGE_BYTES);
        Bitmap cropped = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // For the 800 by 600 source the square's side equals the shorter side, giving 600 by 600.
        assertEquals(600, cropped.getWidth());
        assertEquals(600, cropped.getHeight());
    }

    @Test
    public void tooSmallImageClosesWithoutResult() throws Exception {
        // No click is made here: a 100 by 100 image makes the activity finish on its own.
        ImageCropActivity activity = open(100, 100);
        idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
