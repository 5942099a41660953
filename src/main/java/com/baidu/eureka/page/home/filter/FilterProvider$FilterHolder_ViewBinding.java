/*
 * Attaches a FilterProvider.FilterHolder to its row view by looking up the filter_tv TextView and
 * storing it in mFilterTv; unbind later clears that field again.
 */
package com.baidu.eureka.page.home.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class FilterProvider$FilterHolder_ViewBinding implements Unbinder {
  private FilterProvider.FilterHolder holder;

  @UiThread
  public FilterProvider$FilterHolder_ViewBinding(FilterProvider.FilterHolder holder, View source) {
    this.holder = holder;

    // Fails at construction if the row layout has no filter_tv view or if that view is not a
    // TextView.
    holder.mFilterTv = Utils.findRequiredViewAsType(source, R.id.filter_tv, "field 'mFilterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterProvider.FilterHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mFilterTv = null;
  }
}
