/*
 * Holds the host names that SchemeOrder pairs with paths and matches in getCurrent. They serve as
 * switch case labels there, so each must stay a static final String with a literal value.
 */
package com.baidu.eureka.page.scheme;

public class SchemeHosts {

    public static final String PASSPORT_HOST = "passport";

    public static final String SEARCH_HOST = "search";

    public static final String PD_HOST = "pd";

    public static final String WEB_HOST = "web";

    public static final String VIEW_HOST = "view";

    public static final String ACTION_HOST = "action";

    public static final String HOME_HOST = "home";

    public static final String VIDEO_HOST = "video";

    public static final String TOPIC_HOST = "topic";

    public static final String OPEN_HOST = "open";
}
