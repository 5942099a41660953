package com.baidu.eureka;

/**
 * Binding variable ids, as the data binding compiler generates them; they match the names in
 * DataBinderMapperImpl.
 */
public class BR {
    public static final int _all = 0;
    public static final int toolbarViewModel = 1;
    public static final int viewModel = 2;
}
