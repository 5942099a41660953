/*
 * Holds the image URL list for a detail view and a refresh command; when bound UI runs
 * refreshCommand, it fires events.refreshEvent through sendNull, with no payload, so an observer
 * can reload.
 */
package com.baidu.eureka.page.detail.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.baidu.eureka.framework.base.BaseViewModel;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.event.SingleLiveEvent;

import java.util.List;

public class ImgDetailViewModel extends BaseViewModel {
    public ObservableField<List<String>> imageUrls = new ObservableField<>();
    public ImgEvents events = new ImgEvents();
    /**
     * Observers of events.refreshEvent decide what a refresh does; this model only signals it.
     */
    public BindingCommand refreshCommand = new BindingCommand<>(() -> {
        events.refreshEvent.sendNull();
    });

    public ImgDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public class ImgEvents {
        public SingleLiveEvent<Object> refreshEvent = new SingleLiveEvent<>();
    }
}
