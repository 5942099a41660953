/*
 * Forwards clicks on the identity entry to UserGuideFragment.onIdentiy. DebouncingOnClickListener
 * filters out rapid repeat clicks before doClick is reached.
 */
package com.baidu.eureka.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IdentityClickListener extends DebouncingOnClickListener {
  final UserGuideFragment_ViewBinding binding;

  final UserGuideFragment fragment;

  IdentityClickListener(UserGuideFragment_ViewBinding binding, UserGuideFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p) {
    fragment.onIdentiy();
  }
}
