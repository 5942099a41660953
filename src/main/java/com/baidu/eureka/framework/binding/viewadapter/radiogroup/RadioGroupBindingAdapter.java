package com.baidu.eureka.framework.binding.viewadapter.radiogroup;

import android.widget.RadioGroup;

import com.baidu.eureka.framework.binding.command.BindingCommand;

/**
 * Hands the checked id of a bound RadioGroup to a command.
 */
public class RadioGroupBindingAdapter {

    public static void onCheckedChangedCommand(RadioGroup radioGroup, final BindingCommand<Integer> bindingCommand) {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (bindingCommand != null) {
                bindingCommand.execute(checkedId);
            }
        });
    }
}
