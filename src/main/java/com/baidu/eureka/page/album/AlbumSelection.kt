/*
 * Holds the album picker's selection as process-wide state in one object: picked URLs in insertion
 * order, capped by maxCount, plus a separate list of Album objects that only setSelectedAlbums and
 * clearSelection change.
 */
package com.baidu.eureka.page.album

/**
 * 相册选择工具
 */
object AlbumSelection {

    const val MAX_SELECT_COUNT = 9

    private val selectedUrls = LinkedHashSet<String>()

    private val selectedAlbums = ArrayList<Album>()

    private var maxCount = MAX_SELECT_COUNT;

    // 设置最大选择数量
    fun setMaxCount(count: Int) {
        maxCount = count
    }

    // 选择数量 **唯一**
    fun getSelectedCount() = selectedUrls.size

    fun isSelected(url: String) = selectedUrls.contains(url)

    // 移除选择
    fun unselect(url: String) = selectedUrls.remove(url)

    fun getMaxCount() = maxCount

    fun isSelectionEmpty() = selectedUrls.isEmpty()

    fun isFull() = (selectedUrls.size >= maxCount)

    fun selectUrl(url: String): Boolean {
        if (!isFull()) {
            return selectedUrls.add(url)
        }
        return false
    }

    fun getSelectionOrder(url: String): Int {
        // Ranks by insertion order: 1 for the first URL picked, 0 for a URL not picked.
        return selectedUrls.indexOf(url) + 1
    }

    fun getSelectedUrls() = selectedUrls.toTypedArray()

    fun getSelectedAlbums() = selectedAlbums

    fun addUrls(urls: Array<String>) {
        if (urls.size > maxCount) {
            // The cap applies to the incoming array only; with maxCount 9, twelve URLs add the
            // first nine.
            selectedUrls.addAll(urls.sliceArray(0 until maxCount))
        } else {
            selectedUrls.addAll(urls)
        }
    }

    fun setSelectedAlbums(list: ArrayList<Album>) {
        selectedAlbums.clear()
        selectedAlbums.addAll(list)
    }

    fun clearSelection() {
        selectedUrls.clear()
        selectedAlbums.clear()
    }
}
