package com.baidu.eureka.page.publish

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.FragmentCommonPublishBinding
import com.baidu.eureka.databinding.LayoutCommonPublishFooterBinding
import com.baidu.eureka.databinding.CommonPublishHeaderBinding
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.imageloader.core.ImageLoader
import com.baidu.eureka.network.LessonContentTag
import com.baidu.eureka.page.authentication.ImagePickAdapter
import com.baidu.eureka.page.common.base.BaseAACKsFragment
import com.baidu.eureka.player.AudioPlayerView
import com.baidu.eureka.toast.ToastUtils
import com.baidu.eureka.tools.utils.DisplayUtils
import com.baidu.eureka.dialog.CommonDialog

class CommonPublishFragment : BaseAACKsFragment<FragmentCommonPublishBinding, CommonPublishViewModel>() {

    enum class PublishType : Parcelable {
        GRAPHIC,
        ARTICLE,
        DOC_URL,
        DOC_PDF,
        AUDIO;

        class ParcelCreator : Parcelable.Creator<PublishType> {
            override fun createFromParcel(parcel: Parcel): PublishType = valueOf(parcel.readString())
            override fun newArray(size: Int): Array<out PublishType?> = arrayOfNulls<PublishType>(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<PublishType> = ParcelCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }
    }

    private var albumList: Array<String>? = null

    private lateinit var footerBinding: LayoutCommonPublishFooterBinding

    var exitDialog: CommonDialog? = null

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_URI = "uri"
        const val ARG_ALBUM_LIST = "album_list"
        const val ARG_PUBLISH_TYPE = "publish_type"
        const val ARG_PUBLISH_DURATION = "publish_duration"

        internal const val REQUEST_LESSON_TAG = 0x6E

        const val MIN_TAG_COUNT = 1
        const val MAX_TITLE_LENGTH = 140
        const val MAX_TAG_COUNT = 6
        const val MAX_AUDIO_DESC_LENGTH = 30

        /**
         * 文章发布
         */
        fun startArticle(context: Context) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("fragment", CommonPublishFragment::class.java.canonicalName)
            intent.putExtra("bundle", Bundle().apply {
                putParcelable(ARG_PUBLISH_TYPE, PublishType.ARTICLE)
            })
            context.startActivity(intent)
        }

        /**
         * doc发布web页面
         */
        fun startDocUrl(context: Context, title: String, url: String) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("fragment", CommonPublishFragment::class.java.canonicalName)
            intent.putExtra("bundle", Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_URI, url)
                putParcelable(ARG_PUBLISH_TYPE, PublishType.DOC_URL)
            })
            context.startActivity(intent)
        }

        /**
         * 图文发布
         */
        fun startGraphic(context: Context, albumList: Array<String>?) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("fragment", CommonPublishFragment::class.java.canonicalName)
            intent.putExtra("bundle", Bundle().apply {
                albumList?.let {
                    putStringArray(ARG_ALBUM_LIST, albumList)
                }
                putParcelable(ARG_PUBLISH_TYPE, PublishType.GRAPHIC)
            })
            context.startActivity(intent)
        }

        /**
         * doc pdf发布
         */
        fun startDocPdf(context: Context, title: String, uri: String) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("fragment", CommonPublishFragment::class.java.canonicalName)
            intent.putExtra("bundle", Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_URI, uri)
                putParcelable(ARG_PUBLISH_TYPE, PublishType.DOC_PDF)
            })
            context.startActivity(intent)
        }

        /**
         * Audio发布
         */
        fun startAudio(context: Context, uri: String, duration: Int) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("fragment", CommonPublishFragment::class.java.canonicalName)
            intent.putExtra("bundle", Bundle().apply {
                putString(ARG_URI, uri)
                putParcelable(ARG_PUBLISH_TYPE, PublishType.AUDIO)
                putInt(ARG_PUBLISH_DURATION, duration)
            })
            context.startActivity(intent)
        }
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.fragment_common_publish

    override fun initVariableId(): Int = BR.viewModel

    override fun supportTintStatusBar(): Boolean = true

    override fun initData() {
        getParams()
        initView()
        initImagesView()
    }

    override fun initViewObservable() {
        viewModel.uc.refreshEvent.observe(this, FragmentChangeObserver<Any>(this))
    }

    private var tagAdapter: BaseAdapter? = null
    override fun isBackPressed(): Boolean {
        return if (viewModel.mType == PublishType.AUDIO || viewModel.mType == PublishType.DOC_URL || viewModel.mType ==
            PublishType.DOC_PDF) {
            viewModel.onBackPressed()
            true
        } else
            false
    }

    private fun getParams() {
        var hasException = false
        arguments?.apply {
            val type = getParcelable<PublishType>(ARG_PUBLISH_TYPE)
            viewModel.mType = type ?: PublishType.ARTICLE
            viewModel.minTextSize = MIN_TAG_COUNT
            viewModel.maxTextSize = MAX_TITLE_LENGTH
            when (viewModel.mType) {
                PublishType.GRAPHIC -> {
                    albumList = getStringArray(ARG_ALBUM_LIST)
                    if (albumList.isNullOrEmpty()) hasException = true
                }
                PublishType.DOC_PDF, PublishType.DOC_URL -> {
                    viewModel.uri = getString(ARG_URI, null)
                    viewModel.title = getString(ARG_TITLE, null)
                    if (TextUtils.isEmpty(viewModel.title))
                        hasException = true
                }
                PublishType.AUDIO -> {
                    viewModel.title = getString(ARG_URI, null)
                    viewModel.duration = getInt(ARG_PUBLISH_DURATION, 0)
                    viewModel.minTextSize = 6
                    viewModel.maxTextSize = MAX_AUDIO_DESC_LENGTH
                    if (TextUtils.isEmpty(viewModel.title))
                        hasException = true
                }
                else -> {

                }
            }
        }
        activity?.run {
            if (hasException && !isFinishing) {
                finish()
            }
        }
    }

    private fun initView() {
        initToolbar()
        viewModel.imagePickAdapter = ImagePickAdapter(this, binding.recyclerView, false)
        viewModel.imagePickAdapter.addTipsVisible = false
        viewModel.imagePickAdapter.setOnAddClickListener { onRefreshed() }
        viewModel.imagePickAdapter.setOnItemDeleteListener { onRefreshed() }
        checkCanSubmit()
        initHeader()
        initFooter()
        onRefreshed()
    }

    private fun initHeader() {
        val headerBinding: CommonPublishHeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.layout_common_publish_header, null, false
        )
        headerBinding.viewModel = viewModel
        headerBinding.executePendingBindings()
        viewModel.imagePickAdapter.addHeader(headerBinding.root)
        if (viewModel.mType == PublishType.AUDIO) {
            val hint = getString(R.string.album_submit_description_hint)
                .replace("\$\$", viewModel.minTextSize.toString())
                .replace("**", viewModel.maxTextSize.toString())
            headerBinding.publishInput.hint = hint
        }
        val countText = "0/${viewModel.maxTextSize}"
        val builder = SpannableStringBuilder(countText)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#66647D")), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        headerBinding.publishInputCount.text = builder
        headerBinding.publishInput.addTextChangedListener(WordCountWatcher(this, headerBinding))
        when (viewModel.mType) {
            PublishType.AUDIO -> {
                headerBinding.audioContainer.visibility = View.VISIBLE
                val v = headerBinding.audioViewStub.viewStub?.inflate()
                v?.findViewById<AudioPlayerView>(R.id.audio_player)?.setFilePath(viewModel.title)
                v?.findViewById<AudioPlayerView>(R.id.audio_player)?.setDuration(viewModel.duration)
                v?.findViewById<AudioPlayerView>(R.id.audio_player)?.setType(AudioPlayerView.AudioPlayerType.PUBLISH)
            }
            PublishType.DOC_PDF -> {
                headerBinding.docContainer.visibility = View.VISIBLE
                headerBinding.docIcon.setImageResource(R.drawable.ic_common_publish_pdf_icon)
                viewModel.title?.let {
                    headerBinding.docTitle.text = it
                    headerBinding.publishInput.setText(it)
                    headerBinding.publishInput.setSelection(it.length)
                }
                headerBinding.docContainer.setOnClickListener(WebPageClickListener(this))
            }
            PublishType.DOC_URL -> {
                headerBinding.docContainer.visibility = View.VISIBLE
                ImageLoader.getInstance().loadResourceCrossFade(headerBinding.root, R.drawable.ic_common_publish_html_icon,
                    headerBinding.docIcon, DisplayUtils.dpToPx(context, 4f))
                headerBinding.docTitle.text = viewModel.title
                viewModel.title?.let {
                    headerBinding.publishInput.setText(it)
                    headerBinding.publishInput.setSelection(it.length)
                }
                headerBinding.docContainer.setOnClickListener(OpenWebClickListener(this))
            }
            else -> Unit
        }
    }

    private fun initFooter() {
        footerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.layout_common_publish_footer, null, false
        )
        footerBinding.viewModel = viewModel
        footerBinding.executePendingBindings()
        viewModel.imagePickAdapter.addFooter(footerBinding.root)
        initTagList()
    }

    private fun checkCanSubmit() {
        if (viewModel.mType == PublishType.DOC_URL || viewModel.mType == PublishType.DOC_PDF)
            viewModel.imagePickAdapter.setImagePickGone()
        else
            viewModel.imagePickAdapter.maxPickCount = 9
    }

    private fun initTagList() {
        footerBinding.footerContainer.setOnClickListener(PublishTypeClickListener(this))
        tagAdapter = TagListAdapter(this)
        footerBinding.expandListView.setAdapter(tagAdapter)
    }

    fun onRefreshed() {

    }

    private fun initImagesView() {
        albumList?.run {
            if (this.isNotEmpty()) {
                viewModel.imagePickAdapter.addLocalImageFileList(this)
            }
        }
    }

    fun initToolbar() {
        binding.icBack.setOnClickListener(CloseClickListener(this))
        binding.commonPublishBtn.setOnClickListener(PublishClickListener(this))
        binding.title.text = when(viewModel.mType) {
            PublishType.GRAPHIC,PublishType.ARTICLE -> {
                "发布文字"
            }
            PublishType.AUDIO -> {
                "发布语音"
            }
            PublishType.DOC_PDF ,PublishType.DOC_URL -> {
                "发布文档"
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!viewModel.imagePickAdapter.onActivityResult(requestCode, resultCode, data)) {
            when (requestCode) {
                REQUEST_LESSON_TAG-> {
                    data?.run {
                        val tag = data.getSerializableExtra("LESSON_TAG") as LessonContentTag
                        val result = viewModel.tagList.any {
                            it != null && !TextUtils.isEmpty(it.name) && it.name == tag.name
                        }
                        if (!result) {
                            viewModel.tagList.add(tag)
                            tagAdapter?.notifyDataSetChanged()
                        } else {
                            ToastUtils.showShort(context, "该标签已添加")
                        }
                    }
                }
            }
        }
    }

    fun showExitDialog() {
        val message = when(viewModel.mType) {
            PublishType.AUDIO -> {
                getString(R.string.common_publish_exit_confirm_audio)
            }
            PublishType.DOC_PDF,PublishType.DOC_URL -> {
                getString(R.string.common_publish_exit_confirm_doc)
            }
            else -> {
                ""
            }
        }
        if (exitDialog == null) {
            exitDialog = CommonDialog.DialogFactory().create(context)
        }
        exitDialog!!.setContent(message)
            .setGravity(Gravity.CENTER)
            .setButtons(R.string.cancel, R.string.ok)
            .setClickListener(DialogCallback(this, message))
        exitDialog!!.show()
    }

    class TagHolder(itemView: View) {
        var rootView: View = itemView

        var tagText: TextView = itemView.findViewById(R.id.tag_text)

        var tagDescText: TextView = itemView.findViewById(R.id.tag_desc_text)

        var deleteView: ImageView = itemView.findViewById(R.id.tag_delete)

        var divider: View = itemView.findViewById(R.id.tag_divider)
    }

}
