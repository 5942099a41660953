/*
 * Backs the album picker screen, whose selection state lives in AlbumSelection rather than in this
 * instance. loadAlbum starts AlbumScanner, and its results arrive through callback, which
 * publishes a camera tile followed by one tile per image path on uc.albums. A tapped tile either
 * fires the camera event, opens cropping, selects and submits at once, or opens the preview pager
 * without the camera tile. RxBus events keyed 7000 and 7001 reach onFlushFragment and
 * onPreviewSubmit only while registered between registerRxBus and removeRxBus.
 */
package com.baidu.eureka.page.album

import android.app.Application
import android.databinding.ObservableField
import android.support.v4.app.LoaderManager
import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.event.SingleLiveEvent
import com.baidu.eureka.framework.base.BaseModel2
import com.baidu.eureka.framework.base.BaseViewModel
import com.baidu.eureka.page.album.preview.PreviewFragment
import com.baidu.eureka.rxbus.RxBus
import com.baidu.eureka.rxbus.Subscribe

class AlbumViewModel(application: Application) : BaseViewModel<BaseModel2>(application) {

    var needCrop: Boolean = false
    var needResult: Boolean = false

    var selectedNum: ObservableField<Int> = ObservableField()

    init {
        selectedNum.set(0)
        // Starts every screen with an empty selection, since AlbumSelection keeps picks outside
        // this object.
        AlbumSelection.clearSelection()
    }

    val uc = UIChangeObservable()

    /**
     * The camera tile always sits at index 0, so the list holds the image count plus one; null
     * data gives just the camera tile.
     */
    private val callback = { data: ArrayList<String>? ->
        val mediaItemList = ArrayList<Album>().apply {
            this.add(Album(Album.AlbumType.CAMERA, null))
            for (item in data.orEmpty()) {
                add(Album(Album.AlbumType.IMAGE, item))
            }
        }

        uc.albums.value = mediaItemList
    }

    private val albumPresenter = AlbumScanner(application.applicationContext, callback)

    var backBtnClicked: BindingCommand<Any> = BindingCommand(FunctionCommand { finish() })

    var okBtnClicked: BindingCommand<Any> = BindingCommand(ViewModelActionCommand(this))

    /**
     * Despite its name, the flag means the selection was accepted: true refreshes the grid and
     * count, false shows a toast with the maximum count.
     */
    val itemSelectedCallback = { toastResId: Boolean ->
        if (toastResId) {
            onFlushFragment()
        } else {
            showToast(getApplication<Application>().getString(R.string.publish_select_failed_max, AlbumSelection.getMaxCount()))
        }
    }

    val itemClickCallback: (Int) -> Unit = callback@ { index: Int ->
        val albums = uc.albums.value ?: return@callback
        val album = albums[index]

        when (album.type) {
            Album.AlbumType.CAMERA -> {
                uc.cameraEvent.sendNull()
            }

            Album.AlbumType.IMAGE -> {
                // Single-pick mode skips the preview pager: either crop for a result that asks for
                // it, or select and submit at once.
                if (AlbumSelection.getMaxCount() == 1) {
                    album.path?.apply {
                        if (needResult && needCrop) {
                            uc.previewImageEvent.value = this
                        } else {
                            AlbumSelection.selectUrl(this)
                            onPreviewSubmit()
                        }
                    } ?: apply {
                        showToast(R.string.album_img_path_null)
                    }
                } else {
                    // The copy keeps uc.albums intact while the camera tile is stripped for the
                    // pager.
                    val previewAlbums = ArrayList(albums)
                    val first = previewAlbums[0]
                    var itemPosition = index

                    //如果有拍照
                    if (first.type == Album.AlbumType.CAMERA) {
                        previewAlbums.removeAt(0)
                        // Shifts the position to match the stripped list, e.g. tapping index 3
                        // opens the preview at image 2.
                        itemPosition--
                    }

                    AlbumSelection.setSelectedAlbums(previewAlbums)

                    PreviewFragment.startLocalAlbumPreview(application.applicationContext, itemPosition,
                            "上传图片", true)
                }
            }
            else -> Unit
        }
    }

    override fun registerRxBus() {
        RxBus.getDefault().register(this)
    }

    override fun removeRxBus() {
        RxBus.getDefault().unregister(this)
    }

    override fun onCleared() {
        // Clears the shared selection so the next picker does not inherit these picks.
        AlbumSelection.clearSelection()

        selectedNum.set(0)

        super.onCleared()
    }

    @Subscribe(eventKey = 7000)
    fun onFlushFragment() {
        uc.flushFragmentEvent.sendNull()

        // Reads the count after the refresh event, so the bound counter matches AlbumSelection.
        selectedNum.set(AlbumSelection.getSelectedCount())
    }

    @Subscribe(eventKey = 7001)
    fun onPreviewSubmit() {
        uc.previewSubmitEvent.sendNull()
    }

    fun loadAlbum(loaderManager: LoaderManager) {
        albumPresenter.load(loaderManager)
    }

    inner class UIChangeObservable {
        val albums = SingleLiveEvent<ArrayList<Album>>()

        //刷新视图
        val flushFragmentEvent = SingleLiveEvent<Any>()
        //调用回调
        val previewSubmitEvent = SingleLiveEvent<Any>()

        //拍照
        val cameraEvent = SingleLiveEvent<Any>()
        val previewImageEvent = SingleLiveEvent<String>()
    }

}
