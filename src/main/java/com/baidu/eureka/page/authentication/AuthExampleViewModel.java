package com.baidu.eureka.page.authentication;

import android.app.Application;
import android.support.annotation.NonNull;

import com.baidu.eureka.framework.base.BaseViewModel;

/**
 * View model of {@link AuthExampleFragment}; the example list is built by the fragment.
 */
public class AuthExampleViewModel extends BaseViewModel {

    public AuthExampleViewModel(@NonNull Application application) {
        super(application);
    }
}
