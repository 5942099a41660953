/*
 * Creates and fills grid cells for ImageItem entries of a MultiTypeAdapter. onCreateViewHolder
 * inflates item_local_image into a LocalImageHolder, and convert casts the adapter's holder and
 * item before bindHolder draws the cell. Each bind picks the background and the colour passed to
 * the loader from the item's selected flag and loads its Uri into the content layout. A click on a
 * cell goes to an ImageClickListener built with this provider and that item.
 */
package com.baidu.eureka.activity.video.material;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.common.recycler.adapter.BaseItemProvider;
import com.baidu.eureka.common.util.ImageLoader;
import com.baidu.eureka.common.widget.glide.GlideHeaderTarget;

public class LocalImageProvider extends BaseItemProvider {

    /**
     * Package-private, so other classes in this package can read it; it stays null until
     * setListener is called.
     */
    OnImageSelectedListener listener;

    public void setListener(OnImageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull RecyclerView.ViewHolder holderP, @NonNull Object item) {
        // The casts assume this provider is registered only for ImageItem cells built by
        // createHolder.
        LocalImageHolder holder = (LocalImageHolder) holderP;
        ImageItem imageItem = (ImageItem) item;
        bindHolder(holder, imageItem);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected LocalImageHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LocalImageHolder(inflater.inflate(R.layout.item_local_image, parent, false));
    }

    protected void bindHolder(@NonNull LocalImageHolder holder, @NonNull ImageItem imageItem) {
        // Selected cells get the pressed background and a half-transparent colour resource passed
        // to the loader; other cells get the plain background and a transparent one.
        if (imageItem.isSelected()) {
            holder.mImage.setBackgroundResource(R.drawable.bg_local_image_item_image_pressed);
            ImageLoader.load(holder.itemView.getContext(), imageItem.getUri(), new GlideHeaderTarget(holder.mContent), R.color.common_fifty_percent_transparent, R.drawable.ic_default_list_item_bg);
        } else {
            holder.mImage.setBackgroundResource(R.drawable.bg_local_image_item_image);
            ImageLoader.load(holder.itemView.getContext(), imageItem.getUri(), new GlideHeaderTarget(holder.mContent), R.color.common_transparent_color, R.drawable.ic_default_list_item_bg);

        }
        // A new listener on every bind ties the click to the item now shown, since holders are
        // reused for other positions.
        holder.itemView.setOnClickListener(new ImageClickListener(this, imageItem));
    }

    static class LocalImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.content)
        RelativeLayout mContent;

        public LocalImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnImageSelectedListener {
        void onImageSelected(ImageItem item);
    }
}
