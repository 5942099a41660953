/*
 * Wraps a lesson item's more-button click in a MoreClickInfo inner-class instance of the view
 * model. It posts this to moreClickEvent, which SpecialHomeFragment observes to show the pin or
 * unpin popup.
 */
package com.baidu.eureka.page.citiao;

import com.baidu.eureka.page.citiao.special.SpecialItemViewModel;

class SpecialItemActionListener implements SpecialItemViewModel.MoreClickListener {

    final SpecialHomeViewModel viewModel;

    SpecialItemActionListener(SpecialHomeViewModel vm) {
        viewModel = vm;
    }

    @Override
    public void onMoreClick(String lessonId, boolean isSetTop) {
        viewModel.liveData.moreClickEvent.setValue(viewModel.new MoreClickInfo(lessonId, isSetTop));
    }
}
