package com.baidu.eureka.page.common.editor;

import com.baidu.eureka.framework.binding.command.BindingCommand;

/**
 * The model of float_editor_layout: the title and subtitle click commands its binding reads.
 */
public class EditorViewModel {
    public BindingCommand titleOnClickCommand;
    public BindingCommand subTitleOnClickCommand;
}
