/*
 * Shows adapter-bound items in a ViewSwitcher with in and out animations loaded from resources,
 * and runs an auto-scroll subscription from Scheduler while the view is attached and has data.
 * setBuilder installs the SwitcherAdapter, builds the two child views the switcher alternates
 * between and registers an observer, so data changes start or cancel auto-scroll. Auto-scroll
 * starts on attach and is disposed on detach. Every touch is consumed here, and lifting a finger
 * reports the item before currentPosition as clicked.
 */
package com.baidu.eureka.common.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import io.reactivex.disposables.Disposable;
import com.baidu.eureka.common.R;
import com.baidu.eureka.common.timer.Scheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * 向上滚动自动替换的控件
 */
public class UpViewSwitcher extends ViewSwitcher {

    /**
     * getRightPosition reads this, and clicks report the position just before it.
     */
    int currentPosition;
    SwitcherAdapter switcherAdapter;
    boolean autoPlayEnabled = true;
    /**
     * Created in initAnimations, so it already exists when setBuilder registers it.
     */
    private AdapterDataObserver adapterObserver;

    private Disposable scrollDisposable;
    private OnItemClickListener itemClickListener;

    public void setOnItemClick(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public int getCurrentPosition(){
        return currentPosition;
    }
    public UpViewSwitcher(Context context) {
        this(context, null);
        initAnimations(context);
    }

    public UpViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAnimations(context);
    }

    public void setBuilder(@NonNull SwitcherAdapter adapter) {
        this.switcherAdapter = adapter;
        initChildViews();
        // registerObserver drops every earlier observer first, so the adapter notifies only this
        // view's observer.
        this.switcherAdapter.registerObserver(adapterObserver);
    }

    private void initAnimations(Context context) {
        adapterObserver = new AdapterDataObserver();

        this.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_view_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_view_out));
    }

    private void initChildViews() {
        this.removeAllViews();
        // ViewSwitcher alternates between two children, so exactly two views are created.
        for (int i = 0; i < 2; i++) {
            this.addView(switcherAdapter.createView(getContext()));
        }
    }

    boolean touching = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                if(itemClickListener != null && switcherAdapter != null){
                    itemClickListener.onItemClick(getRightPosition());
                }
                touching = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;

        }
        // Returning true consumes every event, so child views receive no touches; the click is
        // decided here on ACTION_UP alone.
        return true;
    }

    private int getRightPosition(){
        // Example with 5 items: currentPosition 0 wraps to 4, and currentPosition 3 gives 2.
        int p = currentPosition-1;
        if(p < 0){
            return switcherAdapter.getCount()-1;
        }
        return p;
    }

    public boolean isAutoScrolling(){
        // True only while a subscription exists and has not been disposed.
        return scrollDisposable != null && !scrollDisposable.isDisposed();
    }

    public void cancelAutoScroll(){
        if(scrollDisposable != null){
            scrollDisposable.dispose();
        }
    }
    public void startAutoScroll(){
        // Without an adapter or with no items, nothing is scheduled.
        if(this.switcherAdapter==null || this.switcherAdapter.getCount()<=0){
            return;
        }
        // Disposing first keeps at most one subscription alive across repeated calls.
        cancelAutoScroll();
        scrollDisposable = Scheduler.schedule(3000L,
                new BackClickListener(this),
                new FilterButtonClickListener(this),
                new LoadMoreListener(this)
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        cancelAutoScroll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        startAutoScroll();
    }

    public abstract static class SwitcherAdapter<T> {

        private List<T> data = new ArrayList<>();

        private final DataSetObservable dataObservable = new DataSetObservable();

        public void setData(List<T> data) {
            if (data != null) {
                // The passed list itself is stored, so a later clearData empties the caller's list
                // too; null is ignored and no one is notified.
                this.data = data;

                notifyDataChanged();
            }
        }

        public void registerObserver(DataSetObserver observer) {
            // Registering replaces all earlier observers, so only the latest one receives
            // notifications.
            dataObservable.unregisterAll();
            dataObservable.registerObserver(observer);
        }

        public void unregisterObserver(DataSetObserver observer) {
            dataObservable.unregisterObserver(observer);
        }

        public void notifyDataChanged() {
            dataObservable.notifyChanged();
        }

        public List<T> getData() {
            return data;
        }

        public void clearData() {
            this.data.clear(); //这里clear数组,不重定向
            notifyDataChanged();
        }

        public T getItem(int position) {
            // position must lie in the range from 0 to getCount() minus one.
            return data.get(position);
        }

        public int getCount() {
            return data.size();
        }

        public abstract View createView(Context context);

        public abstract void bindView(View view, T data);
    }


    private class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            if (switcherAdapter!=null&&switcherAdapter.getCount() > 0) {
                if (getWindowToken() == null) {
                    // 未attach时不启动,onAttachedToWindow会重新启动
                    return;
                }
                startAutoScroll();
            } else {
                //清除数据需要暂停autoScroll
                cancelAutoScroll();
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }


}
