/*
 * Draws a red badge over the top of a text view, with its form chosen by dotNum: none for zero or
 * less, a small dot for 1, a numbered circle for 2 to 99, and a "99+" pill for larger counts. The
 * paints are built in every constructor, setDotNum triggers a redraw only on change, and onDraw
 * paints the badge after the normal text. All sizes are given in dp and converted to pixels with
 * the display density.
 */
package com.baidu.eureka.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

public class TabBadgeView extends AppCompatTextView{

    public static final String TAG = "TabBadgeView";

    private static final int DOT_SIZE = 4;
    private static final int BADGE_SIZE = 8;
    private static final int TEXT_SIZE = 11;
    private static final int BIG_BADGE_WIDTH = 12;
    private static final int BIG_BADGE_HEIGHT = 7;
    private static final String BADGE_COLOR = "#ff583b";

    private Paint fillPaint;
    private Paint strokePaint;
    private TextPaint textPaint;
    private GradientDrawable background;
    private int textColor = Color.WHITE;
    private int dotNum = 0;

    public TabBadgeView(Context context) {
        super(context);
        initPaints();
    }

    public TabBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TabBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor(BADGE_COLOR));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextAlign(Paint.Align.CENTER);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor(BADGE_COLOR));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dpToPx(TEXT_SIZE));
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas);
    }

    /**
     * Skipping equal values avoids needless redraws.
     */
    public void setDotNum(int dotNum) {
        if (this.dotNum != dotNum) {
            this.dotNum = dotNum;
            invalidate();
        }
    }

    public int getDotNum() {
        return this.dotNum;
    }

    /**
     * Draws a dot for 1, a numbered circle below 100 and a "99+" pill otherwise.
     */
    private void drawBadge(Canvas canvas) {
        // Horizontal centre that every badge form is offset to the right of.
        int contentWidth = getWidth() + getPaddingLeft() - getPaddingRight();
        int cx = contentWidth / 2;
        // Badges are anchored to the top edge of the view.
        int cy = 0;
        if (dotNum > 0) {
            if (dotNum == 1) {
                int radius = dpToPx(DOT_SIZE);
                // The dot's centre is 2.2 radii right of centre and one radius down, so the circle
                // touches the top edge.
                canvas.drawCircle((float) (cx + 2.2 * radius), cy + radius, radius, fillPaint);
            } else if (dotNum < 100) {
                int radius = dpToPx(BADGE_SIZE);
                // At density 2 the radius is 16 px, giving a centre 24 px right of cx and 17.6 px
                // down; the text uses the same centre.
                canvas.drawCircle((float) (cx + radius * 1.5), (float) (cy + radius * 1.1), radius, fillPaint);
                canvas.drawText(dotNum + "", (float) (cx + radius * 1.5), (float) (cy + radius * 1.1) + getDiff(), textPaint);
            } else {
                // The pill drawable is created once, so its bounds keep the position from the
                // first draw that needed it.
                if (background == null) {
                    initBackground(cx, cy + getPaddingTop());
                }
                background.draw(canvas);
                canvas.drawText("99+", (float) (cx + dpToPx(BIG_BADGE_WIDTH) * 1.1), cy + getPaddingTop()+dpToPx(BIG_BADGE_HEIGHT) + getDiff(), textPaint);
            }
        }
    }

    private int getDiff() {
        // Turns the centre line into a text baseline: with ascent -10 and descent 3 it returns (13
        // / 2) - 3 = 3 after truncation, so adding it centres the glyphs vertically.
        return textPaint == null ? 0 : (int)((textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent )/2-textPaint.getFontMetrics().descent);
    }

    private int getCenterX() {
        return 0;
    }

    private void initBackground(int cx, int cy) {
        // Corner radius of 7 dp rounds the ends of a pill about 26.4 dp wide and 2.2 radii high;
        // the stroke colour -1 is opaque white.
        int radius = dpToPx(BADGE_SIZE-1);
        background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.parseColor(BADGE_COLOR));//背景颜色
        background.setCornerRadius(radius);//矩形框的角弧度
        background.setStroke(dpToPx(1), -1);//外边线的宽度和颜色
        background.setBounds(cx, cy, (int)(cx + dpToPx(BIG_BADGE_WIDTH)*2.2), (int)(cy+radius*2.2));//四个参数分别对应背景框的四个点
    }

    protected int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 4 dp at density 2.0 gives 8.5, truncated to 8 px.
        return (int) (dp * density  + 0.5f);
    }
}
