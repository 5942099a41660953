/*
 * Supplies the rows of the frame strip: createViewHolder inflates item_video_frame into a
 * VideoFrameHolder. convert treats each item as an image path, loads it into mFrameIV and forces
 * the row to frameWidth by frameHeight. The activity passes the square frame size it computed from
 * the screen width.
 */
package com.baidu.eureka.activity.video.clip;

import android.content.Context;
import android.support.annotation.z;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.common.list.adapter.BaseItemProvider;
import com.baidu.eureka.common.util.ImageLoader;

public class VideoFrameProvider extends BaseItemProvider {

    /**
     * Row size in px, set once in the constructor.
     */
    private int frameWidth, frameHeight;

    @Override
    protected void convert(@z RecyclerView.u holder, @z Object obj) {
        // Items must be String paths and holders must be VideoFrameHolder, or the cast throws
        // ClassCastException.
        bindFrame((VideoFrameHolder) holder, (String) obj);
    }

    @z
    @Override
    protected RecyclerView.u createViewHolder(@z LayoutInflater inflater, @z ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public VideoFrameProvider(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @z
    protected VideoFrameHolder createHolder(@z LayoutInflater inflater, @z ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_video_frame, parent, false);
        return new VideoFrameHolder(itemView);
    }

    protected void bindFrame(@z VideoFrameHolder holder, @z String path) {
        final Context context = holder.a.getContext();
        ImageLoader.loadImage(context, path, holder.mFrameIV, 0);
        // Fixed row params give every thumbnail the same size, whatever the item layout declares.
        holder.a.setLayoutParams(new RecyclerView.LayoutParams(frameWidth, frameHeight));
    }

    static class VideoFrameHolder extends RecyclerView.u {

        @BindView(R.id.frame_iv)
        ImageView mFrameIV;

        public VideoFrameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
