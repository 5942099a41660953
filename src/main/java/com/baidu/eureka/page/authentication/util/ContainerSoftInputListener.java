/*
 * Forwards the keyboard-shown signal from SoftInputAdjuster to the fragment held in
 * KsContainerActivity's fragmentRef. It does so only when that reference is set and the fragment
 * is a BaseAACFragment; otherwise the signal is dropped.
 */
package com.baidu.eureka.page.authentication.util;

import com.baidu.eureka.framework.base.BaseAACFragment;

class ContainerSoftInputListener implements SoftInputAdjuster.SoftInputListener {
    
    final KsContainerActivity activity;
    
    ContainerSoftInputListener(KsContainerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSoftInputShow() {
        if (activity.fragmentRef != null && activity.fragmentRef.get() instanceof BaseAACFragment) {
            ((BaseAACFragment) activity.fragmentRef.get()).onSoftInputShow();
        }
    }
}
