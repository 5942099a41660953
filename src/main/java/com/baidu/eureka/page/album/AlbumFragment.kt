/*
 * Shows the device's photo album in a four-column grid, lets the user pick one or more images or
 * take a new photo, and then either returns the chosen paths to the caller or opens the publish
 * screen. Callers start it through launchWithOptions, which packs options into a bundle that
 * initParam later reads back and stores partly in the shared AlbumSelection state. initData pushes
 * the flags into the view model, builds the layout and loads the album. Storage and camera
 * permission requests go through KsPermissions, and currentRequestPermission records which action
 * to resume or report when the callback arrives. Camera and crop results come back through
 * onActivityResult and end in sendData or in forwarding the crop result.
 */
package com.baidu.eureka.page.album

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.PublishAlbumBinding
import com.baidu.eureka.framework.base.BaseAACFragment
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.login.ImageCropActivity
import com.baidu.eureka.page.authentication.CameraHelper
import com.baidu.eureka.page.publish.CommonPublishFragment
import com.baidu.eureka.permissions.KsPermissions
import com.baidu.eureka.tools.utils.DensityUtils
import com.baidu.eureka.tools.utils.StatusBarUtils
import com.baidu.eureka.toast.ToastUtils
import com.baidu.eureka.widget.recyclerview.DefaultRefreshFooter
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter

/**
 * 选择相册照片
 */
class AlbumFragment : BaseAACFragment<PublishAlbumBinding, AlbumViewModel>(),
    KsPermissions.OnRequestPermissionCallback {

    companion object {
        const val resultImgsKey = "result_imgs"
        private const val needResultKey = "need_result"
        private const val maxSelectedKey = "max_selected"
        private const val selectedImgsKey = "selected_imgs"
        private const val needCropKey = "need_crop"
        private const val cropRequestCode = 10000
        private const val takePhotoNameKey = "take_photo_name"

        fun launch(fragment: Fragment) {
            launchWithOptions(fragment, null, false, false)
        }

        /**
         * The bundle uses the same keys initParam reads from arguments, and needResult is true
         * exactly when a requestCode is given. For example, launch(fragment) passes a null code,
         * so the screen is started without a result and finishes by opening the publish screen
         * instead.
         */
        fun launchWithOptions(fragment: Fragment,
                              requestCode: Int?,
                              needCrop: Boolean = false,
                              single: Boolean = false,
                              maxSelected: Int = AlbumSelection.MAX_SELECT_COUNT,
                              selectedUrls: Array<String>? = null) {
            val intent = Intent(fragment.context, ContainerActivity::class.java)
            intent.putExtra("fragment", AlbumFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putBoolean(needResultKey, requestCode != null)
            bundle.putBoolean(needCropKey, needCrop)
            // 裁切或单选时只能选一张
            bundle.putInt(maxSelectedKey, if (needCrop || single) 1 else maxSelected)

            if (selectedUrls != null) {
                bundle.putStringArray(selectedImgsKey, selectedUrls)
            }
            intent.putExtra("bundle", bundle)

            if (requestCode != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivity(intent)
            }
        }
    }

    /**
     * Records which action asked for a permission, so that the shared grant and deny callbacks can
     * tell which action to resume or which message to show.
     */
    private enum class RequestPermissionType {
        LOAD_DATA,
        TAKE_PHOTO,
        NULL
    }

    private var selectedUrls: Array<String>? = null
    private var needResult = false
    private var needCrop = false

    private val spanCount = 4

    /**
     * Uses AlbumItemProvider for every row, so item selection and clicks are passed on to the view
     * model callbacks.
     */
    val adapter = VSRecyclerAdapter<Any>()

    /**
     * Camera file name for the pending capture. It is kept in the saved state so the path can
     * still be rebuilt in onActivityResult if the fragment is recreated while the camera is open.
     */
    private var takePhotoName = ""

    private var currentRequestPermission = RequestPermissionType.NULL

    /**
     * 更新底部栏的显隐性
     */
    private fun updateSubmitVisibility() {
        // Reads the limit that initParam stored in AlbumSelection. In single-pick mode the submit
        // bar is hidden.
        if (AlbumSelection.getMaxCount() == 1) {
            binding.submitText.visibility = View.GONE
        } else {
            binding.submitText.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化视图
     */
    private fun initRecyclerView() {
        adapter.setDefaultProvider(
            AlbumItemProvider(
                this,
                viewModel.itemSelectedCallback,
                viewModel.itemClickCallback
            )
        )
        // Half of 3dp goes into the list padding and again into each side of every cell. If
        // dp2px(3) is 9, spacing is 4, so adjacent cells are 8px apart and the outer edge also
        // gets 4+4=8px.
        val spacing: Int = DensityUtils.dp2px(3) / 2
        binding.recyclerView.setPadding(spacing, spacing, spacing, spacing)
        binding.recyclerView.setHasMore(false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerView.setPullRefreshEnabled(false)
        binding.recyclerView.setLoadingMoreEnabled(false)
        binding.recyclerView.addItemDecoration(SpacingDecoration(DensityUtils.dp2px(3) / 2))
        // Paging and refresh are off, so the footer is only hidden and given a transparent
        // background.
        val footer = binding.recyclerView.getRefreshFooter() as DefaultRefreshFooter
        footer.contentView.setBackgroundColor(Color.TRANSPARENT)
        footer.contentView.visibility = View.GONE
    }

    private fun initStatusBarView() {

        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(activity, 0, null)

        // Sizes the placeholder view to the system status bar height so the content below it
        // starts under the status bar.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        var statusBarHeight = resources.getDimensionPixelSize(resourceId)

        val layoutParams = binding.statusBarView.layoutParams
        layoutParams.height = statusBarHeight
        binding.statusBarView.layoutParams = layoutParams
    }


    /**
     * 初始化布局
     */
    private fun initLayout() {
        initStatusBarView()
        updateSubmitVisibility()
        initRecyclerView()
    }

    private fun loadData() {
        // When the permission is missing, the load is deferred. After a grant, onPermissionGranted
        // calls loadData again, and the check then passes.
        if (!hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 延迟后申请存储权限
            Handler().postDelayed({
                currentRequestPermission = RequestPermissionType.LOAD_DATA
                KsPermissions.getInstance().requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, this)
            }, 10)
            return
        }

        adapter.showLoading()
        viewModel.loadAlbum(getLoaderManager())
    }

    /**
     * Uses the same permission round trip as loadData. Request code 100 must match the camera
     * branch in onActivityResult.
     */
    fun takePhoto() {
        if (!hasPermissions(context, Manifest.permission.CAMERA)) {
            currentRequestPermission = RequestPermissionType.TAKE_PHOTO
            KsPermissions.getInstance().requestPermission(activity, Manifest.permission.CAMERA, this)
            return
        }

        // The file name comes from the current time in milliseconds, for example
        // 1700000000000.jpg, inside CameraHelper.photoDir.
        takePhotoName = System.currentTimeMillis().toString() + ".jpg"
        CameraHelper.takePhoto(this, context, takePhotoName, 100)
    }

    override fun onPermissionGranted() {
        when(currentRequestPermission) {
            RequestPermissionType.LOAD_DATA -> loadData()
            RequestPermissionType.TAKE_PHOTO -> takePhoto()
            else -> Unit
        }

        // Cleared after dispatch so a later callback is not routed to the previous action.
        currentRequestPermission = RequestPermissionType.NULL
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_publish_album
    }

    override fun initVariableId() = BR.viewModel

    /**
     * The flags go to the view model before loading starts, so its item callbacks already know
     * whether to return a result or crop.
     */
    override fun initData() {
        viewModel.needResult = needResult
        viewModel.needCrop = needCrop

        initLayout()
        loadData()
    }

    
    override fun initParam() {
        // Stores the limit and any preselected URLs in AlbumSelection rather than on this
        // fragment, so they are shared through that object.
        arguments?.let {
            needResult = it.getBoolean(needResultKey, false)
            needCrop = it.getBoolean(needCropKey, false)
            AlbumSelection.setMaxCount(it.getInt(maxSelectedKey, AlbumSelection.MAX_SELECT_COUNT))
            selectedUrls = it.getStringArray(selectedImgsKey)
            selectedUrls?.let { urls ->
                AlbumSelection.addUrls(urls)
            }
        }
    }

    override fun initViewObservable() {
        viewModel.uc.albums.observe(this, ImagesObserver(this))
        viewModel.uc.flushFragmentEvent.observe(this, CountObserver(this))
        viewModel.uc.previewSubmitEvent.observe(this, SelectionObserver(this))
        viewModel.uc.cameraEvent.observe(this, CameraObserver(this))
        viewModel.uc.previewImageEvent.observe(this, DataObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString(takePhotoNameKey)?.let { takePhotoName = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(takePhotoNameKey, takePhotoName)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The path is rebuilt from the saved name, and the name is then cleared so a
                    // stale capture is not reused.
                    val filePath = CameraHelper.photoDir + takePhotoName
                    takePhotoName = ""

                    val length = filePath.length
                    if (length > 0) {
                        if (needCrop) {
                            cropImage(Uri.parse(filePath))
                        } else {
                            // Sets fromTakePhoto so the publish screen opens even when the album
                            // selection is empty.
                            sendData(arrayOf(filePath), true)
                        }
                        return
                    }
                }

                // Reached when the capture is cancelled or fails.
                viewModel.showToast("拍照失败...")
            }
            // The crop screen's result data is passed through unchanged as this screen's result.
            // On cancel the album stays open.
            cropRequestCode -> if (resultCode == Activity.RESULT_OK) {
                activity?.setResult(resultCode, data)
                viewModel.finish()
            }
        }
    }

    /**
     * Finishes in every case. With needResult the paths go back under resultImgsKey. Otherwise the
     * publish screen opens only if something is selected in AlbumSelection or the image came from
     * the camera.
     */
    fun sendData(urls: Array<String>, fromTakePhoto: Boolean? = false) {
        if (needResult) {
            val data = Intent()
            data.putExtra(resultImgsKey, urls)
            activity?.setResult(Activity.RESULT_OK, data)
        } else {
            context?.let {
                if (!AlbumSelection.isSelectionEmpty() || fromTakePhoto == true) {
                    CommonPublishFragment.startGraphic(it, urls)
                }
            }
        }

        viewModel.finish()
    }

    /**
     * Asks the crop screen for a 3:4 aspect ratio and expects its result under cropRequestCode.
     */
    fun cropImage(uri: Uri) {
        val cropIntent = Intent(context, ImageCropActivity::class.java)
        cropIntent.putExtra("extra_business_from", 3)
        cropIntent.putExtra("extra_aspect_ratio_width", 3)
        cropIntent.putExtra("extra_aspect_ratio_height", 4)
        cropIntent.data = uri
        startActivityForResult(cropIntent, cropRequestCode)
    }

    /**
     * Shows the message for whichever action asked for the permission, then clears the pending
     * action.
     */
    override fun onPermissionDenied() {
        context?.let {
            when(currentRequestPermission) {
                RequestPermissionType.LOAD_DATA ->
                    ToastUtils.showLong(it, R.string.album_storage_permission_none_tip)
                RequestPermissionType.TAKE_PHOTO ->
                    ToastUtils.showLong(it, R.string.album_camera_permission_none_tip)
                else -> Unit
            }

            currentRequestPermission = RequestPermissionType.NULL
        }
    }

    private fun hasPermissions(context: Context?, vararg perms: String): Boolean {
        // Before runtime permissions (API 23), the permissions granted at install are treated as
        // held. A null context or an empty list gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        if (context != null && perms.isNotEmpty()) {
            for (perm in perms) {
                return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
            }
        }

        return false
    }

    /**
     * Adds the same offset to all four sides of every child. Together with the list padding, this
     * makes the gaps between cells equal to the gaps at the edges.
     */
    internal inner class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent?.getChildAdapterPosition(view) != null && rect != null) {
                rect.left = spacing
                rect.right = spacing
                rect.bottom = spacing
                rect.top = spacing
            }
        }
    }
}
