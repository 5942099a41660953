package com.baidu.eureka.framework.binding.viewadapter.radiogroup;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.eureka.framework.binding.command.BindingCommand;

/**
 * Hands the text of the checked button of a bound RadioGroup to a command.
 */
public class RadioGroupBindingAdapter {

    public static void onCheckedChangedCommand(RadioGroup radioGroup, final BindingCommand<String> bindingCommand) {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            if (bindingCommand != null && button != null) {
                bindingCommand.execute(button.getText().toString());
            }
        });
    }
}
