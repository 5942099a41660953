/*
 * Connects an EditText to a BindingCommand<String> by adding a TextWatcher whose one active
 * callback runs the command with the new text. The two other public methods forward to
 * addTextChangedCommand unchanged, so all three behave the same.
 */
package com.baidu.eureka.framework.binding.viewadapter.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.baidu.eureka.framework.binding.command.BindingCommand;

/**
 * Hands each text change of a bound EditText to a command as a String.
 */
public class EditTextBindingAdapter {

    /**
     * Each call adds another watcher, so two calls on one view run both commands on every change.
     * A null command is accepted, and its watcher then does nothing.
     */
    public static void addTextChangedCommand(EditText editText, final BindingCommand<String> textChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (textChanged != null) {
                    // The whole current text is passed, not only the changed range, and it is read
                    // inside onTextChanged, before afterTextChanged.
                    textChanged.execute(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static void setTextChangedCommand(EditText editText, BindingCommand<String> textChanged) {
        addTextChangedCommand(editText, textChanged);
    }

    public static void textChangedCommand(EditText editText, BindingCommand<String> textChanged) {
        addTextChangedCommand(editText, textChanged);
    }
}
