package com.baidu.eureka.page.citiao;

import android.app.Application;
import android.support.annotation.NonNull;

import com.baidu.eureka.framework.base.BaseViewModel;

/**
 * View model of {@link IndexFragment}; the fragment keeps the page state itself.
 */
public class IndexViewModel extends BaseViewModel {

    public IndexViewModel(@NonNull Application application) {
        super(application);
    }
}
