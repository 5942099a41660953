/*
 * Click action that opens AuthOverseasFragment in a container activity through the view model,
 * passing area value 14 under AuthAreaFragment.AREA_KEY.
 */
package com.baidu.eureka.page.authentication;

import android.os.Bundle;

import com.baidu.eureka.framework.binding.command.BindingAction;

class AreaAction14 implements BindingAction {
    final AuthAreaViewModel model;

    AreaAction14(AuthAreaViewModel model) {
        this.model = model;
    }

    @Override
    public void call() {
        Bundle bundle = new Bundle();
        bundle.putInt(AuthAreaFragment.AREA_KEY, 14);
        model.startContainerActivity(AuthOverseasFragment.class.getCanonicalName(), bundle);
    }
}
