/*
 * Holds one static method with an empty body, which ignores its arguments.
 */
package com.baidu.eureka.widget.recyclerview;

public final class RefreshHeaderUtils {
    public static void setOnCompleteListener(VSRecyclerView.RefreshView view, VSRecyclerView.RefreshCompleteListener listener) {
    }
}
