/*
 * Draws translucent cover bars over a horizontally scrolling row of equal-width items, and lets
 * the user record, select, resize and delete them against a fixed vertical marker line. Each bar
 * is a map that gives its left and right ends as an item index plus a pixel offset into that item,
 * along with its pixel width and a selection status. The list of bars is kept in left-to-right
 * order. On every dispatchDraw the view locates the marker relative to the bars, stretches the bar
 * being recorded up to the marker, and paints the bars, adding handles when one is being edited.
 * Touch hooks from the superclass drive selection and handle dragging, and suppress scrolling
 * while a bar is recording or resizing; the marker is an overlay window whose layout-params x is
 * compared directly against child positions in view coordinates.
 */
package com.baidu.eureka.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.baidu.eureka.common.timer.Scheduler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class CoverScrollView extends HorizontalScrollView {

    /**
     * Result codes shared by several methods. hitTestHandle returns 0 for no handle, 1 for left
     * and 2 for right. drawCover uses 0 to 3 as clipping styles. getLimitLocation reports -1, 1 or
     * 2 for where the marker sits.
     */
    private static final int ROLE_NONE_ONE = 1;
    private static final int ROLE_NONE_ZERO = 0;
    private static final int ROLE_ONE = 1;
    private static final int ROLE_THREE = 3;
    private static final int ROLE_MINUS_ONE = -1;
    private static final int ROLE_TWO = 2;

    /**
     * The first six keys are the fields of every bar built by getCover; style and position are
     * only keys of the map returned by getLimitLocation.
     */
    private static final String KEY_LEFT_POSITION = "leftPosition";
    private static final String KEY_RIGHT_POSITION = "rightPosition";
    private static final String KEY_LEFT_OFFSET = "leftOffset";
    private static final String KEY_RIGHT_OFFSET = "rightOffset";
    private static final String KEY_STATUS = "status";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_STYLE = "style";
    private static final String KEY_POSITION = "position";

    // 控制句柄宽度（像素）
    private static final int HANDLE_WIDTH = 40;

    /**
     * Bars sorted left to right by absolute item index. getLimitLocation scans from the front and
     * stops at the first bar at or past the marker, so every insert must keep this order.
     */
    private LinkedList<HashMap<String, Integer>> covers = new LinkedList<HashMap<String, Integer>>();

    //  当前位置
    private int currentPosition = 0;

    /**
     * Subtracted from limitPosition to reach the bar just before the marker, which is the one
     * recording stretches and endCover or reload trims.
     */
    private static final int ROLE_ONE_ALT = 1;

    //  矫正线的窗口参数
    private WindowManager.LayoutParams layoutParams;

    /**
     * Adds the marker overlay in addLimitView and removes it on detach.
     */
    private WindowManager windowManager;

    //  状态栏高度
    private int statusBarHeight;

    //  矫正线
    private ImageView limitView;

    //  定时器
    private b.a.c.c_2 timer;

    //  定时回调
    private b.a.f.g tickListener = new ScrollTickListener(this);

    //  屏幕坐标系
    private int[] screenLocation;

    /**
     * Scratch rectangle reused by fillRight for hit tests; it is never drawn.
     */
    private Rect leftRect = new Rect();
    /**
     * Scratch rectangle reused by hitTestHandle for the two handle areas.
     */
    private Rect rightRect = new Rect();

    //  选填颜色
    private static final int highlightColor = Color.parseColor("#b3f5d65d");
    //  未选填颜色
    private static final int normalColor = Color.parseColor("#b33695f5");

    private int selectedColor;
    private int unselectedColor;

    //  底色
    private Paint fillPaint;
    //  左句柄
    private Bitmap leftHandle;
    //  右句柄
    private Bitmap rightHandle;
    //  拖动条
    private boolean showHandles;

    /**
     * True while the selected bar's handles respond to drags. It is toggled together with
     * showHandles by a tap on the selected bar and cleared when operate mode ends.
     */
    private boolean adjusting;
    /**
     * Index in covers of the highlighted bar, or -1 for none. Outside operate mode it is
     * recomputed on every draw; inside operate mode it stays fixed.
     */
    private int selectedIndex;
    //  按在哪个地方
    private int hitPart;
    //  按下位置
    private int downX;
    private int downY;
    //  当前移动的位置
    private int moveX;
    private int moveY;

    //  条最小宽度
    private int minWidth;
    /**
     * True while the bar before the marker is stretched on each draw; it also blocks scroll and
     * fling gestures.
     */
    boolean recording;

    private Paint handlePaint;
    
    /**
     * When true, the bar with status 1 stays selected and can be resized through its handles or
     * deleted by updateMaxScroll.
     */
    private boolean operateMode;
    /**
     * Set when a press lands on a handle and cleared on touch up; while set it blocks scrolling
     * and setPosition.
     */
    private boolean resizing;
    /**
     * Width of the selected bar at the moment of the press; a drag may only make the bar narrower
     * than this.
     */
    private int selectedWidth;
    /**
     * Index a new bar at the marker would take, refreshed on each draw from getLimitLocation.
     */
    private int limitPosition;
    /**
     * Marker state from the same call: 1 inside a bar, -1 or 2 outside every bar.
     */
    private int limitStyle;
    /**
     * Pixel width of the first child, used as the width of every item in the bar-width formulas.
     */
    private int childWidth;

    public CoverScrollView(Context context) {
        this(context, null);
    }

    public CoverScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        selectedColor = highlightColor;
        unselectedColor = normalColor;
        // anchorX seeds the marker's x when addLimitView first creates the window params.
        anchorX = 500;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getStatusBarHeight casts the context to Activity, so this view must be created with an
        // Activity context.
        statusBarHeight = getStatusBarHeight(context);

        //  蒙层画笔
        fillPaint = new Paint();
        //  填充样式
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#55ff0000"));

        //  句柄画笔
        handlePaint = new Paint();
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.parseColor("#000000"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so this view's size comes only from the measure specs and
        // the suggested minimums.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(width, height);

        // The handle bitmaps are built once, at the first measured height, and kept even if the
        // height changes later.
        if (leftHandle == null || rightHandle == null) {
            leftHandle = fillLeft(HANDLE_WIDTH, height);
            rightHandle = createBlueBitmap(HANDLE_WIDTH, height);
        }

        // minWidth becomes a third of the first child's width once that width is known. While the
        // child is not yet laid out, its width is 0, minWidth stays 0, and the check runs again on
        // the next measure. Example: a 300 px child gives a minWidth of 100.
        if (getChildCount() > 0 && minWidth == 0) {
            childWidth = getChildAt(0).getWidth();
            minWidth = (childWidth / 3) * 1;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // screenLocation doubles as a once-only flag, so the marker window is added on the first
        // layout only, using the view's screen top from that moment.
        if (screenLocation == null) {
            screenLocation = new int[2];
            getLocationOnScreen(screenLocation);

            addLimitView();
        }
    }

    //  添加矫正线
    private void addLimitView() {
        layoutParams = new WindowManager.LayoutParams();
        // Top-left gravity makes x and y plain offsets from the window's top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        //  初始位置
        layoutParams.x = anchorX;
        //  减掉状态栏高度
        layoutParams.y = screenLocation[1] - statusBarHeight;

        // The window wraps the bitmap from getLimite, whose height is the view height at this
        // first layout.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //  不接收触摸与焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        //  添加到window上
        limitView = getLimite();
        // limitView is removed again in onDetachedFromWindow.
        windowManager.addView(limitView, layoutParams);
    }

    //  矫正线样式
    public ImageView getLimite(){
        // Produces a 10 px wide strip as tall as the view. Call it only after layout: before then
        // getHeight is 0, and Bitmap.createBitmap throws for a zero height.
        Bitmap bitmap = Bitmap.createBitmap(10, getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#ffffff"));

        ImageView limite = new ImageView(getContext());
        limite.setImageBitmap(bitmap);

        return limite;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Regaining focus reschedules the tick only if a recording is in progress. Losing focus
        // disposes the handle but leaves recording set, so the next focus gain resumes ticking.
        if (hasWindowFocus){
            if (recording){
                timer = Scheduler.schedule(10000L, tickListener);
            }
        }else {
            if (timer != null){
                timer.dispose();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the field makes a second detach a no-op.
        if (limitView != null){
            windowManager.removeView(limitView);
            limitView = null;
        }
    }

    //  获取状态栏高度
    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Rect frame = new Rect();
        ((Activity)context). getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is taken as the status bar height; a result of 0 falls back to reading the
        // platform dimension by reflection.
        statusBarHeight = frame.top;

        if (statusBarHeight == 0) {
            Class<?> c = null;
            Object obj = null;
            Field field = null;
            int x = 0;

            try {
                // Looks up the internal dimension's resource id by name and converts it to pixels;
                // any failure is logged and leaves the height at 0.
                c = Class.forName("com.android.internal.R$dimen");
                obj = c.newInstance();
                field = c.getField("status_bar_height");
                x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return statusBarHeight;
    }

    /**
     * Starts a new bar at the marker and schedules the tick. getCover reads the left edge of the
     * child under the marker, so a laid-out child must be there.
     */
    public void resetState() {
        covers.add(limitPosition, getCover());
        recording = true;
        timer = Scheduler.schedule(10000L, tickListener);
    }

    /**
     * Ends a recording like endCover and also disposes the tick handle. The bar before the marker
     * is removed and put back only if it is at least minWidth wide; with a minWidth of 100, a bar
     * 60 px wide is dropped.
     */
    public void reload() {
        if (limitPosition > 0) {
            HashMap<String, Integer> cover = covers.remove(limitPosition - ROLE_ONE_ALT);

            if (cover.get(KEY_WIDTH) >= minWidth) {
                covers.add(limitPosition - ROLE_ONE_ALT, cover);
            }
        }

        recording = false;
        if (timer != null) {
            timer.dispose();
        }
        postInvalidate();
    }

    /**
     * Deletes the selected bar. It leaves operate mode first, which rewrites the bar's status
     * through setOperateMode, then removes the bar at selectedIndex and clears the selection.
     */
    public void updateMaxScroll() {
        if (operateMode) {
            setOperateMode(false);
            covers.remove(selectedIndex);
            selectedIndex = -1;
            postInvalidate();
        }
    }

    @Override
    public boolean handleSingleTap(MotionEvent e) {
        // Taps matter only in operate mode. A tap on the selected bar toggles handle display and
        // drag editing together; a tap elsewhere changes nothing.
        if (operateMode) {
            int seletedPosition = fillRight((int)e.getX(), (int)e.getY());
            if (seletedPosition == selectedIndex) {
                adjusting = !adjusting;
                showHandles = !showHandles;
                postInvalidate();
            }
        }

        return false;
    }

    @Override
    protected boolean handleDown(MotionEvent motionEvent) {
        super.handleDown(motionEvent);
        downX = (int) motionEvent.getX();
        downY = (int)motionEvent.getY();
        // In operate mode, a press on a handle of the selected bar starts a resize and records the
        // bar's current width as the upper bound for the drag.
        if (operateMode) {
            hitPart = hitTestHandle(downX, downY);
            if (hitPart != 0) {
                resizing = true;
                selectedWidth =  covers.get(selectedIndex).get(KEY_WIDTH);
            }
        }

        return false;
    }

    @Override
    protected boolean handleTouchMove(MotionEvent motionEvent) {
        moveX = (int) motionEvent.getX();
        moveY = (int) motionEvent.getY();

        //  条宽度
        if (adjusting) {
            // pointToPosition gives a visible child index; adding the first visible position turns
            // it into the absolute index stored in bars.
            int position = pointToPosition(moveX, moveY);
            if (position != AdapterView.INVALID_POSITION) {
                // The bar is taken out and re-inserted at the same index, so list order is
                // unchanged while its map is edited.
                HashMap<String, Integer> cover = covers.remove(selectedIndex);
                int realPosition = position + getFirstVisiblePosition();
                if (hitPart == ROLE_ONE) {
                    int rightPosition = cover.get(KEY_RIGHT_POSITION);
                    int rightOffset = cover.get(KEY_RIGHT_OFFSET);
                    int leftOffset = moveX - getChildAt(position).getLeft();
                    // Width from the dragged left end to the unchanged right end. Example: with
                    // childWidth 100, a right end at item 6 offset 20, and the finger at item 3
                    // offset 50, the width is 20 + 3*100 - 50 = 270.
                    int width = rightOffset + (rightPosition - realPosition) * childWidth - leftOffset;

                    // An edge moves only if the bar stays narrower than it was at the press and
                    // wider than minWidth; otherwise the move is ignored and the last accepted
                    // ends remain.
                    if (width < selectedWidth && width > minWidth) {
                        cover.put(KEY_LEFT_POSITION, realPosition);
                        cover.put(KEY_LEFT_OFFSET, leftOffset);
                        cover.put(KEY_WIDTH, width);
                    }
                } else if(hitPart == ROLE_TWO) {
                    int leftPosition = cover.get(KEY_LEFT_POSITION);
                    int leftOffset = cover.get(KEY_LEFT_OFFSET);
                    int rightOffset = moveX - getChildAt(position).getLeft();
                    // Example: a left end at item 2 offset 30, the finger at item 5 offset 40, and
                    // childWidth 100 give 3*100 + 40 - 30 = 310.
                    int width = (realPosition - leftPosition) * childWidth + rightOffset - leftOffset;

                    if (width < selectedWidth && width > minWidth) {
                        cover.put(KEY_RIGHT_POSITION, realPosition);
                        cover.put(KEY_RIGHT_OFFSET, rightOffset);
                        cover.put(KEY_WIDTH, width);
                    }
                }
                covers.add(selectedIndex, cover);
                postInvalidate();
            }
        }

        //  阻止孩子事件
        return true;
    }

    @Override
    protected boolean handleTouchUp(MotionEvent motionEvent) {
        resizing = false;
        return super.handleTouchUp(motionEvent);
    }

    @Override
    protected boolean handleScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // While a bar is recording or a handle is being dragged, scroll gestures are refused
        // before reaching the superclass.
        return !recording && !resizing && super.handleScroll(motionEvent, motionEvent1, v, v1);
    }

    @Override
    protected boolean handleFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
        return !recording && !resizing && super.handleFling(motionEvent, motionEvent1, velocityX, velocityY);
    }

    //  条点击测试
    public int fillRight(int touchX, int touchY) {
        // Returns the index of the bar whose on-screen span contains the point, or
        // INVALID_POSITION. A bar's span is clipped to 0 and getWidth() where its ends are off
        // screen, and only bars whose item range covers the item under the point are tested; if
        // spans overlapped, the last match would win.
        int position = pointToPosition(touchX, touchY);
        // Over no child, position is INVALID_POSITION and realPosition lands one before the first
        // visible item.
        int realPosition = position + getFirstVisiblePosition();
        int hitPosition = AdapterView.INVALID_POSITION;

        for (int i = 0; i < covers.size(); i++) {
            HashMap<String, Integer> cover = covers.get(i);
            int leftPosition = cover.get(KEY_LEFT_POSITION);
            int rightPosition = cover.get(KEY_RIGHT_POSITION);
            int leftOffset = cover.get(KEY_LEFT_OFFSET);
            int rightOffset = cover.get(KEY_RIGHT_OFFSET);

            //  条单位落在该项位置
            if (leftPosition <= realPosition && rightPosition >= realPosition) {
                //  条左边：已滑动至该条
                if (leftPosition - getFirstVisiblePosition() >= 0) {
                    leftRect.left = getChildAt(leftPosition - getFirstVisiblePosition()).getLeft() + leftOffset ;
                } else {
                    //  未滑动至到该条
                    leftRect.left = 0;
                }

                //  条右边：已滑动至该条
                if (rightPosition - getFirstVisiblePosition() < getChildCount()) {
                    // The right end is on screen only when its child index is below
                    // getChildCount().
                    leftRect.right = getChildAt(rightPosition - getFirstVisiblePosition()).getLeft() + rightOffset ;
                } else {
                    //  未滑动至该条
                    leftRect.right = getWidth();
                }
                leftRect.top = 0;
                leftRect.bottom = getHeight();
                //  判断点击点是否在范围内
                if (leftRect.contains(touchX, touchY)) {
                    hitPosition = i;
                }
            }
        }
        return hitPosition;
    }

    //  获取矫正线相对各条的位置与状态
    private Map<String, Integer> getLimitLocation() {
        // Walks the bars left to right and reports where the marker sits. 'position' is the index
        // a new bar at the marker would take, so the bar before the marker is position - 1.
        // 'style' is 1 when the marker lies inside bar 'position'; otherwise it is -1 or 2, with 2
        // meaning the marker has passed a bar that is not the last. With no bars, the result is
        // style -1 and position 0.
        int childCount = getChildCount();
        int lastIndex = childCount - 1;
        // Defaults to the list size, meaning the marker is after every bar unless some bar stops
        // the scan.
        int listPosition = covers.size();
        int coverCount = covers.size();
        int limitStyle = ROLE_MINUS_ONE;

        //  返回值
        Map<String, Integer> locationMap = new HashMap<String, Integer>();
        locationMap.put(KEY_STYLE, limitStyle);
        locationMap.put(KEY_POSITION, coverCount);

        for (int i = 0; i < covers.size(); i++) {
            HashMap<String, Integer> cover = covers.get(i);
            // Converted to visible child indices: a negative value means the end is scrolled off
            // the left, and a value above lastIndex means it is past the right.
            int leftPosition = cover.get(KEY_LEFT_POSITION) - getFirstVisiblePosition();
            int rightPosition = cover.get(KEY_RIGHT_POSITION) - getFirstVisiblePosition();
            int leftOffset = cover.get(KEY_LEFT_OFFSET);
            int rightOffset = cover.get(KEY_RIGHT_OFFSET);


            // The bar spans the whole visible row, so the marker has to be inside it.
            if (leftPosition < 0 && rightPosition > lastIndex) {
                //  卡住矫正线
                limitStyle = ROLE_ONE;
                listPosition = i;
                break;
            } else if (leftPosition < 0 && rightPosition >= 0
                    && rightPosition <= lastIndex) {

                int rightLeft = getChildAt(rightPosition).getLeft() + rightOffset;

                // A marker strictly before the right end is inside the bar.
                if (rightLeft > layoutParams.x) {
                    //  矫正线刚好在条右半边某处
                    limitStyle = ROLE_ONE;
                    listPosition = i;
                    break;
                } else if (rightLeft <= layoutParams.x && i == covers.size() - 1) {
                    //  空闲在条后一条内
                    listPosition = covers.size();
                } else {
                    //  矫正线在空闲的条右边
                    limitStyle = ROLE_TWO;
                }
            } else if (leftPosition >= 0 && leftPosition <= lastIndex && rightPosition > lastIndex) {
                //  卡住单一条中
                if ((getChildAt(leftPosition).getLeft() + leftOffset <= layoutParams.x)) {
                    // A marker at or past the left end counts as inside. If the left end is right
                    // of the marker, style keeps its value from earlier bars and position i marks
                    // the gap before this bar.
                    limitStyle = ROLE_ONE;
                }
                listPosition = i;
                break;
            } else if (leftPosition >= 0 && leftPosition <= lastIndex
                    && rightPosition >= 0 && rightPosition <= lastIndex) {

                //  卡住条中
                int leftLeft = getChildAt(leftPosition).getLeft() + leftOffset;
                int rightLeft = getChildAt(rightPosition).getLeft() + rightOffset;
                // The span is half-open: with ends at 200 and 310, a marker at 310 is not inside
                // and falls through to the after-bar cases.
                if (leftLeft <= layoutParams.x && layoutParams.x < rightLeft) {
                    //  卡在路中
                    limitStyle = ROLE_ONE;
                    listPosition = i;
                    break;
                } else if (leftLeft > layoutParams.x) {
                    //  空闲在左边
                    listPosition = i;
                    break;
                } else if (rightLeft <= layoutParams.x && i == covers.size() - 1) {
                    listPosition = covers.size();
                } else {
                    //  空闲在右边
                    limitStyle = ROLE_TWO;
                }
            } else if (rightPosition < 0) {
                // The bar is wholly scrolled off the left, so the marker is past it.
                if (i == covers.size() - 1) {
                    listPosition = covers.size();
                } else {
                    limitStyle = ROLE_TWO;
                }
            } else if (leftPosition > lastIndex) {
                //  卡在子view之间
                listPosition = i;
                break;
            }
        }

        locationMap.put(KEY_STYLE, limitStyle);
        locationMap.put(KEY_POSITION, listPosition);

        return locationMap;
    }

    /**
     * Returns 1 for a press on the selected bar's left handle, 2 for its right handle, and 0
     * otherwise. Each handle is tested only when its end item is a visible child, and the left
     * handle is tested first, so where the two overlap on a narrow bar the left wins.
     * selectedIndex must be a valid bar, which holds in operate mode.
     */
    private int hitTestHandle(int touchX, int touchY) {
        int firstPosition = getFirstVisiblePosition();

        HashMap<String, Integer> cover = covers.get(selectedIndex);
        int leftPosition = cover.get(KEY_LEFT_POSITION);
        int rightPosition = cover.get(KEY_RIGHT_POSITION);
        int leftOffset = cover.get(KEY_LEFT_OFFSET);
        int rightOffset = cover.get(KEY_RIGHT_OFFSET);

        //  左句柄命中
        if (leftPosition - firstPosition >= 0 && leftPosition - firstPosition < getChildCount()) {
            rightRect.left = getChildAt(leftPosition - getFirstVisiblePosition()).getLeft() + leftOffset;
            rightRect.right = rightRect.left + HANDLE_WIDTH;
            rightRect.top = 0;
            rightRect.bottom = getHeight();
            //  触摸坐标在左句柄范围内
            if (rightRect.contains(touchX, touchY)) {
                return ROLE_ONE;
            }
        }

        //  右句柄命中
        if (rightPosition - firstPosition >= 0 && rightPosition - firstPosition < getChildCount()) {
            rightRect.right = getChildAt(rightPosition - firstPosition).getLeft() + rightOffset;
            rightRect.left = rightRect.right - rightHandle.getWidth();
            rightRect.top = 0;
            rightRect.bottom = getHeight();
            if (rightRect.contains(touchX, touchY)) {
                return ROLE_TWO;
            }
        }

        //  未命中
        return ROLE_NONE_ZERO;
    }

    //  初始条
    private HashMap<String, Integer> getCover() {
        //  right与width暂时为0
        HashMap<String, Integer> cover = new HashMap<String, Integer>();
        int right = 0;
        cover.put(KEY_LEFT_POSITION, currentPosition);
        // The left end is the marker itself: the item under it plus the marker's offset into that
        // child. Example: a marker at x 500 over a child whose left is 450 gives a leftOffset of
        // 50.
        int leftOffset = layoutParams.x - getChildAt(currentPosition - getFirstVisiblePosition()).getLeft();
        cover.put(KEY_LEFT_OFFSET, leftOffset);
        cover.put(KEY_RIGHT_POSITION, right);
        cover.put(KEY_RIGHT_OFFSET, 0);
        int width = 0;
        // New bars start unselected; the right end and width are filled in by dispatchDraw while
        // recording.
        cover.put(KEY_STATUS, 0);
        cover.put(KEY_WIDTH, width);

        return cover;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The item under the marker, sampled at a fixed y of 100 px. This local shadows the field
        // and holds a visible index, while the field receives the absolute index that getCover
        // reads.
        int currentPosition = pointToPosition(layoutParams.x, 100);
        int lastCurrentPosition = currentPosition + getFirstVisiblePosition();

        if (lastCurrentPosition != this.currentPosition) {
            this.currentPosition = lastCurrentPosition - 0;
        }

        // Refreshed every frame, so the limitPosition read by startCover, endCover and reload
        // reflects the last draw.
        Map<String, Integer> limitMap = getLimitLocation();

        limitPosition = limitMap.get(KEY_POSITION);
        limitStyle = limitMap.get(KEY_STYLE);

        // Nothing is stretched when there are no bars or the marker is not over a child.
        if (covers.size() > 0 && currentPosition != AdapterView.INVALID_POSITION) {
            //  条处于cover状态,未pause或end状态，有数据，实时更新
            if (recording && limitPosition > 0) {
                // With the marker outside every bar, the bar just before it is extended so its
                // right end sits on the marker. Once the marker lies inside a bar, recording stops
                // on this draw.
                if (limitStyle == ROLE_MINUS_ONE || limitStyle == ROLE_TWO) {
                    int pendingOffset = layoutParams.x - getChildAt(lastCurrentPosition - getFirstVisiblePosition()).getLeft();

                    //  去处理末位数据
                    HashMap<String, Integer> cover  = covers.remove(limitPosition - ROLE_ONE_ALT);
                    int leftPosition = cover.get(KEY_LEFT_POSITION);
                    int left = cover.get(KEY_LEFT_OFFSET);
                    int right = lastCurrentPosition;
                    // Example: a bar starting at item 1 offset 60, the marker at item 4 offset 20,
                    // and childWidth 100 give 3*100 + 20 - 60 = 260.
                    int width = (right - leftPosition) * childWidth + pendingOffset -
                            left;

                    cover.put(KEY_RIGHT_POSITION, lastCurrentPosition);
                    cover.put(KEY_RIGHT_OFFSET, pendingOffset);
                    cover.put(KEY_WIDTH, width);
                    covers.add(limitPosition - ROLE_ONE_ALT, cover);
                } else {
                    //  大于矫正线后停下来
                    recording = false;
                }
            }
        }

        // Outside operate mode, the selection is cleared here and recomputed by drawCoverRect as
        // each bar is drawn.
        if (!operateMode) {
            selectedIndex = -1;
        }

        for (int i = 0; i < covers.size(); i++) {
            HashMap<String, Integer> cover = covers.get(i);
            drawCover(i, cover, canvas);
        }
    }

    //  按条在可见区域内的位置计算绘制范围
    private void drawCover(int position, HashMap<String, Integer> cover, Canvas canvas) {
        // Clips the bar to the visible children and picks a style for handle drawing. Style 0 has
        // both ends visible, 1 clips the right end at getWidth(), 2 clips the left end at 0, and 3
        // clips both; a bar wholly off screen is not drawn.
        int style = ROLE_NONE_ZERO;
        int left;
        int right;
        int top = 0;
        int bottom = getHeight();

        int leftPosition = cover.get(KEY_LEFT_POSITION);
        int rightPosition = cover.get(KEY_RIGHT_POSITION);
        int firstPosition = getFirstVisiblePosition();
        // Absolute index of the last visible child.
        int lastPosition = getChildCount() + firstPosition - 1;

        int status = cover.get(KEY_STATUS);
        int leftOffset = cover.get(KEY_LEFT_OFFSET);
        int rightOffset = cover.get(KEY_RIGHT_OFFSET);

        if (leftPosition >= firstPosition && rightPosition <= lastPosition) {
            style = ROLE_NONE_ZERO;
            left =  getChildAt(leftPosition - firstPosition).getLeft() + leftOffset;
            right = getChildAt(rightPosition - firstPosition).getLeft() + rightOffset;
        } else if (leftPosition <= lastPosition && leftPosition >= firstPosition && rightPosition > lastPosition) {
            style = ROLE_NONE_ONE;
            left =  getChildAt(leftPosition - firstPosition).getLeft() + leftOffset;
            right = getWidth();
        } else if (leftPosition < firstPosition && rightPosition <= lastPosition && rightPosition >= firstPosition) {
            style = ROLE_TWO;
            left = 0;
            right = getChildAt(rightPosition - firstPosition).getLeft() + rightOffset;
        } else if (leftPosition < firstPosition && rightPosition > lastPosition){
            style = ROLE_THREE;
            left = 0;
            right = getWidth();
        } else {
            return;
        }

        drawCoverRect(style, status, position, left, top, right, bottom, canvas);
    }

    /**
     * In operate mode, the fill color follows each bar's status. Handles are drawn only on ends
     * that are on screen, so a style 3 bar shows none.
     */
    private void drawCoverRect(int style, int status, int position, int left, int top, int right, int bottom, Canvas canvas) {
        if (operateMode) {
            if (status == 1) {
                //  选中色
                fillPaint.setColor(selectedColor);
                canvas.drawRect(left, top, right, bottom, fillPaint);

                //  拖动条绘制
                if (showHandles) {
                    if (style == ROLE_NONE_ZERO) {
                        //  画左拖动条
                        canvas.drawBitmap(leftHandle, left, 0, handlePaint);
                        //  画右拖动条
                        canvas.drawBitmap(rightHandle, right - rightHandle.getWidth(), 0, handlePaint);
                    } else if (style == ROLE_NONE_ONE) {
                        //  画左拖动条
                        canvas.drawBitmap(leftHandle, left, 0, handlePaint);
                    } else if (style == ROLE_TWO) {
                        //  画右拖动条
                        canvas.drawBitmap(rightHandle, right - rightHandle.getWidth(), 0, handlePaint);
                    }
                }
            } else {
                //  未选中色
                fillPaint.setColor(unselectedColor);
                canvas.drawRect(left, top, right, bottom, fillPaint);
            }
        } else {
            // Outside operate mode, the selection is the bar containing a point 10 px right of the
            // marker at y 100. It is recomputed for every bar drawn, which keeps selectedIndex
            // current for setOperateMode.
            selectedIndex = fillRight(layoutParams.x + 10, 100);
            if (selectedIndex == position) {
                //  选中色
                fillPaint.setColor(selectedColor);
                canvas.drawRect(left, top, right, bottom, fillPaint);
            } else {
                //  未选中色
                fillPaint.setColor(unselectedColor);
                canvas.drawRect(left, top, right, bottom, fillPaint);
            }
        }
    }

    /**
     * Builds a solid bitmap of the given size, used for the left handle.
     */
    public Bitmap fillLeft(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#00ff00"));

        return bitmap;
    }

    /**
     * Builds a solid bitmap of the given size, used for the right handle.
     */
    public Bitmap createBlueBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#0000ff"));

        return bitmap;
    }

    /**
     * Switches mode only when a bar is selected, marking it status 1 on entry and 0 on exit; exit
     * also hides and disarms the handles. When selectedIndex is -1, for instance when no bar lies
     * at the marker, it returns false and changes nothing.
     */
    public boolean setOperateMode(boolean operate) {
        if (selectedIndex != -1) {
            operateMode = operate;
            HashMap<String, Integer> cover = covers.remove(selectedIndex);
            if (operate) {
                cover.put(KEY_STATUS, 1);
            } else {
                cover.put(KEY_STATUS, 0);
                adjusting = false;
                showHandles = false;
            }
            covers.add(selectedIndex, cover);
            postInvalidate();
            return true;
        }

        return false;
    }

    public boolean getOperateStatus() {
        return operateMode;
    }

    /**
     * 获取矫正线位置(浮点记）
     * @return
     */
    public float getPosition(){
        // Gives the marker's location as a fractional item index: the absolute index of the child
        // under it plus the fraction of that child left of the marker. Example: with first visible
        // item 4, child 1 at left 450 with width 100, and the marker at 500, the result is 5 + 0.5
        // = 5.5. It returns -1 before layout or when getChildAt finds no child under the marker.
        float percent = -1;
        if (layoutParams != null) {
            //  取矫正点的子view index
            int index = pointToPosition(layoutParams.x, 100);

            //  点子view
            View childAt = getChildAt(index);
            if (childAt != null) {
                //  子view宽度
                float childWidth = childAt.getMeasuredWidth();
                //  矫正线偏移量
                float left = childAt.getLeft();

                //  浮点记光标位置公式
                percent = (layoutParams.x - left) / childWidth + (index + getFirstVisiblePosition());
            }
        }

        return percent;
    }

    /**
     * Converts a fractional item index back to pixels in currentScroll and requests layout.
     * realIndex*w + w*(percent - realIndex) reduces to percent*w, so 5.5 with 100 px items gives
     * 550. Reaching maxScroll ends the current bar instead. The call is ignored during a handle
     * drag or when no child lies under the marker.
     */
    public void setPosition(float percent){
        if (!resizing && layoutParams != null) {
            //  取矫正点的子view index
            int index = pointToPosition(layoutParams.x, 100);
            //  点子view
            View childAt = getChildAt(index);

            if (childAt != null) {
                //  子view宽度
                float childWidth = childAt.getMeasuredWidth();

                //  矫正点子view position
                int realIndex = index + getFirstVisiblePosition();
                int lastPosition = (int)(realIndex * childWidth + childWidth * (percent - (float)realIndex));

                currentScroll = lastPosition;

                if (currentScroll >= maxScroll) {
                    endCover();
                } else {
                    requestLayout();
                }
            }
        }
    }

    /**
     * Begins recording only when a child lies under the marker. The new bar is inserted at the
     * limitPosition from the last draw and stretched on later draws; unlike resetState, no tick is
     * scheduled.
     */
    public void startCover() {
        if (layoutParams != null) {
            int pendindPosition = pointToPosition(layoutParams.x, 100);

            if (pendindPosition != AdapterView.INVALID_POSITION) {
                recording = true;
                covers.add(limitPosition, getCover());
            }
        }
    }

    /**
     * Stops recording and keeps the bar before the marker only if it is at least minWidth wide;
     * nothing is removed when limitPosition is 0. Unlike reload, it does not dispose the tick
     * handle.
     */
    public void endCover() {
        if (limitPosition > 0) {
            HashMap<String, Integer> cover = covers.remove(limitPosition - ROLE_ONE_ALT);

            //  宽度不足最小宽度的条被移除
            if (cover.get(KEY_WIDTH) >= minWidth) {
                covers.add(limitPosition - ROLE_ONE_ALT, cover);
            }
        }

        recording = false;
        postInvalidate();
    }

}
