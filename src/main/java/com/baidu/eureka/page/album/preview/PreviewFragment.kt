/*
 * Shows a swipeable full-screen viewer for album images inside a container activity, with optional
 * selection badges. The companion starters pack a Bundle that initParam reads: either a flag to
 * take the current AlbumSelection list, or a parcelled list of items. initData then sets up the
 * status bar spacer and page listener before handing the list to the adapter and jumping to the
 * starting page. Tapping a page toggles the chrome, and each selection event refreshes the current
 * page's badge and the view model's has-selected flag. MyPagerAdapter keeps detached page views by
 * position and reuses them, rebinding each page and loading its image.
 */
package com.baidu.eureka.page.album.preview

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.AlbumPreviewBinding
import com.baidu.eureka.databinding.LayoutAlbumPreviewPhotoBinding
import com.baidu.eureka.framework.base.BaseAACFragment
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.imageloader.core.ImageLoader
import com.baidu.eureka.page.album.Album
import com.baidu.eureka.page.album.AlbumItemViewModel
import com.baidu.eureka.page.album.AlbumSelection
import com.baidu.eureka.page.authentication.util.AuthUtils
import com.baidu.eureka.tools.utils.StatusBarUtils
import com.baidu.ugc.utils.ScreenUtils
import com.baidu.xray.agent.instrument.Instrumented

/**
 * 图片浏览fragment
 */
@Instrumented
class PreviewFragment : BaseAACFragment<AlbumPreviewBinding, PreviewViewModel>() {
    //数据
    var imgList: ArrayList<Album>? = null
    //选中的图片位置
    private var selectedPosition = 0
    //默认不可以进行图片选择
    private var supportSelect = false
    // 图片预览标题
    private var title: String? = null
    /**
     * 初始化pagerAdapter,点击屏幕后改变当前title是否显示
     */
    private val pagerAdapter = MyPagerAdapter { changeTitleView() }
    /**
     * 切换标题栏、角标和状态栏的显示，并同步全屏状态
     */
    private fun changeTitleView() {
        // The top bar's visibility decides the direction of the toggle. Hiding hides the badge,
        // top bar and status bar spacer together, then goes full screen unless ScreenUtils says
        // the status bar must stay.
        if (binding.topbarLayout.isShown) {
            binding.contentLayout.visibility = View.GONE
            binding.topbarLayout.visibility = View.GONE
            binding.statusBarView.visibility = View.GONE
            if (!ScreenUtils.shouldKeepStatusBar(context)) {
                setFullScreen(true)
            }
        } else {
            if (!ScreenUtils.shouldKeepStatusBar(context)) {
                setFullScreen(false)
            }
            binding.statusBarView.visibility = View.VISIBLE
            binding.topbarLayout.visibility = View.VISIBLE
            // The badge comes back only in select mode, so preview-only mode never shows it after
            // a tap.
            if (supportSelect) {
                binding.contentLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBarView() {
        StatusBarUtils.setStatusBarAlpha(activity, 0, null)

        // The platform's status bar height sizes the spacer view, so content sits below the now
        // transparent status bar.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = resources.getDimensionPixelSize(resourceId)
        val layoutParams = binding.statusBarView.layoutParams
        layoutParams.height = height
        binding.statusBarView.layoutParams = layoutParams

        // Bundle.getString with a default returns "" for a missing or null title. So title is null
        // only when there were no arguments; otherwise an absent title clears the label to empty
        // text.
        if (title != null) {
            binding.nameText.text = title
        }
    }
    private fun initView() {
        initStatusBarView()//初始化状态栏
        // Only onPageSelected does work, keeping the badge in step with swiping.
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            /**
             * 当前页面、及位置偏移信息
             * position   当前页面，及你点击滑动的页面
             * positionOffset：当前页面偏移的百分比
             * positionOffsetPixels：当前页面偏移的像素位置
             */
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            /**
             * 页面被选中
             */
            override fun onPageSelected(position: Int) {
                setSubscriptState(position)
            }
            /**
             * 页面滚动状态改变
             */
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The submit button and the badge share one switch, supportSelect.
        if (supportSelect) {
            binding.submitText.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            binding.submitText.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
        }
    }
    /**
     * 设置适配器数据并定位到选中的图片
     */
    private fun loadData() {
        // With a null or empty list the pager gets no adapter at all.
        if (imgList != null && imgList!!.isNotEmpty()) {
            binding.pager.adapter = pagerAdapter
            // setData also drops cached views, so pages built for an earlier list are not reused;
            // notifyDataSetChanged makes the pager read the new count.
            pagerAdapter.setData(imgList!!)
            binding.pager.setCurrentItem(selectedPosition, false)
            pagerAdapter.notifyDataSetChanged()
            // Sets the badge for the starting page directly instead of relying on the page
            // listener.
            setSubscriptState(selectedPosition)
        }
    }
    override fun initData() {
        initView()
        loadData()
    }
    /**
     * 初始化设置参数
     * 如果本地相册和网络图片同时存在,采用本地相册
     */
    override fun initParam() {
        // When the local flag is set, the shared selection is used and any parcelled list is
        // ignored.
        arguments?.let {
            if (it.getBoolean(LOCAL_ALBUM_KEY, false)) {
                imgList = AlbumSelection.getSelectedAlbums()
            } else {
                imgList = it.getParcelableArrayList(ALBUM_LIST_KEY)
            }
            selectedPosition = it.getInt(POSITION_KEY, 0)
            supportSelect = it.getBoolean(SUPPORT_SELECT_KEY, false)
            title = it.getString(TITLE_KEY, "")
        }
        activity?.let {
            //当没有数据的时候，直接跳出当前页面
            if (imgList == null || imgList != null && imgList!!.size == 0) {
                if (!it.isFinishing) {
                    it.finish()
                }
            }
        }
    }
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_public_album_preview
    }
    override fun initVariableId(): Int {
        return BR.viewModel
    }
    /**
     * 视图订阅，观察数据这一块，进行刷新和加载
     */
    override fun initViewObservable() {
        // On each selection event SelectionObserver runs first, then the current page's badge is
        // redrawn. The size check keeps currentItem from indexing past the list.
        viewModel.uc.singleLiveEvent.observe(this, Observer {
            SelectionObserver<Any?>(this).onChanged(it)
            if (imgList != null && imgList!!.size > binding.pager.currentItem) {
                setSubscriptState(binding.pager.currentItem)
            }
            activity?.let {
                // hasSelectedItem is false exactly when the selection count is zero; the update
                // only runs while an activity is attached.
                if (AlbumSelection.getSelectedCount() == 0) {
                    viewModel.hasSelectedItem.set(false)
                } else {
                    viewModel.hasSelectedItem.set(true)
                }
            }
        })
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter holds the same list object passed to setData, so clearData also empties
        // imgList, and the cached page views are released with the view.
        pagerAdapter.clearData()
    }
    /**
     * 设置viewpager角标，如果是已选中的，则显示选中的序号
     */
    fun setSubscriptState(position: Int) {
        // Only items with a path update the badge; a null path leaves the previous page's badge
        // showing. For example, if an item is second in selection order, the badge uses the
        // selected background and shows "2".
        if (imgList != null) {
            val albumItem = imgList!![position]
            if (albumItem.path != null) {
                if (AlbumSelection.isSelected(albumItem.path!!)) {
                    val order = AlbumSelection.getSelectionOrder(albumItem.path!!)
                    binding.contentLayout.setBackgroundResource(R.drawable.ic_album_item_subscript_selected)
                    binding.numberText.text = order.toString()
                    binding.numberText.visibility = View.VISIBLE
                } else {
                    binding.contentLayout.setBackgroundResource(R.drawable.ic_album_item_subscript_normal)
                    binding.numberText.text = ""
                    binding.numberText.visibility = View.GONE
                }
            }
        }
    }
    //设置全屏状态
    private fun setFullScreen(isFullScreen: Boolean) {
        // FLAG_FULLSCREEN is set with "or" and cleared with "and" of its inverse; assigning
        // attributes back to the window applies the change.
        var attributes = activity?.window?.attributes
        if (isFullScreen) {
            attributes?.flags = attributes!!.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            activity?.window?.attributes = attributes
        } else {
            attributes?.flags = attributes!!.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            activity?.window?.attributes = attributes
        }
    }
    /**
     * Argument keys shared by the starters and initParam.
     */
    companion object {
        private const val LOCAL_ALBUM_KEY = "local_album"
        private const val ALBUM_LIST_KEY = "album_list"
        private const val POSITION_KEY = "position"
        private const val SUPPORT_SELECT_KEY = "support_select"
        private const val TITLE_KEY = "title"
        /**
         * 打开本地相册的图片预览
         */
        fun startLocalAlbumPreview(context: Context, selectedPosition: Int, title: String? = null, supportSelect: Boolean = false) {
            // ContainerActivity receives the fragment class name and the arguments under the
            // "fragment" and "bundle" extras. FLAG_ACTIVITY_NEW_TASK lets callers start it from a
            // non-activity context.
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("fragment", PreviewFragment::class.java.canonicalName)
            val bundle = Bundle()
            // No list is sent; initParam reads AlbumSelection when the fragment is set up, so the
            // preview reflects the selection at that moment.
            bundle.putBoolean(LOCAL_ALBUM_KEY, true)
            bundle.putInt(POSITION_KEY, selectedPosition)
            bundle.putBoolean(SUPPORT_SELECT_KEY, supportSelect)
            bundle.putString(TITLE_KEY, title)
            intent.putExtra("bundle", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        /**
         * 打开选中的相册图片预览
         */
        fun startAlbumPreview(context: Context, imgList: ArrayList<Album>, selectedPosition: Int, title: String? = null, supportSelect: Boolean = false) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("fragment", PreviewFragment::class.java.canonicalName)
            val bundle = Bundle()
            // The whole list is parcelled into the arguments.
            bundle.putParcelableArrayList(ALBUM_LIST_KEY, imgList)
            bundle.putInt(POSITION_KEY, selectedPosition)
            bundle.putBoolean(SUPPORT_SELECT_KEY, supportSelect)
            bundle.putString(TITLE_KEY, title)
            intent.putExtra("bundle", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        /**
         * 单张预览
         */
        fun startSingleImagePreview(context: Context, imgUrl: String) {
            // An empty URL opens nothing. Otherwise one image item is shown at position 0, with no
            // title and selection off.
            if (imgUrl.isNotEmpty()) {
                val imagelist = ArrayList<Album>()
                imagelist.add(Album(Album.AlbumType.IMAGE, imgUrl))
                startAlbumPreview(context, imagelist, 0)
            }
        }
    }
    /**
     * 数据适配器
     */
    private class MyPagerAdapter(private val itemClicked: () -> Unit) : PagerAdapter() {
        /**
         * Set by setData; a null list reports a count of 0.
         */
        private var imgUrls: ArrayList<Album>? = null
        /**
         * 当页面被销毁时，缓存页面
         */
        private val cacheViews = ArrayMap<Int, View>()
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            cacheViews[position] = `object`
        }
        override fun getCount(): Int {
            return if (imgUrls != null) imgUrls!!.size else 0
        }
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var binding: LayoutAlbumPreviewPhotoBinding? = null
            // A cached view is reused as is; only an uncached position inflates a new page and
            // tags it with a ViewHolder.
            var view = cacheViews[position]
            if (view == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(container.context), R.layout.layout_album_preview_item_photo, container, false)
                view = binding.root
                view.tag = ViewHolder(view)
            } else {
                // Recovers the data binding of a reused page from the view stored in its
                // ViewHolder tag.
                binding = DataBindingUtil.getBinding<LayoutAlbumPreviewPhotoBinding>((view.tag as ViewHolder).view)
            }
            container.addView(view)
            if (imgUrls != null) {
                val item = imgUrls!![position]
                // A fresh AlbumItemViewModel is bound on every instantiate, even for a reused
                // view. executePendingBindings applies it at once, before the image load below.
                val viewModel = AlbumItemViewModel(item, position)
                binding?.viewModel = viewModel
                binding?.executePendingBindings()
                val album = viewModel.albumItem.get()
                if (album != null) {
                    var imageUrl = album.path
                    if (imageUrl != null) {
                        val uri = Uri.parse(imageUrl)
                        val host = uri.host
                        // Hosts ending in this suffix are loaded with a Referer header and the
                        // cookie from AuthUtils; all other URLs, and URIs without a host, use a
                        // plain load.
                        if (host != null && host.endsWith(".vendor.example")) {
                            val headersMap = HashMap<String, String>()
                            headersMap["Referer"] = "https://wiki.vendor.example"
                            headersMap["Cookie"] = AuthUtils.buildCookie()
                            ImageLoader.getInstance().loadImageWithHeaders(binding?.photoImage?.context, imageUrl, binding?.photoImage, headersMap)
                        } else {
                            ImageLoader.getInstance().loadImage(binding?.photoImage?.context, imageUrl, binding?.photoImage)
                        }
                    }
                }
            }
            // Every page calls the same callback, which toggles the fragment's title bar.
            view.setOnClickListener {
                itemClicked()
            }
            return view
        }
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page's key object is its view, as returned from instantiateItem.
            return view == `object`
        }
        inner class ViewHolder(val view: View)
        /**
         * Stores the caller's list by reference, not a copy.
         */
        fun setData(imgUrls: ArrayList<Album>) {
            this.imgUrls = imgUrls
            cacheViews.clear()
        }
        /**
         * Clears the shared list in place, which also affects whoever passed it to setData.
         */
        fun clearData() {
            imgUrls?.clear()
            cacheViews.clear()
        }
    }
}
