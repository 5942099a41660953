/*
 * Click action that opens AuthOverseasFragment in a container activity through the view model,
 * passing area value 15 under AuthAreaFragment.AREA_KEY.
 */
package com.baidu.eureka.page.authentication;

import android.os.Bundle;

import com.baidu.eureka.framework.binding.command.BindingAction;

class AreaAction15 implements BindingAction {
    final AuthAreaViewModel model;

    AreaAction15(AuthAreaViewModel model) {
        this.model = model;
    }

    @Override
    public void call() {
        Bundle bundle = new Bundle();
        bundle.putInt(AuthAreaFragment.AREA_KEY, 15);
        model.startContainerActivity(AuthOverseasFragment.class.getCanonicalName(), bundle);
    }
}
