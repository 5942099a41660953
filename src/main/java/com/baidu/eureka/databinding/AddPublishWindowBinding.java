/*
 * Gives typed access to the views of layout_add_publish_winidow and holds a bindable
 * PublishMenuController for a subclass to bind. The eight view fields are fixed once the
 * constructor runs. Subclasses supply setModel. Callers get instances from the static inflate and
 * bind factories, which all pass through ViewDataBinding with the same layout resource. The
 * overloads without a component fill in DataBindingUtil's default and forward to the ones that
 * take one.
 */
package com.baidu.eureka.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.page.publish.PublishMenuController;

public abstract class AddPublishWindowBinding extends ViewDataBinding {
  @NonNull
  public final View addPushBg;

  @NonNull
  public final ImageView addPushIcon;

  @NonNull
  public final LinearLayout addPushItemFirst;

  @NonNull
  public final LinearLayout addPushItemBottom;

  @NonNull
  public final LinearLayout addPushItemThird;

  @NonNull
  public final LinearLayout addPushItemFourth;

  @NonNull
  public final LinearLayout addPushItemFifth;

  @NonNull
  public final LinearLayout addPushItemSixth;

  /**
   * Written by a subclass's setModel and returned unchanged by getModel; it stays null until a
   * model is supplied.
   */
  @Bindable
  protected PublishMenuController mModel;

  /**
   * Stores views the subclass has already located. The super call receives the component, the root
   * and the number of observable local fields the subclass tracks.
   */
  protected AddPublishWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addPushBg, ImageView addPushIcon, LinearLayout addPushItemFirst,
      LinearLayout addPushItemBottom, LinearLayout addPushItemThird,
      LinearLayout addPushItemFourth, LinearLayout addPushItemFifth, LinearLayout addPushItemSixth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPushBg = addPushBg;
    this.addPushIcon = addPushIcon;
    this.addPushItemFirst = addPushItemFirst;
    this.addPushItemBottom = addPushItemBottom;
    this.addPushItemThird = addPushItemThird;
    this.addPushItemFourth = addPushItemFourth;
    this.addPushItemFifth = addPushItemFifth;
    this.addPushItemSixth = addPushItemSixth;
  }

  public abstract void setModel(@Nullable PublishMenuController model);

  @Nullable
  public PublishMenuController getModel() {
    return mModel;
  }

  @NonNull
  public static AddPublishWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot true the inflated tree is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPublishWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AddPublishWindowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_add_publish_winidow, root, attachToRoot, component);
  }

  @NonNull
  public static AddPublishWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPublishWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return (AddPublishWindowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_add_publish_winidow, null, false, component);
  }

  public static AddPublishWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPublishWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was inflated elsewhere instead of creating a new one; view is
    // expected to be the root of this layout.
    return (AddPublishWindowBinding) ViewDataBinding.bind(component, view, R.layout.layout_add_publish_winidow);
  }
}
