package com.baidu.eureka.page.common.base;

import android.databinding.ViewDataBinding;

import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.framework.base.BaseViewModel;

/**
 * The {@link BaseAACFragment} the publish, record and profile pages extend.
 */
public abstract class BaseAACKsFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseAACFragment<V, VM> {
}
