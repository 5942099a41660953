package com.baidu.eureka.page.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.base.activity.fragment.BaseLayoutFragment;

/**
 * Page fragment with the title bar and state views of {@link BaseLayoutFragment}. Its views are
 * set up in initViews; onLazyInit runs once, when the page is first shown if isLazyLoad returns
 * true, otherwise as soon as its views exist.
 */
public abstract class BaseFragment2 extends BaseLayoutFragment {

    private boolean lazyInitDone;

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isLazyLoad()) {
            runLazyInit();
        }
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        if (isLazyLoad()) {
            runLazyInit();
        }
    }

    private void runLazyInit() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInit();
        }
    }

    @Override
    protected RxRequestHelper createPresenter() {
        return createHelper();
    }

    @Override
    protected boolean hasTitleBar() {
        return shouldShowToolbar();
    }

    @Override
    protected void releaseViews() {
        releaseResources();
    }

    @Override
    public void onDestroy() {
        unregisterBus();
        super.onDestroy();
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected boolean isLazyLoad() {
        return true;
    }

    protected void onLazyInit() {
    }

    protected RxRequestHelper createHelper() {
        return null;
    }

    /**
     * The pages set no title, so the base title bar is off unless a page asks for it.
     */
    protected boolean shouldShowToolbar() {
        return false;
    }

    protected void releaseResources() {
    }

    protected void unregisterBus() {
    }
}
