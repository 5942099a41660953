package com.baidu.eureka.framework.base;

/**
 * View model of one list item; it keeps the view model of the page it belongs to.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
