/*
 * Supplies rows for the chosen-image list. createHolder inflates a row with a preview image and a
 * close icon. bindHolder loads the item's URL into the preview with a default placeholder and
 * gives the close icon a listener built for that item. ShowMaterialActivity registers this
 * provider and then installs an OnCloseClickListener through setListener.
 */
package com.baidu.eureka.activity.video.material;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.common.adapter.multitype.BaseItemProvider;
import com.baidu.eureka.common.image.ImageLoader;

public class ShowMaterialProvider extends BaseItemProvider<ImageItem, ShowMaterialProvider.ShowMaterialHolder> {

  public interface OnCloseClickListener {
    void onClose(ImageItem imageItem);
  }

  /**
   * Null until setListener is called.
   */
  OnCloseClickListener listener;

  public void setListener(OnCloseClickListener listener) {
    this.listener = listener;
  }

  @NonNull
  @Override
  protected ShowMaterialHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // attachToRoot is false: the RecyclerView attaches the row itself, while parent still supplies
    // the layout parameters.
    View layout = inflater.inflate(R.layout.item_show_image_list, parent, false);
    return new ShowMaterialHolder(layout);
  }

  @Override
  protected void bindHolder(@NonNull final ShowMaterialHolder holder, @NonNull final ImageItem data) {
    final String url = data.getUrl();
    ImageLoader.loadImage(holder.itemView.getContext(), url, holder.mImageShow, R.drawable.ic_default_list_item_bg);

    // Replaced on each bind, so a recycled row's close icon acts on the item now shown rather than
    // on an earlier one.
    holder.mBtnClose.setOnClickListener(new ItemCloseClickListener(this, data));
  }

  static class ShowMaterialHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_show)
    ImageView mImageShow;
    @BindView(R.id.image_close)
    ImageView mBtnClose;

    public ShowMaterialHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
