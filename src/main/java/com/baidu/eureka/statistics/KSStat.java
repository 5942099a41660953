/*
 * Helpers that log home-page topic events through Statistics. Each helper tags the event with the
 * home page. The topic helpers also attach the caller's two strings, putting channelName under the
 * topic_id key and pdId under the index key.
 */
package com.baidu.eureka.statistics;

import java.util.HashMap;

public class KSStat {
    public static void onHomeTopicClick(String channelName, String pdId) {
        HashMap<String, String> values = new HashMap<>();
        values.put(StatConfig.PAGE, StatConfig.PAGE_HOME);
        values.put(StatConfig.KEY_TOPIC_ID, channelName);
        values.put(StatConfig.KEY_INDEX, pdId);
        Statistics.onClick(StatConfig.NAME_HOME_TOPIC, values);
    }

    /**
     * Sends only the page pair, so a collection click carries no topic or index values.
     */
    public static void onHomeCollectionClick() {
        HashMap<String, String> values = new HashMap<>();
        values.put(StatConfig.PAGE, StatConfig.PAGE_HOME);
        Statistics.onClick(StatConfig.NAME_TOPIC_COLLECTION, values);
    }

    /**
     * Passes the same three pairs as the click helper, but as inline alternating keys and values
     * instead of a map.
     */
    public static void onHomeTopicShow(String channelName, String pdId) {
        Statistics.onShow(StatConfig.NAME_HOME_TOPIC,
                StatConfig.PAGE, StatConfig.PAGE_HOME,
                StatConfig.KEY_TOPIC_ID, channelName,
                StatConfig.KEY_INDEX, pdId);
    }

}
