/*
 * Backs an identity-selection screen with a toolbar: it exposes four bindable commands, each
 * wrapping its own action object that receives this view model, and a method that sets the toolbar
 * title.
 */
package com.baidu.eureka.page.authentication;

import android.app.Application;
import android.support.annotation.NonNull;

import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.framework.binding.command.BindingCommand;

public class AuthAreaViewModel extends ToolbarViewModel {

    public AuthAreaViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand selectIdentityCommand = new BindingCommand(new AreaAction12(this));

    public BindingCommand backCommand = new BindingCommand(new AreaAction13(this));

    public BindingCommand nextCommand = new BindingCommand(new AreaAction14(this));

    public BindingCommand skipCommand = new BindingCommand(new AreaAction15(this));

    /**
     * Only sets the toolbar title to a fixed string; no other state changes.
     */
    public void showIdentityHint() {
        setTitleText("选择你的身份");
    }
}
