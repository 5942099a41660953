/*
 * Bindable ids: ALL signals a whole-object change, and TOOLBAR_VIEW_MODEL names the toolbar's
 * view-model variable.
 */
package com.baidu.eureka.base;

public class DataBindingIds {

    public static final int EXTRA_ID = 2;
    public static final int ALL = 0;
    public static final int TOOLBAR_VIEW_MODEL = 1;
}
