package com.baidu.ugc.data.filter;

import com.baidu.ugc.ar.duar.EffectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters offered on the capture screen: the original picture only, as no filter package
 * ships with the app.
 */
public class FilterLoader {
    private final int mode;

    public FilterLoader(int mode) {
        this.mode = mode;
    }

    public List<EffectInfo> loadAll() {
        List<EffectInfo> list = new ArrayList<>();
        EffectInfo origin = new EffectInfo();
        origin.id = "0";
        origin.name = "origin";
        origin.title = "原图";
        origin.sortKey = "1";
        list.add(origin);
        return list;
    }
}
