package com.baidu.eureka.login;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideProbeTest {
    @Test
    public void probe() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        Bitmap source = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.out.println("PROBE file " + file.length());
        final boolean[] done = {false};
        Glide.with(RuntimeEnvironment.getApplication()).load(String.valueOf(Uri.fromFile(file))).asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean first) {
                        System.out.println("PROBE fail " + e);
                        if (e != null) e.printStackTrace(System.out);
                        done[0] = true;
                        return false;
                    }
                    public boolean onResourceReady(Bitmap r, String model, Target<Bitmap> target, boolean a, boolean b) {
                        System.out.println("PROBE ok " + r.getWidth());
                        done[0] = true;
                        return false;
                    }
                }).into(new SimpleTarget<Bitmap>() {
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> a) {
                    }
                });
        for (int i = 0; i < 100 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("PROBE done " + done[0]);
    }
}
