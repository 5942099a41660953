/*
 * Supplies five playback speed options from 0.75X to 2X, stored as percentages, and marks which
 * one is current. The list is built once and cached in a static field. getSpeedModes therefore
 * returns the same shared objects every time, and calling markCurrentSpeed on that list changes
 * what later callers see.
 */
package com.baidu.eureka.library.ksplayer.utils;

import com.baidu.eureka.library.ksplayer.model.KsPlayerSettingsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放速度工具类
 */
public class SpeedUtils {

    /**
     * Speeds are percentages, so 100 is 1X and 150 is 1.5X.
     */
    public static final  int NORMAL_SPEED = 100;

    private static List<KsPlayerSettingsModel.KsPlayerSpeedMode> speedModes;

    public static List<KsPlayerSettingsModel.KsPlayerSpeedMode> getSpeedModes() {
        if (speedModes == null) {
            speedModes = createSpeedModes();
        }

        return speedModes;
    }

    /**
     * 创建新速度数据
     */
    private static List<KsPlayerSettingsModel.KsPlayerSpeedMode> createSpeedModes() {
        List<KsPlayerSettingsModel.KsPlayerSpeedMode> speedModes = new ArrayList<>();
        String[] speedLabels = {"0.75X", "1X", "1.25X", "1.5X", "2X"};
        // Parallel to speedLabels: index i of each array forms one option.
        int[] speedValues = {75, 100, 125, 150, 200};

        speedModes.add(createSpeedMode(speedLabels[0], speedValues[0]));
        speedModes.add(createSpeedMode(speedLabels[1], speedValues[1]));
        speedModes.add(createSpeedMode(speedLabels[2], speedValues[2]));
        speedModes.add(createSpeedMode(speedLabels[3], speedValues[3]));
        speedModes.add(createSpeedMode(speedLabels[4], speedValues[4]));

        return speedModes;
    }

    /**
     * 创建播放速度数据
     * @param label 标签
     * @param value 值
     * @return 播放速度数据
     */
    private static KsPlayerSettingsModel.KsPlayerSpeedMode createSpeedMode(String label, int value) {
        KsPlayerSettingsModel.KsPlayerSpeedMode speedMode = new KsPlayerSettingsModel.KsPlayerSpeedMode();
        speedMode.label = label;
        speedMode.value = value;
        // New options start with 1X marked as current.
        speedMode.isCurrent = value == 100;

        return speedMode;
    }

    /**
     * 标记当前播放速度
     * @param speedModes 速度模式
     * @param currentSpeed 当前速度
     * @return 速度模式列表
     */
    public static List<KsPlayerSettingsModel.KsPlayerSpeedMode> markCurrentSpeed(List<KsPlayerSettingsModel.KsPlayerSpeedMode> speedModes, int currentSpeed) {
        // Rewrites every entry's flag, so a speed with no matching value, such as 110, leaves none
        // marked. speedModes must not be null.
        for (int i = 0; i < speedModes.size(); i++) {
            KsPlayerSettingsModel.KsPlayerSpeedMode speedSet = speedModes.get(i);
            speedSet.isCurrent = speedSet.value == currentSpeed;
        }

        return speedModes;
    }
}
