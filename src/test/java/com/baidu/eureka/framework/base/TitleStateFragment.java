package com.baidu.eureka.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;

/**
 * Test host: a BaseAACFragment whose whole page is the title bar layout, bound to its view model.
 */
public class TitleStateFragment extends BaseAACFragment<ToolbarBinding, ToolbarViewModel> {
    int errorClicks;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.toolbarViewModel;
    }

    @Override
    public void initData() {
        viewModel.setTitleText(getArguments().getString("title"));
    }

    @Override
    protected void onErrorViewClicked() {
        errorClicks++;
    }
}
