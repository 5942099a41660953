package com.baidu.eureka.framework.base;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

import com.baidu.eureka.framework.binding.command.BindingCommand;

/**
 * View model with the title bar of layout_toolbar: the back icon on the left, the title in the
 * middle (subtitleView), and on the right a text button (titleView) and an icon.
 */
public class ToolbarViewModel<M> extends BaseViewModel<M> {

    /** Text of the middle title. */
    public final ObservableField<String> subtitle = new ObservableField<>("");
    /** Text of the right text button. */
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableInt titleVisibility = new ObservableInt(View.GONE);
    public final ObservableField<Boolean> titleEnabled = new ObservableField<>(true);
    public final ObservableInt rightIconVisibility = new ObservableInt(View.GONE);
    public final ObservableField<Integer> leftIconRes = new ObservableField<>(0);

    /** The layouts that include the toolbar bind it to this field. */
    public ToolbarViewModel toolbarViewModel;

    public final BindingCommand onLeftIconClick = new BindingCommand(() -> backBtnOnClick());
    public final BindingCommand onTitleClick = new BindingCommand(() -> rightTextOnClick());
    public final BindingCommand onRightIconClick = new BindingCommand(() -> rightIconOnClick());

    public ToolbarViewModel(@NonNull Application application) {
        super(application);
        toolbarViewModel = this;
    }

    public void setTitleText(String text) {
        subtitle.set(text);
    }

    public void setRightText(String text) {
        title.set(text);
    }

    /**
     * Right text from a string resource; 0 clears it.
     */
    public void setRightTextRes(@StringRes int resId) {
        title.set(resId == 0 ? "" : getString(resId));
    }

    public void setRightTextVisible(int visibility) {
        titleVisibility.set(visibility);
    }

    public void setRightTextEnabled(boolean enabled) {
        titleEnabled.set(enabled);
    }

    public void setRightIconVisible(int visibility) {
        rightIconVisibility.set(visibility);
    }

    /**
     * The back icon: goes back unless a subclass does otherwise.
     */
    public void backBtnOnClick() {
        onBackPressed();
    }

    protected void rightTextOnClick() {
    }

    protected void rightIconOnClick() {
    }
}
