/*
 * Shows the image from the intent's data URI in a crop view and returns the crop as JPEG bytes.
 * initView reads the extras for business type, size check and aspect ratio, starts the async
 * bitmap load through CropBitmapCallback and wires up the buttons. Save goes through cropAndSave
 * to CropCompressTask, which puts the bytes under getExtraImageKey() and finishes with RESULT_OK;
 * cancel finishes with RESULT_CANCELED. The fields are package-private so those helper classes can
 * read them.
 */
package com.baidu.eureka.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.login.cropper.CropImageView;
import com.baidu.eureka.login.cropper.cropwindow.CropOverlayView;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 图片裁剪
 */
@Instrumented
public class ImageCropActivity extends Activity implements CropOverlayView.OnImageTooSmallListener {

    public static final String EXTRA_BUSINESS_FROM = "extra_business_from";
    public static final String EXTRA_CHECK_IMAGE_SIZE = "extra_check_image_size";

    public static final String EXTRA_ASPECT_RATIO_WIDTH = "extra_aspect_ratio_width";
    public static final String EXTRA_ASPECT_RATIO_HEIGHT = "extra_aspect_ratio_height";

    public static final int BUSINESS_TYPE_NONE = 0;
    public static final int BUSINESS_TYPE_ONE = 1;
    public static final int BUSINESS_TYPE_TWO = 2;
    public static final int BUSINESS_TYPE_THREE = 3;

    public static final int DEFAULT_THUMBNAIL_SIZE = 160;

    /**
     * 输出图片的大小
     */
    public static final int DEFAULT_OUTPUT_SIZE = 160;
    /**
     * 输出图片的最大限制
     */
    public static final int MAX_IMAGE_BYTES = 512 * 1024;

    /**
     * Value of EXTRA_BUSINESS_FROM, or 0 when absent; CropCompressTask keeps the crop's own pixel
     * size only for types one to three.
     */
    int businessFrom;
    /**
     * These defaults are overwritten in initView from the intent, with the same values as
     * fallbacks: size check on and a 1:1 ratio.
     */
    boolean checkImageSize = true;
    int aspectRatioWidth = 1;
    int aspectRatioHeight = 1;

    /**
     * 键值
     */
    static String EXTRA_IMAGE = "extra_image";

    /**
     * Assigned in initView and used by CropBitmapCallback and cropAndSave, so neither of those may
     * run before onCreate.
     */
    CropImageView cropView;
    private ProgressDialog progressDialog;

    public static String getExtraImageKey() {
        return EXTRA_IMAGE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        initView();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    /**
     * Does nothing if the crop view yields no bitmap or a recycled one; otherwise the compression
     * task takes the bitmap and recycles it.
     */
    final void cropAndSave() {
        Bitmap scaledBitmap = cropView.getCroppedImage();
        if (null == scaledBitmap || scaledBitmap.isRecycled()) {
            return;
        }
        CropCompressTask task = new CropCompressTask(this);
        task.execute(scaledBitmap);
    }

    private void initView() {
        setContentView(R.layout.layout_sapi_image_crop);
        businessFrom = getIntent().getIntExtra(EXTRA_BUSINESS_FROM, 0);
        checkImageSize = getIntent().getBooleanExtra(EXTRA_CHECK_IMAGE_SIZE, true);
        aspectRatioWidth = getIntent().getIntExtra(EXTRA_ASPECT_RATIO_WIDTH, 1);
        aspectRatioHeight = getIntent().getIntExtra(EXTRA_ASPECT_RATIO_HEIGHT, 1);

        cropView = (CropImageView) findViewById(R.id.sapi_image_crop_view);
        View save = findViewById(R.id.image_corp_save);
        View cancel = findViewById(R.id.image_corp_cancel);

        TextView aspectRatioTV = (TextView) findViewById(R.id.image_crop_aspect_ratio_tv);
        // Shows the two ratio numbers through the string resource's format arguments.
        aspectRatioTV.setText(getString(R.string.img_crop_aspect_ratio, aspectRatioWidth, aspectRatioHeight));

        // The load is asynchronous; the crop view stays empty until CropBitmapCallback receives
        // the bitmap.
        ImageLoader.getInstance().loadBitmap(this, String.valueOf(getIntent().getData()), new CropBitmapCallback(this));
        cancel.setOnClickListener(new CancelClickListener(this));
        save.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    public void onImageTooSmall() {
        // The isFinishing check keeps a repeated call from showing the toast and finishing a
        // second time.
        if (!isFinishing()) {
            Toast.makeText(this, "图片太小了，换张图试试~", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
