/*
 * Switches a container owned by the caller between a content view and empty, loading or error
 * views, leaving only the new state's view in the container after each switch. Every switch clears
 * the container and then adds the view for the new state with match-parent params. Unlike an
 * overlay, the content view is therefore detached while another state is shown. Any show call
 * first inflates all missing default state views at once, wiring their buttons only if a listener
 * is already set. setContentView and setContentLayout switch to NORMAL immediately.
 */
package com.baidu.eureka.base.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;

/**
 * 功能描述 <pre>
 * 1.默认提供三种状态界面: 空界面、异常界面、加载界面.
 * 2.三种状态界面均可由用户自定义,也提供了默认样式界面.
 * 3.三种状态界面均可显示操作交互界面.
 * </pre>
 */
public class BaseLayoutManager {

    /**
     * Shared by every view this manager adds. Views inflated with a null parent have no params of
     * their own.
     */
    private ViewGroup.LayoutParams layoutParams;
    private ViewGroup container;
    private LayoutInflater inflater;

    private View contentView;
    private View emptyView;
    private View loadingView;
    private View errorView;

    /**
     * Created lazily by setTaggedView and stays null until the first tag is stored.
     */
    private SparseArray<View> taggedViews;

    /**
     * Starts as NORMAL even though no content view is set yet, so getCurrentView returns null at
     * first.
     */
    private ViewType state = ViewType.NORMAL;

    /**
     * Read only when ensureStateViews inflates a default view, so it must be set before the first
     * show call for the default buttons to be wired.
     */
    StateClickListener listener;

    /**
     * 传入根布局进行初始化
     *
     * @param container 根布局
     */
    public BaseLayoutManager(Activity activity, ViewGroup container) {
        // The container is not changed here. It keeps whatever children it already has until
        // applyState runs with a different state or view, or with an empty container.
        this.container = container;
        inflater = LayoutInflater.from(activity);
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Inflates every missing default, not just the one being shown, so the first show of any state
     * creates all three, including showState(NORMAL).
     */
    private void ensureStateViews() {
        if (emptyView == null) {
            emptyView = inflater.inflate(R.layout.layout_common_empty, null);
            if(listener != null) {
                // Assumes the default layout contains btn_refresh. A null result would throw here.
                emptyView.findViewById(R.id.btn_refresh).setOnClickListener(new EmptyButtonClickListener(this));
            }
        }
        if (loadingView == null) {
            loadingView = inflater.inflate(R.layout.layout_common_loading, null);
        }
        if (errorView == null) {
            errorView = inflater.inflate(R.layout.layout_common_error, null);
            if(listener != null) {
                errorView.findViewById(R.id.btn_reload).setOnClickListener(new ErrorButtonClickListener(this));
            }
        }
    }

    /**
     * 设置自定义空界面布局
     *
     * @param view 自定义布局
     */
    public void setEmptyView(View view) {
        // view must be non-null, because findViewById is called on it directly. The refresh button
        // is wired regardless of the listener.
        emptyView = view;
        View btn = emptyView.findViewById(R.id.btn_refresh);
        if (btn != null) {
            btn.setOnClickListener(new LayoutEmptyClickListener(this));
        }
    }

    /**
     * @return null，如果不需要显示异常，使用自动提供的默认样式界面
     */
    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Only stores the view. A later showLoading picks it up even while LOADING is shown, because
     * applyState sees that the shown child differs from the stored view.
     */
    public void setLoadingView(View view) {
        loadingView = view;
    }

    /**
     * @return null，如果不需要显示异常，使用自动提供的默认样式界面
     */
    public View getLoadingView() {
        return loadingView;
    }

    public StateClickListener getListener() {
        return listener;
    }

    /**
     * @return 根布局
     */
    public View getContainer() {
        return container;
    }

    /**
     * @return 返回当前界面
     */
    public ViewType getState() {
        return state;
    }

    /**
     * 显示空界面
     */
    public void showEmpty() {
        // After ensureStateViews all three state views are non-null, so applyState never adds null
        // here.
        ensureStateViews();
        applyState(ViewType.EMPTY);
    }

    /**
     * 显示异常界面
     */
    public void showError() {
        ensureStateViews();
        applyState(ViewType.ERROR);
    }

    /**
     * 显示加载界面
     */
    public void showLoading() {
        ensureStateViews();
        applyState(ViewType.LOADING);
    }

    /**
     * 显示正常界面
     */
    public void showContent() {
        // When applyState goes ahead, contentView must already be set, since a null child is
        // rejected by ViewGroup.addView. This happens, for example, when leaving EMPTY before any
        // content view exists.
        applyState(ViewType.NORMAL);
    }

    /**
     * 获取自身设置的content界面
     *
     * @return 获取自身设置的content界面
     */
    public View getContentView() {
        // Null until setContentView or setContentLayout is called.
        return contentView;
    }

    /**
     * 设置自定义空界面布局
     *
     * @param imgId 自定义空界面布局
     */
    public void setEmptyLayout(@LayoutRes int imgId) {
        // Inflated with no parent and passed through setEmptyView, so btn_refresh is wired if the
        // layout has one.
        setEmptyView(inflater.inflate(imgId, null));
    }

    /**
     * @return null，如果不需要显示异常，使用自动提供的默认样式界面
     */
    public View getErrorView() {
        return errorView;
    }

    /**
     * 设置异常界面布局
     *
     * @param imgId 当前界面布局ID
     */
    public void setErrorLayout(@LayoutRes int imgId) {
        // Unlike setErrorLayoutWithClick, this wires no button.
        errorView = inflater.inflate(imgId, null);
    }

    public void setLoadingLayout(@LayoutRes int layoutId) {
        loadingView = inflater.inflate(layoutId, null);
    }

    /**
     * 设置自定义内容布局
     *
     * @param imgId 内容布局
     */
    public void setContentLayout(@LayoutRes int imgId) {
        contentView = inflater.inflate(imgId, null);
        // If the state is already NORMAL, the container's children, including children it held
        // before this manager, are replaced by the new content view.
        applyState(ViewType.NORMAL);
    }

    /**
     * 设置带有按钮交互的空界面
     *
     * @param imgId    自定义布局
     * @param btnTxtId 按钮ID
     */
    public void setEmptyLayoutWithClick(@LayoutRes int imgId, @IdRes int btnTxtId) {
        // The button looked up is btnTxtId, not btn_refresh.
        setEmptyViewWithClick(inflater.inflate(imgId, null), btnTxtId);
    }

    /**
     * 设置待点击交互的空界面
     *
     * @param view     自定义布局
     * @param btnTxtId 按钮ID
     */
    public void setEmptyViewWithClick(View view, @IdRes int btnTxtId) {
        emptyView = view;
        // A null view is stored as is. The next show call then inflates the default empty view.
        if (emptyView != null) {
            View btn = emptyView.findViewById(btnTxtId);
            if (btn != null) {
                btn.setClickable(true);
                btn.setOnClickListener(new EmptyClickListener(this));
            }
        }
    }

    /**
     * 设置带有按钮交互的异常界面
     *
     * @param imgId    自定义布局
     * @param btnTxtId 按钮ID
     */
    public void setErrorLayoutWithClick(@LayoutRes int imgId, @IdRes int btnTxtId) {
        setErrorViewWithClick(inflater.inflate(imgId, null), btnTxtId);
    }

    /**
     * 设置自定义异常界面布局
     *
     * @param view 自定义布局
     */
    public void setErrorView(View view) {
        errorView = view;
    }

    /**
     * 设置异常界面布局
     *
     * @param view     自定义异常界面布局
     * @param btnTxtId 按钮ID
     */
    public void setErrorViewWithClick(View view, @IdRes int btnTxtId) {
        // A null view is stored as is. The next show call then inflates the default error view.
        errorView = view;
        if (errorView != null) {
            View btn = errorView.findViewById(btnTxtId);
            if (btn != null) {
                btn.setClickable(true);
                btn.setOnClickListener(new ErrorClickListener(this));
            }
        }
    }

    /**
     * 设置空界面提示图，提示语句，及按钮文案
     *
     * @param imgId    背景图片资源
     * @param titleId  提示语资源
     * @param btnTxtId 按钮文案资源
     */
    public void setEmptyInfo(@DrawableRes int imgId, @StringRes int titleId, @StringRes int btnTxtId) {
        // A missing empty view is filled from the default layout through setEmptyLayout, so its
        // refresh button is wired before its text is set.
        if (emptyView == null) {
            setEmptyLayout(R.layout.layout_common_empty);
        }
        ImageView image = (ImageView) emptyView.findViewById(R.id.image_view);
        // A zero or negative id keeps the layout's own image. The same rule applies to titleId and
        // btnTxtId.
        if (image != null) {
            if (imgId > 0) {
                Drawable img = image.getResources().getDrawable(imgId);
                image.setImageDrawable(img);
            }
        }

        TextView textContent = (TextView) emptyView.findViewById(R.id.text_empty_content);
        if (textContent != null && titleId > 0) {
            textContent.setText(titleId);
        }

        Button refreshButton = (Button) emptyView.findViewById(R.id.btn_refresh);
        if (refreshButton != null && btnTxtId > 0) {
            refreshButton.setText(btnTxtId);
        }
    }

    /**
     * Returns null both when no tag was ever stored and when this particular tag is absent.
     */
    public View getTaggedView(int tag) {
        if (taggedViews != null) {
            return taggedViews.get(tag);
        } else {
            return null;
        }
    }

    private void applyState(ViewType state) {
        // Showing the current state again is a no-op while the container already shows that
        // state's view, or that view is not set. Otherwise it proceeds.
        if (container == null || (state == this.state && container.getChildCount() > 0
                && (getCurrentView() == null || container.getChildAt(0) == getCurrentView()))) {
            return;
        }
        // Clearing first detaches the previous state's view and any views the container held
        // before. It also lets a view that is already this container's child be added again
        // without failing the parent check. Example: with the state EMPTY, showContent removes
        // emptyView and adds contentView.
        container.removeAllViews();
        this.state = state;
        switch (state) {
            case EMPTY:
                this.container.addView(emptyView, layoutParams);
                break;
            case NORMAL:
                this.container.addView(this.contentView, layoutParams);
                break;
            case LOADING:
                this.container.addView(loadingView, layoutParams);
                break;
            case ERROR:
                this.container.addView(errorView, layoutParams);
                break;
            default:
                break;
        }
    }

    /**
     * Storing a tag that is already present replaces the earlier view.
     */
    public void setTaggedView(int tag, View view) {
        if (taggedViews == null) {
            taggedViews = new SparseArray<>();
        }
        taggedViews.put(tag, view);
    }

    /**
     * 获取当前的状态对应的界面
     */
    public View getCurrentView() {
        // Maps the stored state to its field without inflating anything, so the result can be
        // null. applyState compares it with the container's first child to decide whether a
        // repeated state needs redrawing.
        View currentView = null;
        switch (state) {
            case EMPTY:
                currentView = emptyView;
                break;
            case NORMAL:
                currentView = this.contentView;
                break;
            case LOADING:
                currentView = this.loadingView;
                break;
            case ERROR:
                currentView = this.errorView;
                break;
            default:
                break;
        }
        return currentView;
    }

    /**
     * 设置自定义的内容界面布局
     * @param contentView 自定义的内容界面布局
     */
    public void setContentView(@NonNull View contentView) {
        // If NORMAL is already showing this same view, nothing changes. Otherwise the container is
        // cleared and this view is added.
        this.contentView = contentView;
        applyState(ViewType.NORMAL);
    }

    /**
     * Default views that are already inflated are not rewired. Only defaults inflated after this
     * call get button listeners.
     */
    public void setListener(StateClickListener stateClickListener) {
        this.listener = stateClickListener;
    }

    public interface StateClickListener {
        void onErrorClick(View target);
        void onEmptyClick(View target);
    }

    /**
     * Inflates all missing defaults even for NORMAL, then switches to the given state.
     */
    public void showState(ViewType key) {
        ensureStateViews();
        applyState(key);
    }

    public enum ViewType {
        NORMAL,
        EMPTY,
        LOADING,
        ERROR;

        /**
         * Scans the constants by position. For example, 3 gives ERROR, while any value outside 0
         * to 3 gives NORMAL instead of throwing.
         */
        public static ViewType valueOf(int ordinal) {
            for (ViewType type : values()) {
                if(type.ordinal() == ordinal) {
                    return type;
                }
            }
            return NORMAL;
        }
    }

}
