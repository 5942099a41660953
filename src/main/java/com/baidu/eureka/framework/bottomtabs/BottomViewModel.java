/*
 * Serializable description of one bottom tab: its text, color and icon resources, the fragment and
 * click listener tied to it, its position, and its badge state.
 */
package com.baidu.eureka.framework.bottomtabs;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.Serializable;

public class BottomViewModel implements Serializable {
    private static final long serialVersionUID = 5176799669664026495L;
    @StringRes
    public Integer name;
    /**
     * -1 means no custom color, in which case MainBottomView.updateFontColor leaves the text color
     * unchanged.
     */
    @ColorRes
    public Integer fontColor = -1;
    /**
     * MainBottomTabs.updateTabIndexes rewrites this to match the tab's child position.
     */
    public int index;
    @DrawableRes
    public Integer icon;
    public Fragment fragment;
    public boolean isSpecialView;
    public View.OnClickListener clickListener;
    public boolean hasNewIcon = false;
    public Integer newNumber = 0;



    @Override
    public String toString() {
        return "name = [" + name + "], index = [" + index + "], fragment = ["
               + fragment + "], isSpecialView = [" + isSpecialView + "]";
    }


}
