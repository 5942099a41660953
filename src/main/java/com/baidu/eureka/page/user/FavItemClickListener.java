/*
 * Forwards clicks on the favourites entry to UserFragment.onFavItemClick.
 * DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
 */
package com.baidu.eureka.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavItemClickListener extends DebouncingOnClickListener {
  final UserFragment_ViewBinding binding;

  final UserFragment fragment;

  FavItemClickListener(UserFragment_ViewBinding binding, UserFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p) {
    fragment.onFavItemClick();
  }
}
