package com.baidu.eureka.login.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.eureka.login.cropper.cropwindow.CropOverlayView;
import com.baidu.eureka.login.cropper.cropwindow.edge.Edge;

/**
 * The image to crop, fitted into the view, with the crop frame over it; gives the part of the
 * bitmap under the frame.
 */
public class CropImageView extends FrameLayout {

    /**
     * A crop smaller than this (bitmap pixels) counts as too small when the size check is on.
     */
    private static final int MIN_CROP_SIZE_PX = 160;

    private final ImageView imageView;
    private final CropOverlayView overlayView;
    private Bitmap bitmap;
    private final Rect bitmapRect = new Rect();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayView = new CropOverlayView(context);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the bitmap turned upright by the Exif orientation (exif may be null).
     */
    public void setImageBitmap(Bitmap bitmap, ExifInterface exif) {
        int degrees = 0;
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        updateBitmapRect(getWidth(), getHeight());
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        overlayView.setFixedAspectRatio(fixAspectRatio);
    }

    /**
     * Sets the frame's ratio; with checkImageSize, an image whose largest crop of that ratio is
     * under the minimum size is reported to the listener.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY, boolean checkImageSize,
                               CropOverlayView.OnImageTooSmallListener listener) {
        overlayView.setAspectRatio(aspectRatioX, aspectRatioY);
        if (checkImageSize && bitmap != null && listener != null) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            float cropWidth = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratio);
            float cropHeight = cropWidth / ratio;
            if (cropWidth < MIN_CROP_SIZE_PX || cropHeight < MIN_CROP_SIZE_PX) {
                listener.onImageTooSmall();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmapRect(w, h);
    }

    private void updateBitmapRect(int w, int h) {
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        int dw = Math.round(bitmap.getWidth() * scale);
        int dh = Math.round(bitmap.getHeight() * scale);
        bitmapRect.set((w - dw) / 2, (h - dh) / 2, (w - dw) / 2 + dw, (h - dh) / 2 + dh);
        overlayView.setBitmapRect(bitmapRect);
    }

    /**
     * The part of the bitmap under the frame, or null before a bitmap is set.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        if (bitmapRect.isEmpty()) {
            // Not laid out yet: take the whole frame as placed over the full bitmap.
            updateBitmapRect(bitmap.getWidth(), bitmap.getHeight());
        }
        float scale = (float) bitmap.getWidth() / bitmapRect.width();
        int x = Math.max(0, Math.round((Edge.LEFT.getCoordinate() - bitmapRect.left) * scale));
        int y = Math.max(0, Math.round((Edge.TOP.getCoordinate() - bitmapRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - x, Math.round(Edge.getWidth() * scale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(Edge.getHeight() * scale));
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }
}
