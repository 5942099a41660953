/*
 * Circular progress view that draws a ring as two arcs plus optional centered text. The finished
 * arc starts at startingDegree and sweeps progress/max of 360 degrees; the unfinished arc covers
 * the rest. The constructor reads XML attributes, falling back to dp/sp-based defaults, then
 * builds the paints. invalidate() is overridden to call initPaints first, so every setter that
 * invalidates also rebuilds the paints. onDraw recomputes the arc bounds from the current size
 * each time, and the text is either a fixed string or prefix + progress + suffix.
 */
package com.baidu.ugc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.ugc.R;
import com.baidu.ugc.utils.DisplayUtils;

public class CircleProgressView extends View {

    // drawing tools
    private Paint finishedPaint;
    private Paint unfinishedPaint;

    /**
     * Created only when showText is true at the time initPaints runs; it is read only inside
     * showText branches.
     */
    protected Paint textPaint;

    // progress boundary
    private RectF finishedRect = new RectF();
    /**
     * Set to the same bounds as finishedRect on every draw; both are reused to avoid allocating
     * during onDraw.
     */
    private RectF unfinishedRect = new RectF();
    private final int defaultMax = 100;
    /**
     * Changed only through setMax, which ignores zero and negative values; if the XML value is not
     * positive, it keeps its initial 0.
     */
    private int max;

    private int finishedStrokeColor;
    private int unfinishedStrokeColor;

    /**
     * Held as a float. setProgress wraps it when it exceeds max, and negative values are stored as
     * given.
     */
    private float progress = 0;
    private String prefixText = "";
    private String suffixText = "%";

    /**
     * When non-null, this string is drawn in place of the formatted progress, and prefixText and
     * suffixText are not used.
     */
    private String text = null;
    private int textColor;
    private float textSize;
    private boolean showProgressFloat;
    private boolean showText;
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;

    private final int defaultFinishedColor = Color.rgb(66, 145, 241);
    private final int defaultUnfinishedColor = Color.rgb(204, 204, 204);
    private final int defaultTextColor = Color.rgb(66, 145, 241);

    /**
     * In Canvas.drawArc, 0 degrees points to 3 o'clock and angles grow clockwise, so the ring
     * starts there unless XML overrides it.
     */
    private final int defaultStartingDegree = 0;
    private int startingDegree;

    // temporary variables (not to be saved)
    private String progressText = null;
    /**
     * Rebuilt on each draw: text when it is set, otherwise progressText.
     */
    private String drawnText = null;

    /**
     * Resolved from resources in the constructor: 18 sp text size, 100 dp default size and 10 dp
     * stroke width, all in pixels.
     */
    private final float defaultTextSize;
    private final int defaultMinSize;
    private final float defaultStrokeWidth;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultTextSize = DisplayUtils.spToPx(getResources(), 18);
        defaultMinSize = (int) DisplayUtils.dpToPxFromResources(getResources(), 100);
        defaultStrokeWidth = DisplayUtils.dpToPxFromResources(getResources(), 10);
        // Values not set in XML fall back to the defaults given in readAttributes.
        final TypedArray attributes =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressView, defStyleAttr, 0);
        readAttributes(attributes);
        // The TypedArray is recycled right after reading and must not be used after this.
        attributes.recycle();
        // Runs again after readAttributes because the setMax and setProgress calls inside it
        // already triggered invalidate. That built the paints before the stroke widths, text color
        // and text size were read, so this pass applies the final values.
        initPaints();
    }

    private float getProgressAngle() {
        // Example: progress 25 with max 100 gives 25 / 100 * 360 = 90 degrees.
        return getProgress() / (float) max * 360;
    }

    protected void initPaints() {
        if (showText) {
            textPaint = new TextPaint();
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
        }

        finishedPaint = new Paint();
        finishedPaint.setColor(finishedStrokeColor);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setAntiAlias(true);
        // Only the finished arc gets round caps, so its ends look rounded and extend slightly over
        // the unfinished arc.
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        finishedPaint.setStrokeWidth(finishedStrokeWidth);

        unfinishedPaint = new Paint();
        unfinishedPaint.setColor(unfinishedStrokeColor);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);
    }

    public boolean isShowProgressFloat() {
        return showProgressFloat;
    }

    public boolean isShowText() {
        return showText;
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public float getFinishedStrokeWidth() {
        return finishedStrokeWidth;
    }

    public int getMax() {
        return max;
    }

    public String getPrefixText() {
        return prefixText;
    }

    @SuppressWarnings("unused")
    public float getProgress() {
        return progress;
    }

    public int getStartingDegree() {
        return startingDegree;
    }

    public String getSuffixText() {
        return suffixText;
    }

    @SuppressWarnings("unused")
    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    @SuppressWarnings("unused")
    public float getTextSize() {
        return textSize;
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public float getUnfinishedStrokeWidth() {
        return unfinishedStrokeWidth;
    }

    @Override
    public void invalidate() {
        // Rebuilding the paints here means a changed color, width or text size takes effect on the
        // next draw.
        initPaints();
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by the full width of the wider stroke. A stroke straddles the oval edge, so this
        // keeps both arcs inside the view.
        final float delta = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        finishedRect.set(delta, delta, getWidth() - delta, getHeight() - delta);
        unfinishedRect.set(delta, delta, getWidth() - delta, getHeight() - delta);

        // Starts where the finished arc ends and sweeps the remainder. Example: start 0 and 90
        // degrees of progress give a finished arc over 0..90 and an unfinished arc from 90
        // sweeping 270.
        canvas.drawArc(unfinishedRect, getStartingDegree() + getProgressAngle(), 360 - getProgressAngle(),
            false, unfinishedPaint);
        // Drawn second so the finished arc's round caps sit on top of the unfinished arc.
        canvas.drawArc(finishedRect, getStartingDegree(), getProgressAngle(), false, finishedPaint);

        if (showText) {
            // get the text if null, then prioritize text
            if (this.text == null) {
                if (showProgressFloat) {
                    // Float form keeps the decimal, so 25 becomes "25.0".
                    progressText = "" + progress;
                } else {
                    // The int cast truncates, so 25.7 becomes "25".
                    progressText = "" + (int) progress;
                }

                // With the defaults, prefix "" and suffix "%", progress 25 shows as "25%".
                progressText = prefixText + progressText + suffixText;
            }
            drawnText = (this.text == null) ? progressText : this.text;
            if (!TextUtils.isEmpty(drawnText)) {
                // Ascent is negative, so this sum is negative. Example: width 300, ascent -40 and
                // descent 10 give -30, and the baseline becomes (300 + 30) / 2 = 165.
                final float textHeight = textPaint.descent() + textPaint.ascent();
                final float textBaseline = (getWidth() - textHeight) / 2.0f;
                // Horizontal centering: half of the space left over after the measured text width.
                canvas.drawText(drawnText, (getWidth() - textPaint.measureText(drawnText)) / 2.0f, textBaseline,
                        textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dimension is measured on its own with the same rules; no square shape is enforced.
        final int width = measureSize(widthMeasureSpec);
        final int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 处理AT_MOST和EXACTLY，UNSPECIFIED时使用默认尺寸.
     *
     * @param measureSpec 高或宽的测量
     * @return 返回建议的View尺寸
     */
    private int measureSize(int measureSpec) {
        int result;
        final int width = defaultMinSize;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // Example: AT_MOST 500 with a 300 px default gives 300; AT_MOST 200 gives 200.
            result = Math.min(width, specSize);
        } else {
            result = width;
        }
        return result;
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public void setFinishedStrokeWidth(float finishedStrokeWidth) {
        this.finishedStrokeWidth = finishedStrokeWidth;
        this.invalidate();
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, so the previous max stays in place.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Only values above max wrap. With max 100, progress 250 becomes 50, while exactly 100
        // stays 100.
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }
        invalidate();
    }

    public void setShowProgressFloat(boolean showProgressFloat) {
        // Does not invalidate, so the change appears only at the next redraw triggered elsewhere.
        this.showProgressFloat = showProgressFloat;
    }

    public void setShowText(boolean showText) {
        // Does not invalidate, but rebuilds the paints, so textPaint exists while this is true.
        this.showText = showText;
        initPaints();
    }

    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float unfinishedStrokeWidth) {
        this.unfinishedStrokeWidth = unfinishedStrokeWidth;
        invalidate();
    }

    /**
     * Reads the attributes specified in the XML layout and set
     * the correspondent values and default
     * values for the ones which were not specified.
     *
     * @param attributes 获得的属性
     */
    protected void readAttributes(TypedArray attributes) {
        // 读取基本属性
        finishedStrokeColor = attributes.getColor(R.styleable.CircleProgressView_donut_finished_color, defaultFinishedColor);
        unfinishedStrokeColor = attributes.getColor(R.styleable.CircleProgressView_donut_unfinished_color, defaultUnfinishedColor);
        // Defaults to true, and the text attributes below are read only when it is true.
        showText = attributes.getBoolean(R.styleable.CircleProgressView_donut_show_text, true);

        // Set before progress so the wrap in setProgress uses the XML max, not an earlier value.
        setMax(attributes.getInt(R.styleable.CircleProgressView_donut_max, defaultMax));
        setProgress(attributes.getFloat(R.styleable.CircleProgressView_donut_progress, 0));
        // The stroke widths are read after setMax and setProgress have already invalidated, which
        // is why the constructor rebuilds the paints afterwards.
        finishedStrokeWidth = attributes.getDimension(R.styleable.CircleProgressView_donut_finished_stroke_width,
                defaultStrokeWidth);
        unfinishedStrokeWidth = attributes.getDimension(R.styleable.CircleProgressView_donut_unfinished_stroke_width,
                defaultStrokeWidth);

        // Text strings are read only when showText is true. Otherwise prefixText stays "",
        // suffixText stays "%", and text stays null.
        if (showText) {
            if (attributes.getString(R.styleable.CircleProgressView_donut_prefix_text) != null) {
                prefixText = attributes.getString(R.styleable.CircleProgressView_donut_prefix_text);
            }

            if (attributes.getString(R.styleable.CircleProgressView_donut_suffix_text) != null) {
                suffixText = attributes.getString(R.styleable.CircleProgressView_donut_suffix_text);
            }

            if (attributes.getString(R.styleable.CircleProgressView_donut_text) != null) {
                text = attributes.getString(R.styleable.CircleProgressView_donut_text);
            }

            // Defaults to true, so progress shows as "25.0%" unless XML turns it off.
            showProgressFloat = attributes.getBoolean(
                R.styleable.CircleProgressView_donut_progress_showfloat, true);
        }

        textColor = attributes.getColor(R.styleable.CircleProgressView_donut_text_color, defaultTextColor);
        textSize = attributes.getDimension(R.styleable.CircleProgressView_donut_text_size, defaultTextSize);
        // Read on every path, whether or not text is shown.
        startingDegree = attributes.getInt(R.styleable.CircleProgressView_donut_circle_starting_degree,
                defaultStartingDegree);
    }
}
