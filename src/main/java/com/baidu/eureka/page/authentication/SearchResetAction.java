/*
 * Binding command that forwards each call to AuthSearchViewModel.resetSearch, with no checks of
 * its own.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.framework.binding.command.BindingAction;

class SearchResetAction implements BindingAction {
    final AuthSearchViewModel model;

    SearchResetAction(AuthSearchViewModel owner) {
        this.model = owner;
    }

    @Override
    public void call() {
        model.resetSearch();
    }
}
