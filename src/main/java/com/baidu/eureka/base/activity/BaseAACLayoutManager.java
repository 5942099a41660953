/*
 * Wraps a given content view in a new FrameLayout and shows empty, loading or error views on top
 * of it, driven by one current state. The content view stays the container's first child for the
 * manager's whole life. Entering a non-NORMAL state adds that state's view above it with
 * match-parent params, and leaving that state removes it again, so NORMAL simply means no overlay
 * is shown. Each state view is either supplied by the caller or inflated from a default layout the
 * first time that state is shown. Default buttons get click wiring only if a listener is already
 * set at that moment.
 */
package com.baidu.eureka.base.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
public class BaseAACLayoutManager {

    /**
     * Match-parent params shared by every child added to the container. Views inflated with a null
     * parent carry no params of their own, so these decide their size.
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
     * Starts as NORMAL, which matches a container that holds only the content view after
     * construction.
     */
    private ViewType state = ViewType.NORMAL;

    /**
     * ensureStateView reads this only when it inflates a default view, so it must be set before
     * the first showEmpty or showError for the default buttons to be wired.
     */
    StateClickListener listener;

    /**
     * 传入根布局进行初始化
     *
     * @param contentView 根布局
     */
    public BaseAACLayoutManager(Activity activity, View contentView) {
        // The caller's content view becomes the only child of this new wrapper. getContainer
        // returns the wrapper, and the wrapper is what has to be placed in the layout.
        this.container = new FrameLayout(contentView.getContext());
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.contentView = contentView;
        inflater = LayoutInflater.from(activity);
        container.addView(this.contentView, layoutParams);
        // This returns at once: the state is already NORMAL and the container has one child, so
        // nothing is added.
        applyState(ViewType.NORMAL);
    }

    /**
     * 设置自定义空界面布局
     *
     * @param imgId 空界面布局ID
     */
    public void setEmptyLayout(@LayoutRes int imgId) {
        // The layout is inflated with no parent and then passed through setEmptyView, so its
        // btn_refresh button, if it has one, gets a click listener.
        setEmptyView(inflater.inflate(imgId, null));
    }

    /**
     * @return null，如果不需要显示异常，使用自动提供的默认样式界面
     */
    public View getLoadingView() {
        return loadingView;
    }

    /**
     * Only stores the view. Nothing is added to the container until showLoading or
     * showState(LOADING) runs.
     */
    public void setLoadingLayout(@LayoutRes int layoutId) {
        loadingView = inflater.inflate(layoutId, null);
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
        return this.state;
    }

    /**
     * 显示空界面
     */
    public void showEmpty() {
        // Inflates the default empty view if none is set, then overlays it. Calling this again
        // while the state is EMPTY does nothing, because the container is already non-empty.
        ensureStateView(ViewType.EMPTY);
        applyState(ViewType.EMPTY);
    }

    /**
     * 显示异常界面
     */
    public void showError() {
        ensureStateView(ViewType.ERROR);
        applyState(ViewType.ERROR);
    }

    /**
     * 显示加载界面
     */
    public void showLoading() {
        ensureStateView(ViewType.LOADING);
        applyState(ViewType.LOADING);
    }

    /**
     * 显示正常界面
     */
    public void showContent() {
        // NORMAL needs no view of its own: applyState only removes the current overlay, which
        // leaves the content view visible.
        applyState(ViewType.NORMAL);
    }

    /**
     * @return null，如果不需要显示异常，使用自动提供的默认样式界面
     */
    public View getEmptyView() {
        return emptyView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public StateClickListener getListener() {
        return listener;
    }

    /**
     * 设置自定义空界面布局
     *
     * @param view 自定义布局
     */
    public void setEmptyView(View view) {
        // view must be non-null, because findViewById is called on it directly. The refresh button
        // is wired whether or not a listener is set.
        emptyView = view;
        View btn = emptyView.findViewById(R.id.btn_refresh);
        if (btn != null) {
            btn.setOnClickListener(new AacEmptyClickListener(this));
        }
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
        errorView = inflater.inflate(imgId, null);
    }

    /**
     * 根据加载界面的类型，加载子布局，如果用户自己没有设置加载界面子布局，使用默认
     *
     * @param state 加载界面的类型
     */
    private void ensureStateView(ViewType state) {
        // Only the view for the requested state is inflated. The others stay null until their own
        // state is first shown.
        if (state == ViewType.EMPTY && emptyView == null) {
            emptyView = inflater.inflate(R.layout.layout_common_empty, null);
            if(listener != null) {
                // The default layout is expected to contain btn_refresh. If findViewById returned
                // null here, the call would throw.
                emptyView.findViewById(R.id.btn_refresh).setOnClickListener(new AacEmptyTapListener(this));
            }
        }
        if (state == ViewType.LOADING && loadingView == null) {
            loadingView = inflater.inflate(R.layout.layout_common_loading, null);
        }
        if (state == ViewType.ERROR && errorView == null) {
            errorView = inflater.inflate(R.layout.layout_common_error, null);
            if(listener != null) {
                errorView.findViewById(R.id.btn_reload).setOnClickListener(new AacErrorTapListener(this));
            }
        }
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
     * Inflates the layout, then wires the button with id btnTxtId through setErrorViewWithClick.
     */
    public void setErrorLayoutWithClick(@LayoutRes int imgId, @IdRes int btnTxtId) {
        setErrorViewWithClick(inflater.inflate(imgId, null), btnTxtId);
    }

    public void setEmptyLayoutWithClick(@LayoutRes int imgId, @IdRes int btnTxtId) {
        setEmptyViewWithClick(inflater.inflate(imgId, null), btnTxtId);
    }

    /**
     * 设置带有按钮交互的异常界面
     *
     * @param view     自定义布局
     * @param btnTxtId 按钮ID
     */
    public void setErrorViewWithClick(View view, @IdRes int btnTxtId) {
        errorView = view;
        // A null view is accepted and stored. The next showError then inflates the default error
        // view in its place.
        if (errorView != null) {
            View btn = errorView.findViewById(btnTxtId);
            if (btn != null) {
                btn.setClickable(true);
                btn.setOnClickListener(new AacErrorClickListener(this));
            }
        }
    }

    /**
     * 设置带有按钮交互的空界面
     *
     * @param view     自定义布局
     * @param btnTxtId 按钮ID
     */
    public void setEmptyViewWithClick(View view, @IdRes int btnTxtId) {
        emptyView = view;
        if (emptyView != null) {
            View btn = emptyView.findViewById(btnTxtId);
            if (btn != null) {
                btn.setClickable(true);
                btn.setOnClickListener(new AacEmptyViewClickListener(this));
            }
        }
    }

    /**
     * 控制切换界面的切换
     *
     * @param state 加载界面状态类型
     */
    private void applyState(ViewType state) {
        // Example: the container holds the content view plus emptyView, the state is EMPTY, and
        // showEmpty is called again. The state matches and there are two children, so this
        // returns. The child count does not check which view is actually shown.
        if (container == null || (state == this.state && container.getChildCount() > 0)) {
            return;
        }
        // Only the old state's overlay is removed. The content view is never added or removed for
        // NORMAL, so it stays underneath.
        if (state != this.state) {
            switch (this.state) {
                case EMPTY:
                    this.container.removeView(emptyView);
                    break;
                case LOADING:
                    this.container.removeView(loadingView);
                    break;
                case ERROR:
                    this.container.removeView(errorView);
                    break;
                default:
                    break;
            }
        }
        // The new state is stored before its view is added. NORMAL falls through to the default
        // branch and adds nothing.
        this.state = state;
        switch (state) {
            case EMPTY:
                this.container.addView(emptyView, layoutParams);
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
     * 设置空界面提示图，提示语句，及按钮文案
     *
     * @param imgId    背景图片资源
     * @param titleId  提示语资源
     * @param btnTxtId 按钮文案资源
     */
    public void setEmptyInfo(@DrawableRes int imgId, @StringRes int titleId, @StringRes int btnTxtId) {
        // A missing empty view is filled from the default layout through setEmptyLayout, so the
        // refresh button gets its listener before its text is set.
        if (emptyView == null) {
            setEmptyLayout(R.layout.layout_common_empty);
        }
        ImageView image = (ImageView) emptyView.findViewById(R.id.image_view);
        // A zero or negative id means the layout's current image is kept. The same rule applies to
        // titleId and btnTxtId below.
        if (image != null && imgId > 0) {
            Drawable img = image.getResources().getDrawable(imgId);
            image.setImageDrawable(img);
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
     * Storing a tag that is already present replaces the earlier view.
     */
    public void setTaggedView(int tag, View view) {
        if (taggedViews == null) {
            taggedViews = new SparseArray<>();
        }
        taggedViews.put(tag, view);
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

    public void setListener(StateClickListener stateClickListener) {
        this.listener = stateClickListener;
    }

    public interface StateClickListener {

        void onErrorClick(View target);

        void onEmptyClick(View target);
    }

    /**
     * For NORMAL, ensureStateView inflates nothing and applyState only removes the overlay.
     */
    public void showState(ViewType key) {
        ensureStateView(key);
        applyState(key);
    }

    public enum ViewType {
        NORMAL,
        EMPTY,
        LOADING,
        ERROR;

        /**
         * Scans the constants by position. For example, 2 gives LOADING, while -1 or 4 fall back
         * to NORMAL instead of throwing. This overloads the built-in String valueOf rather than
         * replacing it.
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
