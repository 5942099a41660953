/*
 * Copies the text in the binding's promiseEdit field back into the view model's name field each
 * time the framework reports an edit, the reverse direction of a two-way binding.
 */
package com.baidu.eureka.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class AuthPromiseInverseListener implements InverseBindingListener {
    final AuthPromiseBindingImpl binding;

    AuthPromiseInverseListener(AuthPromiseBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        android.widget.EditText bindUiInput = binding.promiseEdit;
        // getTextString returns the EditText's current text as a String.
        String bindUiInputSet0 = TextViewBindingAdapter.getTextString(bindUiInput);
        // viewModel
        com.baidu.eureka.page.authentication.AuthPromiseViewModel promiseViewModel = binding.mViewModel;
        // viewModel.name
        android.databinding.ObservableField<java.lang.String> bindPromiseViewModelName3 = null;
        // viewModel != null
        boolean bindPromiseViewModelJavaLangObjectNull2 = false;

        bindPromiseViewModelJavaLangObjectNull2 = (promiseViewModel) != (null);
        // With no view model, or a null name field, the typed text is dropped instead of throwing.
        if (bindPromiseViewModelJavaLangObjectNull2) {

            // viewModel.getName()
            bindPromiseViewModelName3 = promiseViewModel.getName();
            if (bindPromiseViewModelName3 != null) {
                bindPromiseViewModelName3.set(bindUiInputSet0);
            }
        }
    }
}
