/*
 * Exposes the views of fragment_profile: text and image views, dividers, a header FrameLayout,
 * four NestingRecyclerView sections and an included toolbar binding, plus a bindable
 * ProfileViewModel. The constructor stores every view passed in and registers toolbar as a nested
 * binding. The static inflate and bind methods build the binding for this layout through
 * ViewDataBinding, and the non-deprecated overloads use DataBindingUtil's default component. A
 * subclass supplies setViewModel.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.toolbar.ToolbarBinding;
import com.baidu.eureka.page.profile.ProfileViewModel;
import com.baidu.eureka.widget.NestingRecyclerView;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  /**
   * getViewModel returns this value, and only the subclass setter assigns it.
   */
  @Bindable
  protected ProfileViewModel mViewModel;
  @NonNull
  public final ImageView actionIcon;
  @NonNull
  public final TextView actionTitleView;
  @NonNull
  public final TextView actionView;
  @NonNull
  public final ImageView avatarView;
  @NonNull
  public final View bottomDivider;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView emptyHintView;
  @NonNull
  public final TextView fansCountView;
  @NonNull
  public final TextView followCountView;
  @NonNull
  public final FrameLayout headerContainer;
  /**
   * The four NestingRecyclerView fields are personalLayout, achievementLayout, lessonLayout and
   * expertiseLayout. Each is stored as given, and no adapter or layout manager is set on them
   * here.
   */
  @NonNull
  public final NestingRecyclerView personalLayout;
  @NonNull
  public final TextView historyTitleView;
  @NonNull
  public final TextView infoTitleView;
  @NonNull
  public final TextView infoValueView;
  @NonNull
  public final TextView likeCountView;
  @NonNull
  public final TextView nicknameView;
  @NonNull
  public final NestingRecyclerView achievementLayout;
  @NonNull
  public final TextView replyCountView;
  @NonNull
  public final NestingRecyclerView lessonLayout;
  @NonNull
  public final TextView replyTitleView;
  @NonNull
  public final View sectionDivider;
  @NonNull
  public final NestingRecyclerView expertiseLayout;
  @NonNull
  public final TextView sectionMoreView;
  @NonNull
  public final TextView sectionTitleView;
  @NonNull
  public final View separatorView;
  /**
   * The included toolbar binding, which the constructor registers as nested in this binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Views are taken in parameter order, followCountView first and toolbar last, which differs from
   * the field order above. Passing them in field order would put a view in the wrong field with no
   * error wherever the types match, for example when two TextViews are swapped.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView followCountView, TextView fansCountView, TextView likeCountView,
      NestingRecyclerView achievementLayout, TextView infoTitleView, TextView infoValueView,
      ImageView avatarView, TextView nicknameView, FrameLayout headerContainer, View divider,
      TextView sectionTitleView, TextView sectionMoreView, NestingRecyclerView expertiseLayout,
      TextView emptyHintView, ImageView actionIcon, TextView actionView, TextView actionTitleView,
      View separatorView, View bottomDivider, View sectionDivider, NestingRecyclerView lessonLayout,
      TextView replyTitleView, TextView replyCountView, NestingRecyclerView personalLayout,
      TextView historyTitleView, ToolbarBinding toolbar) {
    // Stores the binding component, the root view and the number of observable slots the subclass
    // reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.actionTitleView = actionTitleView;
    this.actionView = actionView;
    this.avatarView = avatarView;
    this.bottomDivider = bottomDivider;
    this.divider = divider;
    this.emptyHintView = emptyHintView;
    this.fansCountView = fansCountView;
    this.followCountView = followCountView;
    this.headerContainer = headerContainer;
    this.personalLayout = personalLayout;
    this.historyTitleView = historyTitleView;
    this.infoTitleView = infoTitleView;
    this.infoValueView = infoValueView;
    this.likeCountView = likeCountView;
    this.nicknameView = nicknameView;
    this.achievementLayout = achievementLayout;
    this.replyCountView = replyCountView;
    this.lessonLayout = lessonLayout;
    this.replyTitleView = replyTitleView;
    this.sectionDivider = sectionDivider;
    this.expertiseLayout = expertiseLayout;
    this.sectionMoreView = sectionMoreView;
    this.sectionTitleView = sectionTitleView;
    this.separatorView = separatorView;
    this.toolbar = toolbar;
    // Runs last, after toolbar is assigned, so the nested binding registered is the one passed in.
    setContainedBinding(this.toolbar);
  }
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the same layout with the default component. If attachToRoot is true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, which leaves the caller to attach the returned root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }
  public static ProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for the view, and the
    // result is cast to this type.
    return (ProfileFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_profile);
  }
}
