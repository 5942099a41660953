/*
 * Renders each favorite as a list row with image, title and date. createHolder inflates the row
 * and CollectHolder binds its views. bindHolder fills them and attaches a click listener holding
 * the item and a long-click listener holding the holder. The FavoriteActionListener set through
 * setListener receives item clicks by id and delete requests by position.
 */
package com.baidu.eureka.activity.user.favorite;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.FavoriteList;
import com.baidu.eureka.R;
import com.baidu.eureka.common.image.ImageLoader;
import com.baidu.eureka.common.list.adapter.BaseItemProvider;

public class FavoriteProvider extends BaseItemProvider<
        FavoriteProvider.CollectHolder, FavoriteList.CollectModel> {

    /**
     * Null until setListener is called; the activity sets it after registering the provider.
     */
    FavoriteActionListener listener;

    public void setListener(FavoriteActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected CollectHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row while layout params come from
        // parent.
        return new CollectHolder(inflater.inflate(R.layout.item_user_favorite, parent, false));
    }

    @Override
    protected void bindHolder(@NonNull CollectHolder holder, @NonNull FavoriteList.CollectModel item) {
        holder.textTitle.setText(item.title);
        holder.textTime.setText(item.date);
        // The same drawable is passed in both trailing drawable slots.
        ImageLoader.loadImage(holder.itemView.getContext(),
                item.imgUrl,
                holder.image,
                R.drawable.ic_favorite_image_none,
                R.drawable.ic_favorite_image_none);
        // Listeners are rebuilt on every bind, so a recycled row's clicks act on the item
        // currently bound to it.
        holder.itemView.setOnClickListener(new FavoriteClickListener(this, item));
        // The long-click listener gets the holder rather than the item, giving it access to the
        // row position.
        holder.itemView.setOnLongClickListener(new FavoriteLongClickListener(this, holder));
    }

    public static class CollectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_time)
        TextView textTime;

        public CollectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clicks report the favorite's id, while deletes report a row position.
     */
    public interface FavoriteActionListener {
        void onItemClick(long id);

        void onDeleteItem(int position);
    }
}
