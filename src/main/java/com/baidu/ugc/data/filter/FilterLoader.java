package com.baidu.ugc.data.filter;

import com.baidu.ugc.ar.duar.EffectInfo2;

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

    public List<EffectInfo2> loadAll() {
        List<EffectInfo2> list = new ArrayList<>();
        EffectInfo2 origin = new EffectInfo2();
        origin.id = "0";
        origin.name = "origin";
        origin.title = "原图";
        origin.sortKey = "1";
        list.add(origin);
        return list;
    }
}
