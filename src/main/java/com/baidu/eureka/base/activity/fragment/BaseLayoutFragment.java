/*
 * Builds the fragment view as a vertical LinearLayout with an optional title bar on top. Below it
 * sits a container run by BaseLayoutManager, which swaps the subclass content with loading, error
 * and empty states. The fragment registers itself as the manager's listener, so clicks on empty or
 * error views come back through onEmptyClick and onErrorClick to onEmptyViewClicked and
 * onErrorViewClicked. Content is set and ButterKnife binds only when getLayoutId is above 0;
 * onDestroyView unbinds and calls releaseViews. The state wrappers do nothing until onCreateView
 * has created the manager.
 */
package com.baidu.eureka.base.activity.fragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.BaseLayoutManager;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public abstract class BaseLayoutFragment extends BaseFragment implements BaseLayoutManager.StateClickListener {

    /**
     * Created in onCreateView; the wrappers below check for null, so calls made earlier are
     * dropped.
     */
    protected BaseLayoutManager layoutManager;
    /**
     * Kept even when no title bar exists; initTitleBar applies it once the bar is built.
     */
    protected String title;
    /**
     * Root view returned by onCreateView; the title bar, when present, is its first child.
     */
    protected LinearLayout contentLayout;
    /**
     * titleBar, leftButton and titleText stay null when hasTitleBar returns false.
     */
    private RelativeLayout titleBar;
    private View leftButton;
    private TextView titleText;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onCreateView");
        // The root must exist before initTitleBar, which inflates the bar into it, so that the bar
        // sits above the content.
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        initTitleBar();

        LinearLayout content = new LinearLayout(getActivity());
        // MATCH_PARENT lets the state container fill the space left under the bar.
        contentLayout.addView(content,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        layoutManager = new BaseLayoutManager(getActivity(),content);
        // Registers this fragment as the StateClickListener whose onEmptyClick and onErrorClick
        // handle state clicks.
        layoutManager.setListener(this);

        // A layout id of 0 or less skips content, binding and inflateContent, leaving unbinder
        // null.
        if(getLayoutId() > 0){
            layoutManager.setContentLayout(getLayoutId());
            // Binding runs after setContentLayout so it can reach what that call placed under
            // contentLayout. Because it binds from the root, it covers the title bar too.
            unbinder = ButterKnife.bind(this,contentLayout);

            // Runs after binding, so bound fields are already set when subclasses use them.
            inflateContent(inflater, container, savedInstanceState);
        }

        View retView = contentLayout;
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onCreateView");
        return retView;
    }

    @Override
    public void onDestroyView() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroyView");
        super.onDestroyView();
        // 没有内容布局时不会绑定
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Subclasses drop their view references here, after the bindings are cleared.
        releaseViews();
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroyView");
    }

    /**
     * @param enabled 全屏状态
     */
    protected void setFullScreen(boolean enabled) {
        // Does nothing while the fragment is detached or has no window.
        if (getActivity() != null && getActivity().getWindow() != null) {
            if (enabled) {
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                // OR sets only the fullscreen bit and keeps the other flags; setAttributes applies
                // the change.
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getActivity().getWindow().setAttributes(attrs);
            } else {
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                // AND with the inverted mask clears only the fullscreen bit.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().setAttributes(attrs);
            }
        }
    }

    /**
     * @return 内容布局 id，大于 0 时才会填充内容
     */
    protected abstract int getLayoutId();

    protected abstract void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Returns null before onCreateView.
     */
    public BaseLayoutManager.ViewType getViewType() {
        if (layoutManager != null) {
            return layoutManager.getState();
        }
        return null;
    }

    protected RelativeLayout getTitleBar() {
        return titleBar;
    }

    public String getTitle() {
        return title;
    }

    protected void setTitle(@StringRes int resId) {
        // getString needs the fragment to be attached.
        title = getString(resId);
        // With no title bar, only the field is stored; initTitleBar applies it to the bar later.
        if (titleBar != null) {
            titleText.setText(title);
        }
    }

    protected void setTitle(String title) {
        this.title = title;
        if (titleBar != null) {
            titleText.setText(this.title);
        }
    }

    /**
     * leftButton is null without a title bar or when the bar lacks btn_left, and then this does
     * nothing.
     */
    protected void hideLeftButton() {
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
    }

    protected void showLeftButton() {
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    protected boolean hasTitleBar() {
        return true;
    }

    protected void onLeftButtonClick(View v) {

    }

    protected void initTitleBar() {
        // Without a title bar, titleText stays null and setTitle only stores the text.
        if (!hasTitleBar()) {
            return;
        }
        // inflate with a root attaches the bar to contentLayout and returns contentLayout, so the
        // bar is taken as its last child. The root of the bar layout must be a RelativeLayout, or
        // the cast fails.
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_base_title_bar, contentLayout);
        titleBar = (RelativeLayout) contentLayout.getChildAt(contentLayout.getChildCount() - 1);

        titleText = (TextView) titleBar.findViewById(R.id.text_base_bar_title);
        // A bar without text_base_bar_title fails here at build time rather than later in
        // setTitle.
        if (titleText == null) {
            throw new RuntimeException("title bar must has title or id must equals text_title");
        }
        // Applies a title that was set before the bar existed.
        if (title != null) {
            titleText.setText(title);
        }

        leftButton = titleBar.findViewById(R.id.btn_left);
        if (leftButton != null) {
            // Clicks go to onLeftButtonClick, which does nothing unless a subclass overrides it.
            leftButton.setOnClickListener(this::onLeftButtonClick);
        }
    }

    protected abstract void releaseViews();

    @Override
    protected String getFragmentTitle() {
        // Falls back to the class name when the title is null or empty; for example, "" gives the
        // fully qualified name of the runtime class.
        String title = getTitle();
        return TextUtils.isEmpty(title) ? getClass().getName() : title;
    }

    protected void showLoadingView() {
        if (layoutManager != null) {
            layoutManager.showLoading();
        }
    }

    /**
     * 设置加载中布局
     *
     * @param layoutId 布局 id
     */
    protected void setLoadingLayout(@LayoutRes int layoutId) {
        if (layoutManager != null) {
            layoutManager.setLoadingLayout(layoutId);
        }
    }

    /**
     * 设置错误状态布局
     *
     * @param layoutId 布局 id
     */
    protected void setErrorLayout(@LayoutRes int layoutId) {
        if (layoutManager != null) {
            layoutManager.setErrorLayout(layoutId);
        }
    }

    public void showErrorView() {
        if (layoutManager != null) {
            layoutManager.showError();
        }
    }

    /**
     * 空状态点击
     */
    protected void onEmptyViewClicked() {
    }

    /**
     * 错误状态点击
     */
    protected void onErrorViewClicked() {
    }

    /**
     * 设置空状态布局
     *
     * @param layoutId 空状态布局id
     */
    protected void setEmptyLayout(@LayoutRes int layoutId) {
        if (layoutManager != null) {
            layoutManager.setEmptyLayout(layoutId);
        }
    }

    public void showEmptyView() {
        if (layoutManager != null) {
            layoutManager.showEmpty();
        }
    }

    public void showContentView() {
        if (layoutManager != null) {
            layoutManager.showContent();
        }
    }

    /**
     * 设置特定状态下布局
     *
     * @param type 状态类型
     */
    protected void setViewType(BaseLayoutManager.ViewType type) {
        // Passes the state to the manager's showState.
        if (layoutManager != null) {
            layoutManager.showState(type);
        }
    }

    @Override
    public void onEmptyClick(View v) {
        // The clicked view is not passed on to onEmptyViewClicked.
        onEmptyViewClicked();
    }

    @Override
    public void onErrorClick(View v) {
        onErrorViewClicked();
    }

    protected void bindViewId(View view, @IdRes int viewId) {
        if (layoutManager != null) {
            // Hands the view and id to the manager's setErrorViewWithClick.
            layoutManager.setErrorViewWithClick(view, viewId);
        }
    }

    /**
     * 设置view
     *
     * @param id   view 对应的 id
     * @param view 需要添加的view
     */
    protected void setViewAt(int id, View view) {
        if (layoutManager != null) {
            // Hands the view to setTaggedView under the given id.
            layoutManager.setTaggedView(id, view);
        }
    }

    /**
     * 设置自定义布局
     *
     * @param layoutId  布局id
     * @param elementId 可点击控件的id
     */
    protected void setErrorLayoutWithClick(@LayoutRes int layoutId, @IdRes int elementId) {
        if (layoutManager != null) {
            layoutManager.setErrorLayoutWithClick(layoutId, elementId);
        }
    }

    /**
     * 设置加载中的view
     *
     * @param v 需要显示的view
     */
    protected void setLoadingView(View v) {
        if (layoutManager != null) {
            layoutManager.setLoadingView(v);
        }
    }

    /**
     * 设置错误view
     *
     * @param v 需要显示的view
     */
    protected void setErrorView(View v) {
        if (layoutManager != null) {
            layoutManager.setErrorView(v);
        }
    }

    /**
     * 设置空view
     *
     * @param v 需要显示的view
     */
    protected void setEmptyView(View v) {
        if (layoutManager != null) {
            layoutManager.setEmptyView(v);
        }
    }

    /**
     * 设置空状态提示内容
     *
     * @param resId 内容图标
     * @param title 标题内容
     * @param msg   提示文字
     */
    protected void setEmptyViewContent(@DrawableRes int resId, @StringRes int title, @StringRes int msg) {
        if (layoutManager != null) {
            // Hands the icon, title and message resources to setEmptyInfo.
            layoutManager.setEmptyInfo(resId, title, msg);
        }
    }
}
