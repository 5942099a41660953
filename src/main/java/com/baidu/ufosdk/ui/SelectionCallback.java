package com.baidu.ufosdk.ui;

import java.util.ArrayList;

/**
 * 反馈问题分类组被点击的回调
 * 
 */
interface SelectionCallback {
    /**
     * 选项组中选项的选中状态发生改变
     * 
     * @param selected
     *            返回的已选中项集合
     * @param selectedType
     *            0 - 无；1 - 选中抄袭；2 - 选中播放问题；3 - 取消抄袭；4 - 取消播放问题
     */
    void onSelectionChanged(ArrayList<String> selected, int selectedType);
}
