/*
 * Turns WheelScroller events into changes of a WheelView's scroll offset and notifications to
 * scroll listeners. It limits the offset to one wheel height, resets the offset when scrolling
 * ends, and starts a correcting fling when the offset is left off center.
 */
package com.baidu.ufosdk.DataDiologView;

class WheelScrollListener implements WheelScroller.OnScrollListener {
    final WheelView wheel;

    WheelScrollListener(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onScrollStart() {
        wheel.isScrollingPerformed = true;
        wheel.notifyScrollingStarted();
    }

    @Override
    public void onScroll(int distance) {
        wheel.doScroll(distance);
        int height = wheel.getHeight();
        // If the offset passes the view height either way it is clamped; with height 200, an
        // offset of -250 becomes -200, and the running scroll is stopped.
        if (wheel.scrollingOffset > height || wheel.scrollingOffset < -height) {
            wheel.scrollingOffset = (wheel.scrollingOffset < 0 ? -height : height);
            wheel.scroller.stopScroll();
        }
    }

    @Override
    public void onScrollEnd() {
        if (wheel.isScrollingPerformed) {
            wheel.notifyScrollingFinished();
            wheel.isScrollingPerformed = false;
        }
        // Zeroing the offset and invalidating redraws the wheel centered on its current item.
        wheel.scrollingOffset = 0;
        wheel.invalidate();
    }

    @Override
    public void onFling() {
        // Offsets of one pixel or less are left alone; larger ones scroll back with the default
        // 400 ms time.
        if (Math.abs(wheel.scrollingOffset) > 1) {
            wheel.scroller.fling(wheel.scrollingOffset, 0);
        }
    }
}
