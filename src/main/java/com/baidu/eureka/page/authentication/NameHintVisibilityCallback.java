/*
 * Watches lastNameField on the entry form: the titleTv hint goes invisible while the title is
 * non-empty and shows otherwise. Every change then recomputes the submit state.
 */
package com.baidu.eureka.page.authentication;

import android.databinding.Observable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.eureka.databinding.AuthEntryCertHeaderBinding;

class NameHintVisibilityCallback extends Observable.OnPropertyChangedCallback {
    final AuthEntryCertFragment fragment;
    final AuthEntryCertHeaderBinding binding;

    NameHintVisibilityCallback(AuthEntryCertFragment owner,
                               AuthEntryCertHeaderBinding binding) {
        this.fragment = owner;
        this.binding = binding;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (!TextUtils.isEmpty(fragment.viewModel.lastNameField.get())) {
            // INVISIBLE keeps the hint's space, so the header layout does not shift.
            binding.titleTv.setVisibility(View.INVISIBLE);
        } else {
            binding.titleTv.setVisibility(View.VISIBLE);
        }
        fragment.updateSubmitEnabled();
    }
}
