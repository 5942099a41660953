/*
 * Maps SourceType ordinals to case numbers: HOME to 1, USER to 2 and TA to 3. Each slot is filled
 * inside its own try that catches NoSuchFieldError. If a constant is missing at runtime, its slot
 * stays 0 and the remaining slots are still filled.
 */
package com.baidu.eureka.page.play.pagervideo;

import com.baidu.eureka.page.play.pagervideo.data.SourceType;

class SourceTypeSwitchMap {
    static final int[] $SwitchMap$com$baidu$eureka$page$play$pagervideo$data$SourceType = new int[SourceType.values().length];

    static {
        try {
            $SwitchMap$com$baidu$eureka$page$play$pagervideo$data$SourceType[SourceType.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$eureka$page$play$pagervideo$data$SourceType[SourceType.USER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$eureka$page$play$pagervideo$data$SourceType[SourceType.TA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
