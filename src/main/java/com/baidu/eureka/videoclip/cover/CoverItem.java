/*
 * Plain data holder pairing a list view type with an optional image path for the cover list; path
 * stays null when not given.
 */
package com.baidu.eureka.videoclip.cover;

import com.baidu.eureka.network.ItemViewType;

public class CoverItem {

    @ItemViewType public int viewType;

    public String path;

    public CoverItem() {
    }

    public CoverItem(int viewType) {
        this.viewType = viewType;
    }

    public CoverItem(int viewType, String path) {
        this.viewType = viewType;
        this.path = path;
    }
}
