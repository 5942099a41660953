/*
 * Holds the item-type codes 1, 2 and 3 as int constants under ItemType.
 */
package com.baidu.eureka.page.home;

public class HomeConstants {

    public static class ItemType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
    }
}
