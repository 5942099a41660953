/*
 * Binds MyVideoDetailActivity's list, title, edit and delete buttons, and bottom bar to its
 * fields. It attaches listeners that call onEditClick, onDeleteClick and onBackClick; the back
 * button gets no field, only a listener. The three clickable views are kept so unbind can detach
 * their listeners after it clears the fields.
 */
package com.baidu.eureka.activity.user.video;

import android.support.annotation.an;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class MyVideoDetailActivity_ViewBinding implements Unbinder {
  private MyVideoDetailActivity target;

  private View editView;
  private View deleteView;
  private View backView;

  @an
  public MyVideoDetailActivity_ViewBinding(MyVideoDetailActivity target) {
    // Searching from the decor view means the layout must already be set when this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @an
  public MyVideoDetailActivity_ViewBinding(final MyVideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_base_bar_title, "field 'mTitle'", TextView.class);
    // Edit and delete are bound both as fields, since updateBottomBar changes their text and
    // enabled state, and as click targets.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onEditClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new EditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onDeleteClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @android.support.annotation.i
  public void unbind() {
    MyVideoDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mBtnEdit = null;
    target.mBtnDelete = null;
    target.mBottomLayout = null;

    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
