/*
 * Receives the result of the AR asset load and logs it. It then reports an "aps_assets_succ" or
 * "aps_assets_fail" stat carrying the loader's message. Finally it passes the success flag to the
 * owning ArProcessor through onAssetsLoaded.
 */
package com.baidu.ugc.beauty.render;

import com.baidu.aradapter.core.ArAssetsManager;
import com.baidu.ugc.stats.StatsLogger;
import com.baidu.ugc.utils.ErrorLogger;

class AssetLoadListener implements ArAssetsManager.LoadListener {
    final ArProcessor owner;

    AssetLoadListener(ArProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(boolean success, String message) {
        ErrorLogger.debug("DuAr_ARProcessor", "loadFaceAssets : " + success);

        // 记录结果
        if (success) {
            StatsLogger.report("aps_assets_succ", message);
        } else {
            StatsLogger.report("aps_assets_fail", message);
        }

        // 通知业务
        owner.onAssetsLoaded(success);
    }
}
