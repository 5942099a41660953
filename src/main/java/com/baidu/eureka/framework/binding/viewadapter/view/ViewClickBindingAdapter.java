package com.baidu.eureka.framework.binding.viewadapter.view;

/**
 * The name some generated bindings use for {@link ViewBindingAdapter}.
 */
public class ViewClickBindingAdapter extends ViewBindingAdapter {
}
