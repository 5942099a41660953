/*
 * Toggles the selection of the image on the fragment's current pager page whenever the observed
 * value changes, ignoring the value itself. On success it refreshes the subscript state and count
 * and posts 7000; when AlbumSelection refuses, it shows a toast naming the maximum count.
 */
package com.baidu.eureka.page.album.preview

import android.arch.lifecycle.Observer
import com.baidu.eureka.R
import com.baidu.eureka.page.album.Album
import com.baidu.eureka.page.album.AlbumSelection
import com.baidu.eureka.rxbus.RxBus

class SelectionObserver<T>(private val owner: PreviewFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        val images = owner.imgList
        images?.let {
            val pos = owner.binding.pager.currentItem
            // Assumes the pager position indexes imgList. Nothing happens if imgList or the item's
            // url is null.
            val item: Album = it[pos]
            item.url?.let { url ->
                val selected = AlbumSelection.isSelected(url)
                val result = if (selected) AlbumSelection.unselect(url) else AlbumSelection.selectUrl(url)
                if (result) {
                    owner.setSubscriptState(owner.binding.pager.currentItem)
                    owner.viewModel.selectedNum.set(AlbumSelection.getSelectedCount())
                    RxBus.getDefault().post(7000)
                } else {
                    owner.viewModel.showToast(owner.getString(R.string.publish_select_failed_max, AlbumSelection.getMaxCount()))
                }

            }
        }
    }
}
