/*
 * Callback interface that receives one boolean value from its caller.
 */
package com.baidu.ugc.record;

public interface FlagListener {

    void onFlagChanged(boolean flag);
}
