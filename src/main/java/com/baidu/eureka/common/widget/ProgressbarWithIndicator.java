/*
 * ProgressBar that draws the current progress number on an indicator drawable above the bar, at
 * the x the progress has reached. When an indicator is set, onMeasure adds room for it: extra
 * height, plus side and bottom padding based on the text width and the indicator height. onDraw
 * moves the progress drawable down by the indicator height, lets ProgressBar draw it, then draws
 * the indicator and the number on top. Without an indicator it behaves as a plain ProgressBar.
 */
package com.baidu.eureka.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.baidu.eureka.common.R2.StyleableIds;
import com.baidu.eureka.common.timer.DensityUtils;

/**
 * @project Eureka
 */


public class ProgressbarWithIndicator extends ProgressBar {

    /**
     * Pixels by which the indicator drawable extends past the text on each side; the side padding
     * uses twice this value.
     */
    private final static int INDICATOR_PADDING = 15;
    private Drawable indicator;
    private TextPaint textPaint;
    //文字距离底部距离
    private int indicatorBottomOffset = DensityUtils.dpToPx(3.0F);

    public ProgressbarWithIndicator(Context context) {
        this(context,null);
    }

    public ProgressbarWithIndicator(Context context, AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public ProgressbarWithIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10);
        textPaint.setFakeBoldText(true);
        // Text size, text colour and the drawable come from attributes, and this replaces the
        // earlier size of 10; the defaults are 10 px and white.
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.ProgressbarWithIndicator, defStyle, 0);
        if (ta != null) {
            //获取自定义属性：文字大小、文字颜色和indicator图片
            textPaint.setTextSize(ta.getDimension(StyleableIds.ProgressbarWithIndicator_textSize , 10));
            textPaint.setColor(ta.getColor(StyleableIds.ProgressbarWithIndicator_textColor, Color.WHITE));
            indicator = ta.getDrawable(StyleableIds.ProgressbarWithIndicator_progressIndicator);
            ta.recycle();
        }
    }

    /**
     * These setters only change state; the result appears at the next measure and draw.
     */
    public void setProgressIndicator(Drawable drawable){
        this.indicator = drawable;
    }

    public void setTextColor(int color){
        textPaint.setColor(color);
    }

    public void setTextSize(float textSize){
        textPaint.setTextSize(textSize);
    }

    /**
     * Takes a value in dp and stores it in pixels.
     */
    public void setIndicatorBottomOffset(int indicatorBottomOffset) {
        this.indicatorBottomOffset = DensityUtils.dpToPx(indicatorBottomOffset)  ;
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //有indicator时，增加高度并为indicator留出内边距
        if (indicator != null) {
            // Adds twice the indicator height; for example, a 20 px bar with a 24 px indicator
            // becomes 68 px tall.
            int height = getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(),
                    height + getIndicatorHeight() * 2);

            // Side padding is half the text width plus 30 px, so text 20 px wide gives 40 px; the
            // bottom padding equals the indicator height.
            setPadding(getIndicatorWidth() / 2 + INDICATOR_PADDING * 2, 0,
                    getIndicatorWidth() / 2 + INDICATOR_PADDING * 2, getIndicatorHeight());
        }
    }

    //进度文字的宽度
    private int getIndicatorWidth() {
        // Width of the progress number as text, such as "75", or 0 without an indicator. It
        // changes with the progress, so the padding depends on the progress at measure time.
        return indicator==null?0:(int) textPaint.measureText(getProgress() + "");
    }

    private int getIndicatorHeight() {
        // The taller of the indicator drawable and the font's full top-to-bottom height, or 0
        // without an indicator.
        return indicator==null?0:
                Math
                .max(indicator.getIntrinsicHeight(), (int) (textPaint
                        .getFontMetrics().bottom - textPaint.getFontMetrics().top));
    }

    private float getProgressRatio(int progress) {
        // Returns 0 when max is 0 or less, which avoids dividing by zero; progress 30 of 120 gives
        // 0.25.
        return getMax() > 0 ? (float) progress / getMax() : 0;
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {

        Drawable progressDrawable = getProgressDrawable();
        if(indicator!=null) {
            if (progressDrawable != null && progressDrawable instanceof LayerDrawable) {
                LayerDrawable progressLayerDrawable = (LayerDrawable) progressDrawable;
                // This runs before super.onDraw, so the layers are drawn with the adjusted tops.
                for (int i = 0; i < progressLayerDrawable.getNumberOfLayers(); i++) {
                    Drawable childDrawable = progressLayerDrawable.getDrawable(i);
                    Rect bounds = childDrawable.getBounds();
                    bounds.top = getIndicatorHeight();
                    bounds.bottom = bounds.height() + getIndicatorHeight();
                    progressLayerDrawable.getDrawable(i).setBounds(bounds);
                }
            } else if (progressDrawable != null) {
                progressDrawable.getBounds().top = indicator.getIntrinsicHeight();
                progressDrawable.getBounds().bottom = progressDrawable.getBounds().height() + getIndicatorHeight();
            }
        }

        super.onDraw(canvas);

        if(indicator!=null) {

            // x that the progress has reached in the drawable; bounds left 0, width 400 and ratio
            // 0.25 give 100. It is 0 when there is no progress drawable.
            int indicatorPosition = (progressDrawable != null) ? (int) (progressDrawable.getBounds()
                    .left + progressDrawable
                    .getBounds().width() * getProgressRatio(getProgress())) : 0;
            // Moves the origin so the text, drawn centred at half its width, is centred on that x;
            // the left padding is added to the x.
            canvas.translate(indicatorPosition - getIndicatorWidth() / 2 + getPaddingLeft(), 0);
            // The drawable spans the text plus 15 px on each side, and ends indicatorBottomOffset
            // above the indicator height.
            indicator.setBounds(-INDICATOR_PADDING, 0,
                    getIndicatorWidth() + INDICATOR_PADDING, getIndicatorHeight() - indicatorBottomOffset);
            indicator.draw(canvas);
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Centres the font box vertically within the indicator height; subtracting the
            // negative top turns the box top into a baseline, which the offset then raises.
            int baseline = (getIndicatorHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top - indicatorBottomOffset;
            canvas.drawText(getProgress() + "", getIndicatorWidth() / 2,
                    baseline, textPaint);
        }
    }


    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Redraws so the indicator follows the new value.
        invalidate();
    }
}
