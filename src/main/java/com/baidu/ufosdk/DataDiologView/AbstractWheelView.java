package com.baidu.ufosdk.DataDiologView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Abstract wheel view.
 */
abstract class AbstractWheelView extends LinearLayout implements OnWheelChangedListener, OnWheelScrollListener {

    protected Context context;

    protected int lightColor = 0xFFDDDDDD;
    protected int darkColor = 0xFF444444;
    protected int lineColor = 0xFFDDDDDD;
    protected int lineWidth = 1;

    /**
     * Constructor
     */
    public AbstractWheelView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Creates the recycler and inflates the layout
     */
    private void init(Context context) {
        // The recycler gets the current lightColor value, so later changes to the field do not
        // reach it.
        recycler = new ViewRecycler(lightColor);
        this.context = context;
        // Runs during construction, so subclass overrides of getLayoutResource must not depend on
        // subclass fields.
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
    }

    /**
     * Layout resource
     */
    protected abstract int getLayoutResource();

    /**
     * Wheel item height
     */
    protected abstract int getItemHeight();


    /**
     * Recycler passed to the wheel adapters
     */
    private ViewRecycler recycler;


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    /**
     * Set items for wheel
     *
     * @param wheel
     *            The wheel
     * @param items
     *            The items
     * @param cyclic
     *            If cyclic is set to true the end and the beginning will be connected
     */
    protected void setAdapterItems(WheelView wheel, Object[] items, boolean cyclic) {
        // Create new adapter
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(context, this.recycler);
        // Integer items are cast to Integer[], so the array itself must be an Integer[], not an
        // Object[] holding Integers.
        if (items[0] instanceof Integer) {
            adapter.setItems(convertItems(wheel, (Integer[]) items));
        } else {
            adapter.setItems(items);
        }
        // Set it to wheel

        wheel.setColors(lightColor, darkColor);
        wheel.setCyclic(cyclic);
        wheel.setViewAdapter(adapter);
        wheel.addChangingListener((OnWheelChangedListener) this);
        wheel.addScrollingListener((OnWheelScrollListener) this);
    }

    /**
     * Converts integer items to the strings shown on the wheel.
     *
     * @param wheel        wheel
     * @param ints         integer items
     * @return the strings, empty by default
     */
    protected String[] convertItems(WheelView wheel, Integer[] ints) {
        return new String[0];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Draws 5 separator lines one item height apart. Example: itemHeight 40 puts lines at y =
        // 40, 80, 120, 160, 200.
        int itemHeight = getItemHeight();
        for (int i = 0;i < 5;i++) {
            canvas.drawLine(0, itemHeight * (i + 1), getWidth(), itemHeight * (i + 1), paint);
        }
    }
}
