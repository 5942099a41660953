/*
 * Forwards clicks on the service entry to UserFragment.onServiceItemClick.
 * DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
 */
package com.baidu.eureka.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceItemClickListener extends DebouncingOnClickListener {
  final UserFragment_ViewBinding binding;

  final UserFragment fragment;

  ServiceItemClickListener(UserFragment_ViewBinding binding, UserFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p) {
    fragment.onServiceItemClick();
  }
}
