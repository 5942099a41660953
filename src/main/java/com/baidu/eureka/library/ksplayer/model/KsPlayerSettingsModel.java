/*
 * A serializable holder for the option lists the player settings can offer: speed, timing and
 * clarity. Each entry is a value, a label and a flag marking the current choice. SettingsExtraView
 * reads the speed and timing lists.
 */
package com.baidu.eureka.library.ksplayer.model;

import java.io.Serializable;
import java.util.List;

public class KsPlayerSettingsModel implements Serializable {

    private static final long serialVersionUID = 4050992248126101751L;
    /**
     * 倍速列表
     */
    public List<KsPlayerSpeedMode> speedModeList;
    /**
     * 定时列表
     */
    public List<KsPlayerTimingMode> timingModeList;
    /**
     * 清晰度选择列表
     */
    public List<KsPlayerClarityMode> clarityModeList;

    /**
     * The value must match the tag of a button in the settings view for that entry to be
     * highlighted.
     */
    public static class KsPlayerSettingModeBase implements Serializable {
        /**
         * 设置value
         */
        public int value;
        /**
         * label
         */
        public String label;
        /**
         * 是否为当前选中项
         */
        public boolean isCurrent;
    }

    public static class KsPlayerSpeedMode extends KsPlayerSettingModeBase {
    }

    public static class KsPlayerTimingMode extends KsPlayerSettingModeBase {
    }

    public static class KsPlayerClarityMode extends KsPlayerSettingModeBase {
    }
}
