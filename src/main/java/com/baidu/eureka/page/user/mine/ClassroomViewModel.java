/*
 * Exposes a refresh command and an event that the view observes, and closes itself on one bus
 * event. It subscribes to RxBus in registerRxBus and unsubscribes in removeRxBus, so bus events
 * reach it only between those calls.
 */
package com.baidu.eureka.page.user.mine;

import android.app.Application;
import android.support.annotation.NonNull;

import com.baidu.eureka.framework.base.BaseViewModel;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.event.SingleLiveEvent;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;

public class ClassroomViewModel extends BaseViewModel {
    public ClassroomEvents events = new ClassroomEvents();
    public BindingCommand refreshCommand = new BindingCommand(() -> {
        // The event carries no data. The observer only learns that a refresh was asked for.
        events.items.sendNull();
    });

    public ClassroomViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void registerRxBus() {
        // Registering this object lets RxBus call its @Subscribe methods, such as the one below.
        RxBus.getDefault().register(this);
    }

    @Override
    public void removeRxBus() {
        RxBus.getDefault().unregister(this);
    }

    /**
     * When an event with key 9000 arrives on the bus, the view model finishes its screen.
     */
    @Subscribe(eventKey = 9000)
    public void videoPublish() {
        finish();
    }

    public class ClassroomEvents {
        public SingleLiveEvent items = new SingleLiveEvent();

    }
}
