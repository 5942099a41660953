/*
 * Resolves data binding classes for this module. Given a layout resource id and an inflated root
 * view, getDataBinder translates the id through LAYOUT_IDS into an internal constant, checks the
 * root's tag and builds a ToolbarBindingImpl. getLayoutId maps a root tag back to its layout
 * through LayoutTags, and convertBrIdToString names bindable ids through ViewIdNames using the
 * constants in DataBindingIds. collectDependencies adds the library's base-adapters mapper so that
 * its ids are resolved as well.
 */
package com.baidu.eureka.base;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_TOOLBAR = 1;

  /**
   * Keyed by R.layout id. A missing key reads as 0, which getDataBinder treats as a layout not
   * handled here.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(R.layout.layout_toolbar, LAYOUT_TOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    int localizedLayoutId = LAYOUT_IDS.get(i);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_TOOLBAR) {
        // Only the tag written for this layout is accepted; any other non-null tag throws instead
        // of producing a binding for the wrong view tree.
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int i) {
    // Returns null on every path that does not throw, but for a registered layout it still
    // requires the first view to carry a tag.
    if(view == null || view.length == 0) {
      return null;
    }
    if(LAYOUT_IDS.get(i) <= 0) {
      return null;
    }
    if(view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same as null.
    Integer tmpVal = LayoutTags.TAGS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    return ViewIdNames.NAMES.get(localizedId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutTags {
    static final HashMap<String, Integer> TAGS = new HashMap<String, Integer>(1);
    static {
      TAGS.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
    }
  }

  private static class ViewIdNames {
    static final SparseArray<String> NAMES = new SparseArray<String>(3);
    static {
      NAMES.put(DataBindingIds.ALL, "_all");
      NAMES.put(DataBindingIds.TOOLBAR_VIEW_MODEL, "toolbarViewModel");
    }
  }
}
