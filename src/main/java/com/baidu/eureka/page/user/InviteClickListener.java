/*
 * Forwards clicks on the invite entry to UserGuideFragment.onInvite. DebouncingOnClickListener
 * filters out rapid repeat clicks before doClick runs.
 */
package com.baidu.eureka.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteClickListener extends DebouncingOnClickListener {
  final UserGuideFragment_ViewBinding binding;

  final UserGuideFragment fragment;

  InviteClickListener(UserGuideFragment_ViewBinding binding, UserGuideFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p) {
    fragment.onInvite();
  }
}
