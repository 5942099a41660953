/*
 * Concrete toolbar binding that pushes a ToolbarViewModel's observable fields into the toolbar
 * views. Each source of change sets one bit in mDirtyFlags and then requests a rebind: the six
 * observables report through onFieldChange, a new view model through setToolbarViewModel, and a
 * full refresh through invalidateAll. executeBindings later takes and clears those bits under the
 * lock. It re-reads and re-registers only the observables whose bits are set, then writes only the
 * affected views. The constructor locates the views and calls invalidateAll, so the first pass
 * writes everything.
 */
package com.baidu.eureka.base.toolbar;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.base.DataBindingIds;
import com.baidu.eureka.framework.base.ToolbarViewModel;

public class ToolbarBindingImpl extends ToolbarBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views located by resource id, rather than by binding tag, go into slots 5 and 6 of the
    // bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar_placeholder, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
  }
  /**
   * Bit meanings: 0x1 rightIconVisibility, 0x2 titleVisibility, 0x4 leftIconRes, 0x8 titleEnabled,
   * 0x10 subtitle, 0x20 title, 0x40 a new view model, 0x80 invalidateAll. The constructor replaces
   * the initial -1 with 0x80.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: index 0 is the root layout, 1 to 4 are the tagged icon and text views, and 5
    // and 6 are the views found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six local fields, one per observable registered in executeBindings. Slot 2 is the subtitle
    // view and slot 3 is the title view.
    super(bindingComponent, root, 6
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.support.v7.widget.Toolbar) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags that mapBindings used to find these views. setRootTag then attaches this
    // binding to the root.
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Without this call, the views would show their layout defaults until some field changed.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the -1 or 0x80 left by construction, means a binding pass is still
      // owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The case numbers match the first argument of each updateRegistration call in
    // executeBindings: 0 is rightIconVisibility, 1 titleVisibility, 2 leftIconRes, 3 titleEnabled,
    // 4 subtitle and 5 title.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLeftVisibility((ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewModelVisibility((ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelIcon((ObservableField<Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelEnabled((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLeftVisibility(ObservableInt ViewModelLeftVisibility, int fieldId) {
    // Only a whole-object change counts. Any other field id leaves the flags alone and returns
    // false, so no rebind follows.
    if (fieldId == DataBindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVisibility(ObservableInt ViewModelVisibility, int fieldId) {
    if (fieldId == DataBindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIcon(ObservableField<Integer> ViewModelIcon, int fieldId) {
    if (fieldId == DataBindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnabled(ObservableField<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == DataBindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
    if (fieldId == DataBindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
    if (fieldId == DataBindingIds.ALL) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for any id other than TOOLBAR_VIEW_MODEL, so the caller can tell that the
    // variable was not set.
    if (DataBindingIds.TOOLBAR_VIEW_MODEL == variableId) {
      setToolbarViewModel((ToolbarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setToolbarViewModel(@Nullable ToolbarViewModel ToolbarViewModel) {
    this.toolbarViewModel = ToolbarViewModel;
    synchronized(this) {
      // 0x40 is in every executeBindings mask, so a new view model, or null, re-reads every field
      // and re-registers all six observables.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(DataBindingIds.TOOLBAR_VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a change that arrives during this
    // pass sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean ViewModelEnabled = false;
    com.baidu.eureka.framework.binding.command.BindingCommand ViewModelOnTitleClickAndroidDatabindingComBaiduEurekaFrameworkBaseBindingAdapterBindingCommand = null;
    com.baidu.eureka.framework.binding.command.BindingCommand ViewModelOnLeftIconClickAndroidDatabindingComBaiduEurekaFrameworkBaseBindingAdapterBindingCommand = null;
    int ViewModelVisibilityGetViewVISIBLEViewGONE = 0;
    int ViewModelIconGetValue = 0;
    java.lang.String ViewModelSubtitle = null;
    com.baidu.eureka.framework.base.ToolbarViewModel viewModel = toolbarViewModel;
    int ViewModelLeftVisibilityGetViewVISIBLEViewGONE = 0;
    com.baidu.eureka.framework.binding.command.BindingCommand ViewModelOnRightIconClickAndroidDatabindingComBaiduEurekaFrameworkBaseBindingAdapterBindingCommand = null;
    android.databinding.ObservableInt ViewModelVisibility1 = null;
    android.databinding.ObservableInt ViewModelLeftVisibility1 = null;
    android.databinding.ObservableField ViewModelEnabled1 = null;
    android.databinding.ObservableField ViewModelIcon = null;
    java.lang.Boolean ViewModelEnabledGet = null;
    Integer ViewModelIconGet = null;
    android.databinding.ObservableField ViewModelTitle = null;
    java.lang.String ViewModelTitleGet = null;
    android.databinding.ObservableField ViewModelSubtitle1 = null;

    // Each mask below is one field's own bit plus 0xc0. For example, a title change sets 0x20,
    // which matches only 0xe0: the title is re-read here, and later only titleView's text is set.
    if ((dirtyFlags & 0xffL) != 0) {


      if ((dirtyFlags & 0xc1L) != 0) {

          if (viewModel != null) {
            // read viewModel.rightIconVisibility
            ViewModelLeftVisibility1 = viewModel.rightIconVisibility;
          }
        // Binds local field 0 to the current observable so its later changes reach onFieldChange;
        // with a null view model it receives null.
        updateRegistration(0, ViewModelLeftVisibility1);


        // With no observable the value stays 0, which is View.VISIBLE.
        if (ViewModelLeftVisibility1 != null) {
          // read viewModel.rightIconVisibility.get()
          ViewModelLeftVisibilityGetViewVISIBLEViewGONE = ViewModelLeftVisibility1.get();
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {

          if (viewModel != null) {
            // read viewModel.titleVisibility
            ViewModelVisibility1 = viewModel.titleVisibility;
          }
        updateRegistration(1, ViewModelVisibility1);


        if (ViewModelVisibility1 != null) {
          // read viewModel.titleVisibility.get()
          ViewModelVisibilityGetViewVISIBLEViewGONE = ViewModelVisibility1.get();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {

          if (viewModel != null) {
            // read viewModel.leftIconRes
            ViewModelIcon = viewModel.leftIconRes;
          }
        updateRegistration(2, ViewModelIcon);


        // A null observable and a null content value both become 0 through safeUnbox before
        // reaching setImageRes.
        if (ViewModelIcon != null) {
          // read viewModel.leftIconRes.get()
          ViewModelIconGet = (java.lang.Integer) ViewModelIcon.get();
        }


        // read safeUnbox(viewModel.leftIconRes.get())
        ViewModelIconGetValue = ViewDataBinding.safeUnbox(ViewModelIconGet);
      }
      // The three click commands are plain fields, not observables, so they are picked up only
      // when the view model changes or invalidateAll runs.
      if ((dirtyFlags & 0xc0L) != 0) {



          if (viewModel != null) {
            // read viewModel.onTitleClick
            ViewModelOnTitleClickAndroidDatabindingComBaiduEurekaFrameworkBaseBindingAdapterBindingCommand = viewModel.onTitleClick;
            // read viewModel.onLeftIconClick
            ViewModelOnLeftIconClickAndroidDatabindingComBaiduEurekaFrameworkBaseBindingAdapterBindingCommand = viewModel.onLeftIconClick;
            // read viewModel.onRightIconClick
            ViewModelOnRightIconClickAndroidDatabindingComBaiduEurekaFrameworkBaseBindingAdapterBindingCommand = viewModel.onRightIconClick;
          }
      }
      if ((dirtyFlags & 0xc8L) != 0) {

          if (viewModel != null) {
            // read viewModel.titleEnabled
            ViewModelEnabled1 = viewModel.titleEnabled;
          }
        updateRegistration(3, ViewModelEnabled1);


        // A missing value unboxes to false, which leaves the title disabled.
        if (ViewModelEnabled1 != null) {
          // read viewModel.titleEnabled.get()
          ViewModelEnabledGet = (java.lang.Boolean) ViewModelEnabled1.get();
        }


        // read safeUnbox(viewModel.titleEnabled.get())
        ViewModelEnabled = ViewDataBinding.safeUnbox(ViewModelEnabledGet);
      }
      // The subtitle and title strings stay null when the view model or its field is missing, and
      // setText then receives that null.
      if ((dirtyFlags & 0xd0L) != 0) {

          if (viewModel != null) {
            // read viewModel.subtitle
            ViewModelSubtitle1 = viewModel.subtitle;
          }
        updateRegistration(4, ViewModelSubtitle1);


        if (ViewModelSubtitle1 != null) {
          // read viewModel.subtitle.get()
          ViewModelSubtitle = (java.lang.String) ViewModelSubtitle1.get();
        }
      }
      if ((dirtyFlags & 0xe0L) != 0) {

          if (viewModel != null) {
            // read viewModel.title
            ViewModelTitle = viewModel.title;
          }
        updateRegistration(5, ViewModelTitle);


        if (ViewModelTitle != null) {
          // read viewModel.title.get()
          ViewModelTitleGet = (java.lang.String) ViewModelTitle.get();
        }
      }
    }
    // Skipped unless bit 0x4 or a full refresh is pending, so the icon resource is not reapplied
    // on unrelated changes.
    if ((dirtyFlags & 0xc4L) != 0) {

      com.baidu.eureka.framework.binding.viewadapter.image.ImageBindingAdapter.setImageRes(this.leftIcon, ViewModelIconGetValue);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

      // Each command is passed on unchanged, including null when no view model is set.
      com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.leftIcon, ViewModelOnLeftIconClickAndroidDatabindingComBaiduEurekaFrameworkBaseBindingAdapterBindingCommand, false);
      com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.rightIcon, ViewModelOnRightIconClickAndroidDatabindingComBaiduEurekaFrameworkBaseBindingAdapterBindingCommand, false);
      com.baidu.eureka.framework.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.titleView, ViewModelOnTitleClickAndroidDatabindingComBaiduEurekaFrameworkBaseBindingAdapterBindingCommand, false);
    }
    // Field 0, read from rightIconVisibility, drives rightIcon's visibility.
    if ((dirtyFlags & 0xc1L) != 0) {

      this.rightIcon.setVisibility(ViewModelLeftVisibilityGetViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      TextViewBindingAdapter.setText(this.titleView, ViewModelTitleGet);
    }
    // Title visibility and the enabled state come from separate observables and are applied
    // independently.
    if ((dirtyFlags & 0xc2L) != 0) {

      this.titleView.setVisibility(ViewModelVisibilityGetViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      this.titleView.setEnabled(ViewModelEnabled);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      TextViewBindingAdapter.setText(this.subtitleView, ViewModelSubtitle);
    }
  }
}
