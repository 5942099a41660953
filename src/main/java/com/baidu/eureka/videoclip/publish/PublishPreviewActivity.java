/*
 * Page that shows a sample image for a word type. start puts the type into the intent, and
 * onCreate reads it back with TYPE_LEMMA as the default, picks the matching asset and decodes it
 * off the main thread before setting it on the ImageView. Decoding takes two passes: it reads the
 * bounds, chooses a power-of-two sample size against the screen size, then decodes the pixels as
 * RGB_565. The Rx subscription is handed to addDisposable.
 */
package com.baidu.eureka.videoclip.publish;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.eureka.base.activity.BaseTitleActivity;
import com.baidu.eureka.tools.utils.FileUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.ugc.utils.DisplayUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayBitmapInstrument;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import timber.log.Timber;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;

@Instrumented
public class PublishPreviewActivity extends BaseTitleActivity {

    public static final String EXTRA_TYPE_KEY = "EXTRA_TYPE";

    private ImageView imageView;

    /**
     * Kept when there is no intent or no extra.
     */
    private int previewType = WordItem.TYPE_LEMMA;

    private void bindViews() {
        imageView = findViewById(R.id.image_View);
    }

    private void setupToolbar() {
        setTitleBarVisibility(View.VISIBLE);
        setTitle(R.string.preview_hint_image);
        setTitleBarBackgroundRes(R.color.theme_color);
        setLeftButtonVisible(true);
    }

    private void loadPreviewImage() {
        String imageName;
        // Only TYPE_SEARCH gets the search sample; any other value, including the default, falls
        // back to preview_baike.png.
        if (previewType == WordItem.TYPE_SEARCH) {
            imageName = "preview_search.png";
        } else {
            imageName = "preview_baike.png";
        }
        // Decoding runs on the io scheduler and the bitmap is delivered on the main thread, where
        // the view can be touched. A null bitmap or a caught exception emits nothing, so the view
        // stays empty.
        addDisposable(Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            try {
                Bitmap originBitmap = loadFromAsset(PublishPreviewActivity.this, imageName);
                if (originBitmap != null) {
                    emitter.onNext(originBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Bitmap>) bitmap -> {
            imageView.setImageBitmap(bitmap);
        }));
    }

    /**
     * The type is read back in initData and decides which asset is shown.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PublishPreviewActivity.class);
        intent.putExtra(EXTRA_TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "publish_preview";
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            previewType = intent.getIntExtra(EXTRA_TYPE_KEY, WordItem.TYPE_LEMMA);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_preview);
        getRootView().setBackgroundColor(getResources().getColor(R.color.theme_color));
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, getRootView());
        setupToolbar();
        // initData has to run before loadPreviewImage, which chooses the asset from previewType.
        initData();
        bindViews();
        loadPreviewImage();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    /**
     * Decodes with the caller's options and returns null on an IO error; the stream is closed on
     * every outcome. When inJustDecodeBounds is set, only the size fields of options are filled.
     */
    private Bitmap decodeAsset(Context context, String path, BitmapFactory.Options options) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            try {
                inputStream = assetManager.open(path);
                return XrayBitmapInstrument.decodeStream(inputStream, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
    }

    /**
     * The first pass reads only the header, so outWidth and outHeight give the full image size
     * without allocating pixels.
     */
    private ImageSize decodeBounds(Context context, Resources res, int resId, boolean decodeAsset, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (decodeAsset) {
            decodeAsset(context, path, options);
        } else if (resId != 0) {
            XrayBitmapInstrument.decodeResource(res, resId, options);
        }
        ImageSize size = new ImageSize();
        size.width = options.outWidth;
        size.height = options.outHeight;
        return size;
    }

    /**
     * A resId of 0 yields null, because loadSampled decodes a resource only for a non-zero id.
     */
    public Bitmap loadFromResource(Context context, int resId) {

        return loadSampled(context, resId, false, "");
    }

    public Bitmap loadFromAsset(Context context, String path) {
        return loadSampled(context, 0, true, path);
    }

    /**
     * Returns null for a null context or resources, when no source applies, or when any step
     * throws; exceptions are printed, not rethrown.
     */
    private Bitmap loadSampled(Context context, int resId, boolean decodeAsset, String path) {
        Bitmap bitmap = null;
        try {
            if (context == null || context.getResources() == null) {
                return bitmap;
            }
            Resources res = context.getResources();
            ImageSize size = decodeBounds(context, res, resId, decodeAsset, path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The screen is the target size: a 2160x3840 asset on a 1080x1920 screen gives a
            // sample size of 2.
            options.inSampleSize = calculateSampleSize(size.width, size.height,
                    DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context));
            if (options.inSampleSize != 1) {
                Timber.d("inSampleSize %s", options.inSampleSize);
            }
            options.inJustDecodeBounds = false;
            // RGB_565 stores 2 bytes per pixel instead of 4, halving memory, and drops any alpha
            // channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Sets the source density to 160, the platform's baseline mdpi value, rather than
            // leaving it to the decoder.
            options.inDensity = 160;
            if (decodeAsset) {
                bitmap = decodeAsset(context, path, options);
            } else if (resId != 0) {
                bitmap = XrayBitmapInstrument.decodeResource(res, resId, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns the largest power of two that still leaves half the image at or above the request in
     * both dimensions, and 1 otherwise. For a 4000x3000 image and a 1080x1920 request, the halves
     * are 2000 and 1500; 1500 >= 1920 fails at once, so the result is 1.
     */
    public static int calculateSampleSize(int originWidth, int originHeight,
                                          int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int width = originWidth;
        final int height = originHeight;
        int inSampleSize = 1;
        // Only images larger than the request in some dimension are reduced.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    /**
     * Carries the width and height read by the bounds pass.
     */
    private static class ImageSize {
        public int width;
        public int height;
    }
}
