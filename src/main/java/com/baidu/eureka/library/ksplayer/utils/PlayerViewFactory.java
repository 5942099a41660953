/*
 * Creates the platform video view for a player type, wraps it in a VideoPlayer adapter, and later
 * resizes that view. createVideoView inserts the view into the given parent, filling it and
 * centred. applyLayoutSize changes the view's size and, for FrameLayout parameters, its gravity.
 */
package com.baidu.eureka.library.ksplayer.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.eureka.library.videoview.KsVideoPlayerAdapter;
import com.baidu.eureka.library.videoview.KsVideoView;
import com.baidu.eureka.library.videoview.VideoPlayer;

/**
 * 创建视频播放器工厂类
 */
public class PlayerViewFactory {

    public static final int TYPE_INVALID = -1; // 无效类型
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_EIGHT = 8;

    public static VideoPlayer createVideoView(ViewGroup parent, int type) {
        VideoPlayer videoPlayerAdapter = null;
        // A null parent, or a negative type such as TYPE_INVALID, returns null without touching
        // the parent.
        if (parent != null && type >= 0) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;

            Context ctx = parent.getContext();

            // Only types 1, 2 and 8 create a view; TYPE_ZERO and any other non-negative value also
            // return null.
            if (type == TYPE_ONE || type == TYPE_TWO || type == TYPE_EIGHT) {
                KsVideoView videoView = new KsVideoView(ctx);
                videoPlayerAdapter = new KsVideoPlayerAdapter(videoView);
                // Index 1 places the view at the second child position, so the parent needs at
                // least one child already, or addView throws.
                parent.addView(videoView, 1, lp);
            }
        }

        return videoPlayerAdapter;
    }

    /**
     * 设置播放器视图尺寸
     * @param playerView 播放器视图
     * @param width 宽度
     * @param height 高度
     * @param fillToFit 是否居中显示
     */
    public static void applyLayoutSize(VideoPlayer playerView, int width, int height, boolean fillToFit) {
        View view = (playerView == null) ? null : playerView.getView();
        if (view != null) {
            // Reuses the view's existing params, such as those set by createVideoView, and changes
            // them in place before reapplying them.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;

            if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
                // fillToFit true centres the view; false centres it vertically against the start
                // edge.
                lp.gravity = fillToFit ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START;
            }

            view.setLayoutParams(params);
        }
    }
}
