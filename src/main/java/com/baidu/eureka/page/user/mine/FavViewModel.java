/*
 * Provides a refresh command for the favorites view. Running it fires an event with no data, and
 * the view's observer reacts to it.
 */
package com.baidu.eureka.page.user.mine;

import android.app.Application;
import android.support.annotation.NonNull;

import com.baidu.eureka.framework.base.BaseViewModel;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.event.SingleLiveEvent;

public class FavViewModel extends BaseViewModel {
    public FavEvents events = new FavEvents();
    public BindingCommand refreshCommand = new BindingCommand(() -> {
        // sendNull fires the event without a payload. Observers only learn that a refresh was
        // asked for.
        events.items.sendNull();
    });


    public FavViewModel(@NonNull Application application) {
        super(application);
    }

    public class FavEvents {
        public SingleLiveEvent items = new SingleLiveEvent();

    }
}
