/*
 * Supplies network image rows to a multi-type list adapter. createHolder inflates the row layout,
 * and the holder binds its views at construction. bindHolder draws each ImageItem according to its
 * selected flag. A selected item gets the pressed background and a half-transparent color; an
 * unselected one gets the normal background and a transparent color. In both cases the item's URL
 * is loaded into the content layout through a GlideHeaderTarget, with the same default
 * placeholder.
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
import com.baidu.eureka.common.adapter.multitype.BaseItemProvider;
import com.baidu.eureka.common.image.ImageLoader;
import com.baidu.eureka.common.widget.glide.GlideHeaderTarget;

public class NetWorkImageProvider extends BaseItemProvider<ImageItem,
    NetWorkImageProvider.NetWorkHolder> {
  public interface OnItemClickListener {
    void onItemClick(ImageItem imageItem, int position);
  }

  /**
   * Null until setListener is called.
   */
  OnItemClickListener listener;

  public void setListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @NonNull
  @Override
  protected NetWorkHolder createHolder(@NonNull LayoutInflater inflater,
                                       @NonNull ViewGroup parent) {
    // attachToRoot is false: the RecyclerView attaches the row itself, while parent still supplies
    // the layout parameters.
    View layout = inflater.inflate(R.layout.item_network_image, parent, false);
    return new NetWorkHolder(layout);
  }

  @Override
  protected void bindHolder(@NonNull final NetWorkHolder holder, @NonNull final ImageItem data) {
    // The selection flag picks both the background and the color passed to the loader, so a
    // toggled item must be rebound to change its look.
    if (data.isSelected()) {
      holder.mImage.setBackgroundResource(R.drawable.bg_net_work_item_image_pressed);

      ImageLoader.loadIntoTarget(holder.itemView.getContext(),
          data.getUrl(), new GlideHeaderTarget(holder.mContent),
          R.color.common_fifty_percent_transparent, R.drawable.ic_default_list_item_bg);
    } else {
      holder.mImage.setBackgroundResource(R.drawable.bg_net_work_item_image);

      ImageLoader.loadIntoTarget(holder.itemView.getContext(),
          data.getUrl(), new GlideHeaderTarget(holder.mContent),
          R.color.common_transparent_color, R.drawable.ic_default_list_item_bg);
    }

    // Replaced on every bind, so a recycled row's listener is built with the item currently shown
    // in it.
    holder.itemView.setOnClickListener(new NetWorkItemClickListener(this, data, holder));
  }

  static class NetWorkHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.image)
    ImageView mImage;

    public NetWorkHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
