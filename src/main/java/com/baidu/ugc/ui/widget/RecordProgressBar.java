/*
 * Keeps finished segment lengths in seconds in a list, along with the uptime at which the running
 * segment started; getProgress adds both, so the total keeps rising while a segment runs.
 * startSegment posts a ticker that reports progress and redraws every 100 ms, and once the total
 * reaches maxDuration it ends the segment and calls onFinish. stopSegment freezes the running time
 * into a new list entry. onDraw lays segments out left to right at width/maxDuration pixels per
 * second.
 */
package com.baidu.ugc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded time as segments along a bar, in seconds. A running segment grows with the clock
 * until stopSegment; reaching the max duration calls onFinish.
 */
public class RecordProgressBar extends View {
    public interface ProgressCallback {
        void onProgress(float current);

        void onFinish();
    }

    private final Paint paint = new Paint();
    private final List<Float> segments = new ArrayList<>();
    /**
     * -1 means no segment is running; otherwise it holds the uptime in ms at which the running one
     * began.
     */
    private long segmentStart = -1;
    private int maxDuration;
    private int minDuration;
    private boolean abandonMin;
    private boolean showDeleteLastTip;
    private ProgressCallback listener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Ends a tick still queued after stopSegment has cleared the start time.
            if (segmentStart < 0) {
                return;
            }
            float progress = getProgress();
            if (listener != null) {
                listener.onProgress(progress);
            }
            invalidate();
            // With maxDuration 0 or less the ticker never ends on its own; e.g. with max 15, a
            // tick seeing 15.03 stores the segment and finishes.
            if (maxDuration > 0 && progress >= maxDuration) {
                stopSegment();
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                // A tick every 100 ms means the finish can land up to about 0.1 s past
                // maxDuration.
                postDelayed(this, 100);
            }
        }
    };

    public RecordProgressBar(Context context) {
        super(context);
    }

    public RecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressListener(ProgressCallback listener) {
        this.listener = listener;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setIsAbandonMin(boolean abandonMin) {
        this.abandonMin = abandonMin;
    }

    public void setShowDeleteLastTip(boolean show) {
        showDeleteLastTip = show;
        invalidate();
    }

    public float getProgress() {
        float total = 0;
        for (float segment : segments) {
            total += segment;
        }
        if (segmentStart >= 0) {
            // The running part is measured from uptime; e.g. a segment started 2500 ms ago adds
            // 2.5.
            total += (SystemClock.uptimeMillis() - segmentStart) / 1000f;
        }
        return total;
    }

    /**
     * Replaces the finished segments, such as when restoring saved ones, and leaves a running
     * segment alone.
     */
    public void setProgress(List<Float> progress) {
        segments.clear();
        segments.addAll(progress);
        invalidate();
    }

    public void startSegment() {
        segmentStart = SystemClock.uptimeMillis();
        // Removing any queued tick first keeps a repeated start from running two tickers at once.
        removeCallbacks(ticker);
        post(ticker);
    }

    public void stopSegment() {
        // Only a running segment adds an entry, so a second stop adds nothing; the ticker is
        // cancelled either way.
        if (segmentStart >= 0) {
            segments.add((SystemClock.uptimeMillis() - segmentStart) / 1000f);
            segmentStart = -1;
        }
        removeCallbacks(ticker);
        invalidate();
    }

    public void removeLastSegment() {
        if (!segments.isEmpty()) {
            segments.remove(segments.size() - 1);
        }
        // Clearing the tip here keeps the new last segment from being drawn red.
        showDeleteLastTip = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maxDuration <= 0) {
            return;
        }
        float x = 0;
        // e.g. width 600 and max 15 give 40 px per second, so a 3.5 s segment is 140 px wide.
        float perSecond = getWidth() / (float) maxDuration;
        for (int i = 0; i < segments.size(); i++) {
            float w = segments.get(i) * perSecond;
            boolean last = i == segments.size() - 1;
            paint.setColor(last && showDeleteLastTip ? 0xFFFF4444 : 0xFFFFD700);
            // The 2 px trimmed from the right end leaves a gap between finished segments; the last
            // one turns red while the delete tip is on.
            canvas.drawRect(x, 0, x + w - 2, getHeight(), paint);
            x += w;
        }
        if (segmentStart >= 0) {
            float w = (SystemClock.uptimeMillis() - segmentStart) / 1000f * perSecond;
            paint.setColor(0xFFFFD700);
            canvas.drawRect(x, 0, x + w, getHeight(), paint);
        }
        // The white 2 px minimum marker is drawn over the segments and is left out when abandonMin
        // is set.
        if (!abandonMin && minDuration > 0) {
            paint.setColor(0xFFFFFFFF);
            float minX = minDuration * perSecond;
            canvas.drawRect(minX, 0, minX + 2, getHeight(), paint);
        }
    }
}
