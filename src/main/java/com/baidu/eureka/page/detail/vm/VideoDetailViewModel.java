/*
 * Keeps the shown lesson plus two flags, expanded and mute, and turns bound UI commands into
 * one-shot events in VideoEvents. Play, pause, back and player clicks only fire their event with
 * no payload. The toggle and mute commands flip their flag and also pass the new value in the
 * event, so an observer can act on it without reading the field.
 */
package com.baidu.eureka.page.detail.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.baidu.eureka.framework.base.BaseViewModel;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.event.SingleLiveEvent;
import com.baidu.eureka.network.LessonVideoV1;

public class VideoDetailViewModel extends BaseViewModel {
    public ObservableField<LessonVideoV1> lesson = new ObservableField<>();
    public ObservableField<Boolean> expanded = new ObservableField<>(false);
    public VideoEvents events = new VideoEvents();

    public BindingCommand playCommand = new BindingCommand<>(() -> {
        events.playEvent.sendNull();
    });
    public BindingCommand pauseCommand = new BindingCommand<>(() -> {
        events.pauseEvent.sendNull();
    });
    public BindingCommand toggleCommand = new BindingCommand<>(() -> {
        // The event is sent before the flip, so it carries the negation of the old value: with
        // expanded false it sends true, and then the field becomes true.
        events.expandEvent.setValue(!expanded.get());
        expanded.set(!expanded.get());
    });

    public ObservableField<Boolean> mute = new ObservableField<>(false);
    public BindingCommand backClickCommand = new BindingCommand<>(() -> events.finishEvent.sendNull());
    public BindingCommand playerClickCommand = new BindingCommand<>(() -> events.playPauseEvent.sendNull());
    public BindingCommand muteClickCommand = new BindingCommand<>(() -> {
        // Here the flip comes first, so muteEvent gets the already-updated value; both toggles end
        // up reporting the new state.
        mute.set(!mute.get());
        events.muteEvent.setValue(mute.get());
    });

    public VideoDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public class VideoEvents {
        public SingleLiveEvent<Object> playEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> pauseEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> expandEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> playPauseEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> muteEvent = new SingleLiveEvent<>();
    }
}
