/*
 * Builds a publish screen for either an image-and-text post or an article, hosted inside a generic
 * container activity. A caller uses start to pack the publish type and an optional array of image
 * paths into a bundle. initParam reads them back, and initData then passes the type to the view
 * model, builds the image list adapter with its header and footer views, and fills it with the
 * images. The submit button's enabled state is recomputed at setup and whenever the adapter
 * reports a data or state change. Activity results go to the adapter first, and only unclaimed
 * results with REQUEST_TAG add a lesson tag to the footer's tag layout.
 */
package com.baidu.eureka.page.publish

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.FragmentPublicBinding
import com.baidu.eureka.databinding.LayoutPublishFooterBinding
import com.baidu.eureka.databinding.LayoutPublishHeaderBinding
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.page.authentication.ImagePickAdapter
import com.baidu.eureka.page.common.base.BaseAACKsFragment
import com.baidu.eureka.toast.ToastUtils
import com.baidu.eureka.tools.utils.StatusBarUtils
import com.baidu.xray.agent.instrument.Instrumented
import com.baidu.xray.agent.instrument.XrayTraceInstrument

/**
 * @ClassName PublishFragment
 * @Description  原创发布页
 */
@Instrumented
class PublishFragment : BaseAACKsFragment<FragmentPublicBinding, PublishViewModel>() {

    companion object {
        const val ALBUM_LIST_KEY = "album_list"
        const val PUBLISH_TYPE_KEY = "publish_type"
        private const val REQUEST_TAG = 100

        /**
         * 启动发布页面入口
         */
        fun start(context: Context, type: PublishType, images: Array<String>?) {
            // The container activity learns which fragment to host from its canonical class name
            // under "fragment", and the arguments travel as a nested bundle under "bundle".
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("fragment", PublishFragment::class.java.canonicalName)
            val bundle = Bundle()
            // Null images are left out, so initParam then reads a null list.
            if (images != null) {
                bundle.putStringArray(ALBUM_LIST_KEY, images)
            }
            // The enum can go into the bundle because PublishType implements Parcelable by writing
            // its name.
            bundle.putParcelable(PUBLISH_TYPE_KEY, type)
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }
    }

    /**
     * footer view layout布局binding
     */
    private lateinit var mFooterBinding: LayoutPublishFooterBinding

    /**
     *  图文路由参数
     */
    private var mImgList: Array<String>? = null

    /**
     * 图文 or 文章
     */
    private var mType: PublishType = PublishType.ARTICLE


    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): Int {
        return R.layout.fragment_public
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {

        arguments?.let {
            mImgList = it.getStringArray(ALBUM_LIST_KEY)
            // A missing type falls back to ARTICLE.
            mType = it.getParcelable<PublishType>(PUBLISH_TYPE_KEY) ?: PublishType.ARTICLE
        }
        //图文发布数据为空，退出页面
        activity?.let {
            // An image-and-text post needs at least one image; if there is none, the host activity
            // is closed unless it is already finishing.
            if (mType == PublishType.GRAPHIC && (mImgList == null || mImgList?.isEmpty() == true)) {
                if (!it.isFinishing) {
                    it.finish()
                }
            }
        }
    }

    override fun initViewObservable() {

        viewModel.uc.publishEvent().observe(this, ViewModelObserver(this))
    }

    override fun initData() {

        viewModel.publishType = mType
        // Order matters: initView creates imagePickAdapter, and loadData then fills it, so
        // loadData cannot run first.
        initView()
        loadData()
    }

    /**
     * 数据初始化
     */
    private fun loadData() {

        val list = mImgList
        if (!list.isNullOrEmpty()) {
            viewModel.imagePickAdapter.addImages(list)
        }
    }

    /**
     * 页面初始化
     */
    private fun initView() {

        initStatusBarView()
        viewModel.initToolbar()
        // The adapter is created here and stored on the view model; loadData, checkCanSubmit and
        // onActivityResult all use viewModel.imagePickAdapter, so they depend on this line having
        // run.
        viewModel.imagePickAdapter = ImagePickAdapter(this, binding.recyclerView)
        viewModel.imagePickAdapter.setSelectable(false)
        // Both listeners rerun checkCanSubmit, so the button follows image additions, removals,
        // edits and uploads.
        viewModel.imagePickAdapter.setOnDataChangedListener { checkCanSubmit() }
        viewModel.imagePickAdapter.setOnStateChangedListener { checkCanSubmit() }
        initImgsView()
        initHeader()
        initFooter()
        // Runs once so the button starts in the right state before any change arrives.
        checkCanSubmit()
    }

    /**
     * 监听输入发生变化,发布是否可用判断
     */
    private fun checkCanSubmit() {

        // Only a checkDescription result of 0 counts as valid. For example, a GRAPHIC post with
        // valid text and one image still uploading ends with enable false.
        var enable = viewModel.checkDescription(viewModel.inputText) == 0

        //判断是否是图文
        if (enable && mType == PublishType.GRAPHIC) {
            //判断是否有图片加载
            val data = viewModel.imagePickAdapter.getImageList()
            // Articles skip these image checks entirely.
            if (data == null || data.isEmpty()){
                enable = false
            }
            //判断是否有图片正在编辑处理
            else {
                if (viewModel.imagePickAdapter.hasEditingImage()){
                    enable = false
                }
                //判断是否有图片正在上传
                else if (viewModel.imagePickAdapter.hasUploadingImage()) {
                    enable =  false
                }
            }
        }
        binding.submitBtn.isEnabled = enable
    }

    /**
     * 根据发布类型初始化图片列表，图文最多9张图片
     */
    private fun initImgsView() {

        if (mType == PublishType.ARTICLE) {
            viewModel.imagePickAdapter.initArticleMode()
        } else {
            // Image-and-text posts allow up to 9 images; articles use the adapter's article mode
            // instead.
            viewModel.imagePickAdapter.setMaxCount(9)
        }
    }

    /**
     *  status bar布局初始化
     */
    private fun initStatusBarView() {

        StatusBarUtils.setColor(activity, 0, null)
        // The platform status bar height is read from its dimen resource and copied onto a
        // placeholder view, so the content starts below the bar.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val status_bar_height = resources.getDimensionPixelSize(resourceId)
        val statusBarViewLayoutParams = binding.statusBarView.layoutParams
        statusBarViewLayoutParams.height = status_bar_height
        binding.statusBarView.layoutParams = statusBarViewLayoutParams
    }

    /**
     *  recyclerView header初始化
     */
    private fun initHeader() {

        val headerBinding = DataBindingUtil.inflate<LayoutPublishHeaderBinding>(LayoutInflater.from(context),
                R.layout.layout_publish_header, null, false)
        headerBinding.let {
            it.viewModel = viewModel
            it.executePendingBindings()
            viewModel.imagePickAdapter.addHeaderView(it.rootView)
            // Edits in the header input field are reported to InputTextWatcher, which receives
            // this fragment and the header binding.
            XrayTraceInstrument.addTextChangedListener(it.etInputMessage, InputTextWatcher(this, it))
        }
    }

    /**
     *  recyclerView footer初始化
     */
    private fun initFooter() {

        // mFooterBinding is lateinit and is assigned only here, so initTagFlowList and the tag
        // branch of onActivityResult must run after initFooter.
        mFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_publish_footer, null, false)
        mFooterBinding.let {
            it.viewModel = viewModel
            it.executePendingBindings()
            viewModel.imagePickAdapter.addFooterView(it.rootView)
            initTagFlowList()
        }
    }

    /**
     * 课程tag初始化
     */
    private fun initTagFlowList() {

        mFooterBinding.tagFlowLayout.let {
            it.adapter = TagAdapter(this, viewModel.tagList)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The adapter gets the first chance at every result; if it returns true, the result is
        // treated as handled and tag handling is skipped.
        if (viewModel.imagePickAdapter.handleActivityResult(requestCode, resultCode, data)) {
            return
        }

        if (requestCode == REQUEST_TAG) {
            data?.let {
                // A chosen lesson tag comes back under "LESSON_TAG"; a null or empty value is
                // ignored.
                val tagLabel = it.getStringExtra("LESSON_TAG")
                if (tagLabel.isNullOrEmpty().not()) {
                    //更新 tag
                    var hasAdd = false//是否有添加
                    // If the tag layout has no adapter, hasAdd stays false and the addTag call
                    // below does nothing because of the safe call.
                    mFooterBinding.tagFlowLayout.adapter?.let {
                        if (it.contains(tagLabel)) {
                            hasAdd = true
                        }
                    }
                    //若已添加，不再重复添加
                    if (hasAdd.not()) {
                        // A hidden tag layout is shown before its tag is added.
                        if (mFooterBinding.tagFlowLayout.isShown.not()) {
                            mFooterBinding.tagFlowLayout.visibility = View.VISIBLE
                        }
                        mFooterBinding.tagFlowLayout.adapter?.addTag(tagLabel)
                    } else {
                        // A duplicate tag is not added; the user only sees a short toast.
                        ToastUtils.showShort(context, "该标签已添加")
                    }
                }
            }
        }
    }

    /**
     * Parcelable lets this enum travel in the start bundle; it is written as its constant name.
     */
    enum class PublishType : Parcelable {

        GRAPHIC,            //图文
        ARTICLE;            //文章

        override fun describeContents(): Int {

            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {

            // Writing only the name pairs with valueOf in createFromParcel, so both sides rely on
            // the same constant names.
            parcel.writeString(name)
        }

        class PublishTypeCreator : Parcelable.Creator<PublishType> {

            override fun createFromParcel(parcel: Parcel): PublishType {

                // valueOf throws if the name read back matches no constant.
                return PublishType.valueOf(parcel.readString())
            }

            override fun newArray(size: Int): Array<PublishType?> {

                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = PublishTypeCreator()
        }
    }


}
