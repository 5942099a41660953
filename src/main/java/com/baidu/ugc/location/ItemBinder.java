/*
 * Row binder contract: give a layout, cache its views, then fill them with each item.
 */
package com.baidu.ugc.location;

import android.view.View;

public abstract class ItemBinder<T> {

	abstract public int getLayoutId();

	abstract public void bindViews(View root);

	abstract public void bindItem(T item);
}
