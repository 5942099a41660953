/*
 * Adds no state or behavior; it only passes the application to BaseViewModel.
 */
package com.baidu.eureka.page.authentication;

import android.app.Application;
import android.support.annotation.NonNull;

import com.baidu.eureka.framework.base.BaseViewModel;

public class AuthHomeViewModel extends BaseViewModel {

    public AuthHomeViewModel(@NonNull Application application) {
        super(application);
    }
}
