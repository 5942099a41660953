/*
 * Sizes and pans the video inside its parent. Once the video size is known, onMeasure scales it to
 * fit the parent's measured size while keeping its aspect ratio. centerVideo then derives how far
 * the video may move and applies an initial translation. Drags passed to onTouchScroll are added
 * to the stored offsets, and clampX and clampY keep the result in range before it replaces the
 * view's transform. A rotation of 90 or 270 degrees swaps the axes used for offsets and
 * translation.
 */
package com.baidu.eureka.videoclip.video;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.eureka.tools.utils.ScreenUtils;
import timber.log.Timber;

public class ScaleVideoTextureView extends VideoTextureView {

    /**
     * transformMatrix is reused to read the current transform back; translateMatrix is reused for
     * each drag.
     */
    private Matrix transformMatrix;
    private Matrix translateMatrix;
    private int screenWidth;
    private int screenHeight;

    /**
     * Parent size is captured once, the first time both sides are positive, and is not refreshed
     * after that.
     */
    private float parentWidth;
    private float parentHeight;
    /**
     * The current translation. A value of 0 on an axis means there was no overflow to pan, and
     * drags then leave that axis at 0.
     */
    private float offsetX;
    private float offsetY;

    private float scaledWidth;
    private float scaledHeight;

    /**
     * Half of how far the scaled video exceeds the parent on each axis, never negative; this is
     * the allowed offset on that axis.
     */
    private float maxOffsetX;
    private float maxOffsetY;

    private AspectRatio aspectRatio = AspectRatio.VERTICAL;

    private float videoScale = 1.0F;

    /**
     * Only fitToViewRotated updates this; until then, isRotated is false.
     */
    private int rotation = 0;

    // true when the video is fitted to the height, false when fitted to the width
    private boolean fitByHeight = false;

    public ScaleVideoTextureView(Context context) {
        super(context);
        initScreenSize();
    }

    private void translate(float offsetX, float offsetY) {
        Timber.tag(TAG).d("check translate start offsetX [ %1$s ] , offsetY [ %2$s ] ", offsetX, offsetY);
        float deltaX = clampX(offsetX);
        float deltaY = clampY(offsetY);
        Timber.tag(TAG).d("check translate end deltaX [ %1$s ] , deltaY [ %2$s ] ", deltaX, deltaY);
        applyTranslation(deltaX, deltaY);
    }

    private void initScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHeight = ScreenUtils.getScreenHeight(getContext());
    }

    private void applyTranslation(float deltaX, float deltaY) {
        // The matrix is reset, not combined, so each drag replaces the whole transform with a pure
        // translation.
        if (this.translateMatrix == null) {
            this.translateMatrix = new Matrix();
        } else {
            this.translateMatrix.reset();
        }
        // With the view turned 90 or 270 degrees, the x and y offsets are applied to the other
        // axis.
        if (isRotated()) { // 翻转了90度
            translateMatrix.postTranslate(deltaY, deltaX);
        } else {
            translateMatrix.postTranslate(deltaX, deltaY);
        }
        this.setTransform(translateMatrix);
        this.postInvalidate();
    }

    /**
     * e1 is the gesture's first event, so x and y are the total drag distance, added to the offset
     * stored before the gesture.
     */
    public boolean onTouchScroll(MotionEvent e1, MotionEvent e2) {
        // 计算偏移量
        float x = e2.getX() - e1.getX();
        float y = e2.getY() - e1.getY();
        Timber.tag(TAG).d("onTouchScroll x [ %1$s ] , y [ %2$s ] ", x, y);

        // A zero stored offset pins the axis: offsetX 0 with a drag of 50 still gives 0, while
        // offsetX 100 with a drag of 50 gives 150 before clamping.
        x = offsetX == 0 ? 0 : offsetX + x;

        y = offsetY == 0 ? 0 : offsetY + y;

        translate(x, y);
        return true;
    }

    /**
     * Applies clampX's rule to the vertical axis. Values at or above maxOffsetY become maxOffsetY.
     * A value whose magnitude plus parentHeight plus maxOffsetY reaches scaledHeight becomes
     * parentHeight + maxOffsetY - scaledHeight.
     */
    private float clampY(float offsetY) {
        final float maxY = maxOffsetY;
        if (offsetY < maxY) {
            final float absY = Math.abs(offsetY);
            if (!(absY + parentHeight + maxOffsetY < scaledHeight)) {
                offsetY = parentHeight + maxOffsetY - scaledHeight;
            }
        }else{
            offsetY = maxY;
        }
        return offsetY;
    }

    /**
     * Example: scaledWidth 1500 and parentWidth 1080 give maxOffsetX 210. An offset of 300 becomes
     * 210, and -100 stays because 100 + 1080 + 210 < 1500. An offset of -300 becomes 1080 + 210 -
     * 1500 = -210.
     */
    private float clampX(float offsetX) {
        final float maxX = maxOffsetX;
        if (offsetX < maxX) {
            final float absX = Math.abs(offsetX);
            if (!(absX + parentWidth + maxOffsetX < scaledWidth)) {
                offsetX = parentWidth + maxOffsetX - scaledWidth;
            }
        }else{
            offsetX = maxX;
        }
        return offsetX;
    }

    private void centerVideo() {
        // No fit has happened yet, so there is nothing to position.
        if (scaledWidth == 0 || scaledHeight == 0) {
            return;
        }
        final Matrix matrix = new Matrix();
        maxOffsetX = (scaledWidth - parentWidth) / 2;
        maxOffsetY = (scaledHeight - parentHeight) / 2;
        // A video smaller than the parent on an axis yields 0 there, which also disables dragging
        // on that axis.
        maxOffsetX = maxOffsetX < 0 ? 0 : maxOffsetX;
        maxOffsetY = maxOffsetY < 0 ? 0 : maxOffsetY;
        offsetX = maxOffsetX;
        offsetY = maxOffsetY;
        matrix.preTranslate(offsetX, offsetY);
        this.setTransform(matrix);
    }

    private boolean isRotated() {
        return rotation == 90 || rotation == 270;
    }

    private void adjustParentSize() {
        // Returns early once the size is cached; if the parent has not been measured yet, the
        // values stay 0 and callers bail out.
        if (parentHeight > 0 && parentWidth > 0) return;
        View parent = (View) getParent();
        if (parent != null) {
            parentHeight = parent.getMeasuredHeight();
            parentWidth = parent.getMeasuredWidth();
            Timber.tag(TAG).d("adjustParentSize pWidth  [ %1$s ] pHeight [%2$s] ", parentWidth, parentHeight);
        }
    }

    private void updateOffset() {
        if (transformMatrix == null) {
            transformMatrix = new Matrix();
        }
        // Values 2 and 5 of the 3x3 matrix are the x and y translation; they are swapped back when
        // the view is rotated so the offsets stay in video axes.
        getTransform(transformMatrix);
        final float[] values = new float[9];
        transformMatrix.getValues(values);
        if (isRotated()) {
            offsetX = values[5];
            offsetY = values[2];
        } else {
            offsetX = values[2];
            offsetY = values[5];
        }
        Timber.tag(TAG).d("setOffset mOffsetX [ %1$s ] , mOffsetY [ %2$s ] ", offsetX, offsetY);
    }

    private void fitToView() {
        adjustParentSize();
        // Without a parent size there is nothing to fit, and scaledWidth and scaledHeight keep
        // their previous values.
        if (parentWidth == 0 || parentHeight == 0) return;

        Timber.tag(TAG).d("transform begin width  [ %1$d ] height [%2$d] rotation [%3$d]", videoWidth, videoHeight, rotation);

        // A video wider than the parent is fitted by width: 1920x1080 in a 1080x1920 parent gives
        // 1080x607.5, while 1080x1920 in a 1080x1080 parent gives 607.5x1080. Both scaled sides
        // always stay within the parent, so centerVideo leaves both offsets at 0.
        if (videoWidth * 1.0F / videoHeight * 1.0F > parentWidth / parentHeight) {
            scaledWidth = parentWidth;
            scaledHeight = videoHeight * (parentWidth / (videoWidth * 1.0F));
            fitByHeight = false;
        } else {
            scaledHeight = parentHeight;
            scaledWidth = videoWidth * (parentHeight / (videoHeight * 1.0F));
            fitByHeight = true;
        }

        centerVideo();
        Timber.tag(TAG).d("transform end width  [ %1$s ] height [%2$s] ", scaledWidth, scaledHeight);

    }

    private void fitToViewRotated() {
        adjustParentSize();
        if (parentWidth == 0 || parentHeight == 0) return;

        // The view's rotation is stored here, and isRotated reads it later.
        rotation = (int) getRotation();
        int width;
        int height;
        // At 90 or 270 only the local width and height trade places, so a 1920x1080 video is
        // treated below as 1080 wide and 1920 tall.
        if (rotation == 90 || rotation == 270) {
            width = videoHeight;
            height = videoWidth;
            videoHeight = width;
            videoWidth = height;
        } else {
            width = videoWidth;
            height = videoHeight;
        }

        Timber.tag(TAG).d("transform begin width  [ %1$d ] height [%2$d] rotation [%3$d]", videoWidth, videoHeight, rotation);

        // 作品尺寸处理
        if (width * 1.0F / height * 1.0F > aspectRatio.getRatio()) {
            // A video wider than the target aspect ratio is fitted to the suggested height,
            // parentWidth / ratio, so its width may exceed the parent; videoScale records the
            // factor applied.
            final float suggestH = getSuggestHeight();
            videoScale = suggestH / height;
            scaledWidth = width * videoScale;
            scaledHeight = suggestH;
            fitByHeight = true;
        } else {
            // Otherwise the video is fitted to the parent's width, and its height may exceed the
            // parent.
            videoScale = parentWidth / (width * 1.0F);
            scaledHeight = height * videoScale;
            scaledWidth = parentWidth;
            fitByHeight = false;
        }

        centerVideo();
        Timber.tag(TAG).d("transform end width  [ %1$s ] height [%2$s] ", scaledWidth, scaledHeight);

    }

    /**
     * The height that parentWidth would have at the configured aspect ratio.
     */
    private float getSuggestHeight() {
        return parentWidth / aspectRatio.getRatio();
    }

    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        return 0;
    }

    public int getClipHeight() {
        return videoHeight;
    }

    public int getClipWidth() {
        return videoWidth;
    }

    /**
     * Set only by fitToViewRotated; it stays 1.0 until that runs.
     */
    public float getVideoScale() {
        return videoScale;
    }

    /**
     * Syncs offsetX and offsetY with the transform once a drag has created translateMatrix; before
     * any drag it does nothing, and the offsets from centerVideo remain.
     */
    public void init() {
        if (this.translateMatrix != null) {
            updateOffset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until the video size is known, the parent class measures. After that, the fitted size is
        // used regardless of the measure specs, truncated to int (607.5 becomes 607).
        if (videoWidth == 0 || videoHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            fitToView();
            setMeasuredDimension((int) scaledWidth, (int) scaledHeight);
        }
        Timber.tag(TAG).d("onMeasure end, realWidth=%1$s,realHeight=%2$s", videoWidth, videoHeight);
    }

    public ScaleVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }
}
