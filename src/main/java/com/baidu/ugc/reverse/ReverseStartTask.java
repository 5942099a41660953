/*
 * Runs on the main handler after a reverse request and re-posts itself every 100 ms until the
 * owner's current batch has finished. On a successful batch it makes the target effect span the
 * whole video, queues a seek to 0 and swaps in the reversed data list, whose preparation triggers
 * the owner's onPrepared. On a failed batch it shows a toast. A release stops polling silently,
 * and reversing cleared by another effect ends it with only onReverseStart.
 */
package com.baidu.ugc.reverse;

import com.baidu.ugc.editvideo.magicmusic.EffectType;
import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;
import com.baidu.ugc.editvideo.player.VideoPlayData;
import com.baidu.ugc.res.DimenHolder;
import com.baidu.ugc.utils.MainThreadHandler;
import com.baidu.ugc.utils.ToastUtils;

import java.util.ArrayList;

class ReverseStartTask implements Runnable {
    final ReversePlayer owner;
    final BaseEffect target;
    final BaseEffect previous;

    ReverseStartTask(ReversePlayer owner, BaseEffect target, BaseEffect previous) {
        this.owner = owner;
        this.target = target;
        this.previous = previous;
    }

    @Override
    public void run() {
        if (owner.released) {
            return;
        }
        if (!owner.reversing) {
            if (null != owner.reverseTaskListener) {
                owner.reverseTaskListener.onReverseStart();
            }
            return;
        }
        if (owner.reverseReady) {
            // Clearing the flag lets a later reverse request be accepted again.
            owner.reversing = false;

            if (null != owner.reverseTaskListener) {
                owner.reverseTaskListener.onReverseStart();
            }

            if (!owner.reverseFailed) {
                target.startTime = 0;
                target.endTime = (int) owner.player.getDuration();

                owner.currentEffect = target;
                owner.seekPosition = 0;
                owner.pendingSeek = true;
                ArrayList<VideoPlayData> dataList = VideoPlayData.reversePlayDataList(owner.player.getDataList(), true);
                owner.player.setDataList(dataList);

                // True unless the effect in place before the request was already reverse.
                boolean requestIFrame = previous == null || previous.effectType != EffectType.TIME_REVERSE;

                if (null != owner.effectCallback) {
                    owner.effectCallback.onReverseStateChanged(target, requestIFrame);
                }
            } else {
                ToastUtils.showToastResIdWithDuration(DimenHolder.string.effect_reverse_fail, 3000);
            }

            return;
        }
        MainThreadHandler.getMainHandler().postDelayed(this, 100);
    }
}
