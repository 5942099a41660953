/*
 * Watches idNumberField and shows tipTv only while it is empty, keeping its space via INVISIBLE
 * otherwise. Each change then recomputes the submit state, so choosing a relation can enable
 * submission.
 */
package com.baidu.eureka.page.authentication;

import android.databinding.Observable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.eureka.databinding.AuthEntryCertHeaderBinding;

class PlaceholderVisibilityCallback extends Observable.OnPropertyChangedCallback {
    final AuthEntryCertFragment fragment;
    final AuthEntryCertHeaderBinding binding;

    PlaceholderVisibilityCallback(AuthEntryCertFragment owner, AuthEntryCertHeaderBinding binding) {
        this.fragment = owner;
        this.binding = binding;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (!TextUtils.isEmpty(fragment.viewModel.idNumberField.get())) {
            binding.tipTv.setVisibility(View.INVISIBLE);
        } else {
            binding.tipTv.setVisibility(View.VISIBLE);
        }
        fragment.updateSubmitEnabled();
    }
}
