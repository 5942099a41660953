/*
 * Binds one album grid cell: it inflates the cell through data binding, gives each bound cell a
 * fresh AlbumItemViewModel, and forwards that model's selection and click events to the two
 * callbacks. The cell's look is then set from the album type and from the shared AlbumSelection
 * state. That state is read only while binding, so badge numbers and masks change on screen only
 * when the cell is bound again.
 */
package com.baidu.eureka.page.album

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.eureka.R
import com.baidu.eureka.databinding.AlbumItemPhotoBinding
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider as ItemViewProvider

/**
 * 相册大图Provider
 */

class AlbumItemProvider(
        /**
         * 观察条目事件所用的生命周期宿主
         */
        private val lifeOwner: LifecycleOwner,
        /**
         * 选中回调
         */
        private val selectedCallback: ((Boolean) -> Unit)?,
        private val clickCallback: ((Int) -> Unit)?)
    : ItemViewProvider<Album, AlbumItemProvider.FeedItemHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FeedItemHolder {
        // Inflating through DataBindingUtil attaches the binding to the root view, which is what
        // lets bindViewHolder get it back with getBinding.
        val binding = DataBindingUtil.inflate<AlbumItemPhotoBinding>(inflater, R.layout.layout_album_item_photo, parent, false)
        val rootView = binding.root
        return FeedItemHolder(rootView)
    }

    override fun bindViewHolder(holder: FeedItemHolder, album: Album) {
        val binding: AlbumItemPhotoBinding? = DataBindingUtil.getBinding(holder.itemView)
        // The position is taken once here and later reported unchanged by the item's click
        // command.
        val viewModel = AlbumItemViewModel(album, holder.adapterPosition)
        binding?.model = viewModel
        // Pending binding expressions are applied here, before bindItem adjusts the views
        // directly.
        binding?.executePendingBindings()

        // A new model, and so a new pair of events, is made on every bind, and each pair gets its
        // own observers tied to lifeOwner.
        viewModel.uc.selectedEvent.observe(lifeOwner, Observer<Boolean> { selected ->
            selected?.let { selectedCallback?.invoke(it) }
        })
        viewModel.uc.positionEvent.observe(lifeOwner, Observer<Int> { position ->
            position?.let { clickCallback?.invoke(it) }
        })

        bindItem(binding)
    }

    private fun bindItem(binding: AlbumItemPhotoBinding?) {
        if (binding == null) return
        // Returns early when the model or its album is null, leaving the cell as it was.
        val album = binding.model?.albumItem?.get() ?: return
        when (album.type) {
            Album.AlbumType.VIDEO -> {
            }
            Album.AlbumType.IMAGE -> {
                // hide the subscript when only one item can be selected
                if (AlbumSelection.getMaxCount() == 1) {
                    binding.subscriptVg.visibility = View.GONE
                } else {
                    binding.subscriptVg.visibility = View.VISIBLE
                }
                binding.imgIv.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.imgIv.background = null
                album.url?.let { url ->
                    if (AlbumSelection.isSelected(url)) {
                        binding.maskView.visibility = View.GONE
                        val order = AlbumSelection.getSelectionOrder(url)
                        if (order > 0) {
                            binding.subscriptVg.setBackgroundResource(R.drawable.ic_album_item_subscript_selected)
                            binding.numberTv.text = "$order"
                            binding.numberTv.visibility = View.VISIBLE
                        } else {
                            binding.subscriptVg.setBackgroundResource(R.drawable.ic_album_item_subscript_normal)
                            binding.numberTv.text = ""
                            binding.numberTv.visibility = View.GONE
                        }
                    } else {
                        // Unpicked images are masked once the selection is full, since selectUrl
                        // would refuse them.
                        if (AlbumSelection.isFull()) {
                            binding.maskView.visibility = View.VISIBLE
                        } else {
                            binding.maskView.visibility = View.GONE
                        }
                        binding.subscriptVg.setBackgroundResource(R.drawable.ic_album_item_subscript_normal)
                        binding.numberTv.text = ""
                        binding.numberTv.visibility = View.GONE
                    }
                }
            }
            Album.AlbumType.CAMERA -> {
                // The camera tile shows a centered icon with no badge or mask.
                binding.imgIv.scaleType = ImageView.ScaleType.CENTER
                binding.imgIv.setImageResource(R.drawable.ic_publish_album_camera)
                binding.imgIv.setBackgroundResource(R.drawable.bg_publish_album_camera)
                binding.subscriptVg.visibility = View.GONE
                binding.maskView.visibility = View.GONE
            }
        }
    }

    inner class FeedItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
