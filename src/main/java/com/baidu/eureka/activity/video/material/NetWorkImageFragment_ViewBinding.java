/*
 * Connects a network image search fragment to its inflated layout. The constructor looks up the
 * recycler view, the search field and the delete button by id and stores them in the fragment. It
 * then attaches debounced click listeners that send taps on the search field, the delete button
 * and the search icon to editTextClick, clearText and search. The three clicked views are kept in
 * fields so that unbind can detach their listeners later. unbind clears target first, so a second
 * call throws IllegalStateException.
 */
package com.baidu.eureka.activity.video.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class NetWorkImageFragment_ViewBinding implements Unbinder {
  private NetWorkImageFragment target;

  /**
   * Kept only so unbind can clear the search icon's click listener; the icon has no matching field
   * in the fragment.
   */
  private View viewImageSearch;

  private View viewEditSearch;

  private View viewBtnDelete;

  @UiThread
  public NetWorkImageFragment_ViewBinding(final NetWorkImageFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    // One lookup serves both the field and the click handler; the description names both, so a
    // missing view reports every binding that needed it.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mSearchText' and method 'editTextClick'");
    target.mSearchText = Utils.castView(view, R.id.edit_search, "field 'mSearchText'", EditText.class);
    // Saved before the listener is set, because unbind reads this field to remove that same
    // listener.
    viewEditSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'clearText'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", ImageButton.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_search, "method 'search'");
    viewImageSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkImageFragment target = this.target;
    // Rejects a repeated unbind: target is nulled just below, so any later call fails here instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchText = null;
    target.mBtnDelete = null;

    viewEditSearch.setOnClickListener(null);
    viewEditSearch = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewImageSearch.setOnClickListener(null);
    viewImageSearch = null;
  }
}
