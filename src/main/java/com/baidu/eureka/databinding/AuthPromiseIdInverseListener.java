/*
 * Writes edits from the promise binding's promiseInput box back into its view model's id field,
 * the reverse of the text binding done in executeBindings.
 */
package com.baidu.eureka.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.baidu.eureka.page.authentication.AuthPromiseViewModel;

class AuthPromiseIdInverseListener implements InverseBindingListener {
        final AuthPromiseBindingImpl binding;

        AuthPromiseIdInverseListener(AuthPromiseBindingImpl binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // writes the edited text back into the view model
            String callbackArg0 = TextViewBindingAdapter.getTextString(binding.promiseInput);
            AuthPromiseViewModel viewModel = binding.mViewModel;

            // Nothing is written when no view model is set or its id field is null; the edit then
            // stays only in the view.
            if (viewModel != null) {
                ObservableField<String> viewModelId = viewModel.getId();
                if (viewModelId != null) {
                    viewModelId.set(callbackArg0);
                }
            }
        }
    }
