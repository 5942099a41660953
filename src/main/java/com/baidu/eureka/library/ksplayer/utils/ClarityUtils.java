/*
 * Maps clarity levels 1 to 7 to localized labels and builds or updates the clarity option lists
 * shown in the player settings. Labels come from string resources. They are cached in a static
 * SparseArray on the first call to buildClarityModes or getClarityLabel, so the Context from that
 * first call fixes the labels used afterwards. A separate static field holds the selected clarity,
 * which callers set and read independently of the option lists.
 */
package com.baidu.eureka.library.ksplayer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.model.KsPlayerSettingsModel;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频清晰度工具类
 */
public class ClarityUtils {

    /**
     * Sentinel for no clarity selected; it is the starting value of currentClarity.
     */
    public static final int INVALID = -1;
    /**
     * Clarity levels are numbered 1 to 7 and are the keys of the label cache, so values outside 1
     * to 7 have no label.
     */
    public static final int CLARITY_ST = 1;
    public static final int CLARITY_SD = 2;
    public static final int CLARITY_HD = 3;
    public static final int CLARITY_SC = 4;
    public static final int CLARITY_BR = 5;
    public static final int CLARITY_2K = 6;
    public static final int CLARITY_4K = 7;

    /**
     * Process-wide selection shared by every caller; it stays INVALID until setCurrentClarity is
     * called.
     */
    private static int currentClarity = INVALID;
    /**
     * Label cache keyed by clarity level; it is null until first needed and is never cleared here.
     */
    private static SparseArray<String> clarityLabels;
    
    public static int getCurrentClarity() {
        return currentClarity;
    }
    
    private static String getResourceString(Context ctx, int resId) {
        return ctx.getResources().getString(resId);
    }

    public static void setCurrentClarity(int currentClarity) {
        ClarityUtils.currentClarity = currentClarity;
    }

    /**
     * 构建清晰度标签信息
     * @return 清晰度标签缓存
     */
    private static SparseArray<String> createClarityLabels(Context ctx) {
        // append suits keys that are added in ascending order, which the constants 1 to 7 are.
        SparseArray<String> clarityLabels = new SparseArray<>();
        clarityLabels.append(CLARITY_ST, getResourceString(ctx, R.string.vv_speed_clarity_st));
        clarityLabels.append(CLARITY_SD, getResourceString(ctx, R.string.vv_speed_clarity_sd));
        clarityLabels.append(CLARITY_HD, getResourceString(ctx, R.string.vv_speed_clarity_hd));
        clarityLabels.append(CLARITY_SC, getResourceString(ctx, R.string.vv_speed_clarity_sc));
        clarityLabels.append(CLARITY_BR, getResourceString(ctx, R.string.vv_speed_clarity_br));
        clarityLabels.append(CLARITY_2K, getResourceString(ctx, R.string.vv_speed_clarity_2K));
        clarityLabels.append(CLARITY_4K, getResourceString(ctx, R.string.vv_speed_clarity_4K));

        return clarityLabels;
    }

    /**
     * 构建清晰度项目
     * @param ctx 上下文
     * @param rates 清晰度列表
     * @param currentRate 当前清晰度
     * @return 清晰度项目列表
     */
    public static List<KsPlayerSettingsModel.KsPlayerClarityMode> buildClarityModes(Context ctx, List<Integer> rates, int currentRate) {
        // Null input gives null rather than an empty list, while an empty list gives an empty
        // list.
        if (rates == null) {
            return null;
        }

        // The cache is built only once; later calls reuse it and ignore their own ctx.
        if (clarityLabels == null) {
            clarityLabels = createClarityLabels(ctx);
        }


        // 这里列表数据反序
        List<KsPlayerSettingsModel.KsPlayerClarityMode> modeList = new ArrayList<>();
        for (int rate : rates) {
            KsPlayerSettingsModel.KsPlayerClarityMode clarityMode = new KsPlayerSettingsModel.KsPlayerClarityMode();
            clarityMode.value = rate;
            // A rate with no cached label, such as 0 or 8, gets a null label.
            clarityMode.label = clarityLabels.get(rate);
            // Every entry equal to currentRate is flagged, so a duplicated rate is flagged once
            // per occurrence.
            clarityMode.isCurrent = currentRate == rate;
            modeList.add(clarityMode);
        }

        // The output runs from the last input to the first; rates [2, 3, 5] give labels in the
        // order BR, HD, SD.
        Collections.reverse(modeList);

        return modeList;
    }

    /**
     * 获取清晰度标签
     * @param ctx 上下文
     * @param clarity 清晰度常量
     * @return 清晰度标签
     */
    public static String getClarityLabel(Context ctx, int clarity) {
        // ctx is only used here while the cache is still empty; with a null ctx at that point,
        // getResourceString would fail.
        if (clarityLabels == null) {
            clarityLabels = createClarityLabels(ctx);
        }

        String clarityLabel = null;
        // Unknown levels such as 9 or INVALID leave clarityLabel null.
        if (clarityLabels != null && clarityLabels.indexOfKey(clarity) >= 0) {
            clarityLabel = clarityLabels.get(clarity);
        }

        // Unknown or empty labels fall back to the generic clarity string; with a null ctx the
        // result stays null.
        if (ctx != null && TextUtils.isEmpty(clarityLabel)) {
            clarityLabel = ctx.getString(R.string.vv_speed_clarity);
        }

        return clarityLabel;
    }

    /**
     * 标记清晰度选项状态
     * @param playbackInfo 播放信息
     * @param clarity 当前清晰度
     */
    public static void markCurrentClarity(PlaybackInfo playbackInfo, int clarity) {
        // Does nothing when playbackInfo is invalid, or when its settings or clarity list is null
        // or empty; null entries are skipped.
        if (!PlaybackInfo.isInvalid(playbackInfo)) {
            KsPlayerSettingsModel settingsModel = playbackInfo.settings;
            if (settingsModel != null) {
                List<KsPlayerSettingsModel.KsPlayerClarityMode> clarityModes = settingsModel.clarityModeList;
                if (clarityModes != null && clarityModes.size() > 0) {
                    for (KsPlayerSettingsModel.KsPlayerClarityMode clarityMode : clarityModes) {
                        if (clarityMode != null) {
                            // Every other entry is reset to false, so only entries whose value
                            // equals clarity remain flagged.
                            clarityMode.isCurrent = clarity == clarityMode.value;
                        }
                    }
                }
            }
        }
    }
}
