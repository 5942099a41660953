/*
 * Shows an identity-change form for authentication: a list of picked images with a header and
 * footer inflated from data-binding layouts, all bound to the shared view model. The header and
 * footer are built only after AuthAccountManager returns celebrity info, which prefills the audit
 * reasons, earlier materials and description. The image adapter owns the picked images and their
 * upload state. Upload completion, the info callback and the footer's input watcher all lead to
 * checkFinish, which sets the view model's hasSubmit flag. A tap on the subtitle's keyword shows
 * an example fragment stacked over the form.
 */
package com.baidu.eureka.page.authentication.identify

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.databinding.DataBindingUtil
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.AuthIdentityChangeFooterBinding
import com.baidu.eureka.databinding.AuthIdentityChangeHeaderBinding
import com.baidu.eureka.databinding.FragmentAuthIdentityChangeBinding
import com.baidu.eureka.framework.base.BaseAACFragment
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.network.CelebrityInfoV2
import com.baidu.eureka.network.UploadPicV1
import com.baidu.eureka.page.authentication.AuthAccountManager
import com.baidu.eureka.page.authentication.AuthExampleFragment
import com.baidu.eureka.page.authentication.ImagePickAdapter
import com.baidu.eureka.page.authentication.ImagePickInfo
import com.baidu.eureka.page.authentication.util.KsContainerActivity
import com.baidu.eureka.tools.utils.KeyboardUtils
import com.baidu.eureka.tools.utils.StringHelper
import com.baidu.xray.agent.instrument.Instrumented
import com.baidu.xray.agent.instrument.XrayTraceInstrument

/**
 * 认证-身份变更页
 */
@Instrumented
class AuthIdentityChangeFragment : BaseAACFragment<FragmentAuthIdentityChangeBinding, AuthIdentityChangeViewModel>() {
    /**
     * Created on the first show and reused afterwards, so the example fragment is added to the
     * container only once.
     */
    private var mExampleFragment: AuthExampleFragment? = null

    companion object {
        /**
         * Opens KsContainerActivity and passes this class's canonical name as the
         * ContainerActivity.FRAGMENT extra.
         */
        fun start(fragment: Fragment) {
            val intent = Intent(fragment.context, KsContainerActivity::class.java)
            intent.putExtra(ContainerActivity.FRAGMENT, AuthIdentityChangeFragment::class.java.canonicalName)
            fragment.startActivity(intent)
        }
    }

    /**
     * The adapter must exist before the info callback runs, because initHeader and initFooter add
     * views and images to it.
     */
    override fun initData() {
        viewModel.initToolbar()
        viewModel.mAdapter = ImagePickAdapter(this, binding.recyclerView, true)

        viewModel.mAdapter.setUploadCompletListener {
            checkFinish()
        }

        AuthAccountManager.getInstance().getCelebrityInfo(
                object : AuthAccountManager.AuthResultCallback {
                    override fun onResult(data: Any?) {
                        // With no info returned, no header or footer is added and hasSubmit keeps
                        // its previous value.
                        if (null == data) {
                            return
                        }
                        viewModel.identity = (data as CelebrityInfoV2).identity
                        initHeader()
                        initFooter()
                        checkFinish()
                    }
                }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.mAdapter.onActivityResult(requestCode, resultCode, data)
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_auth_identity_change
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun supportTintStatusBar(): Boolean {
        return true
    }

    /**
     * 键盘弹出
     */
    override fun onSoftInputShow() {
        binding.recyclerView.scrollToPosition(viewModel.mAdapter.itemCount - 1)
    }

    /**
     * 简介输入过程监听
     */
    private fun initFooter() {
        val inflater = LayoutInflater.from(context)
        val footerBinding = DataBindingUtil.inflate<AuthIdentityChangeFooterBinding>(inflater,
                R.layout.layout_auth_identity_change_footer, null, false)
        footerBinding.viewModel = viewModel
        footerBinding.executePendingBindings()

        viewModel.mAdapter.addFooter(footerBinding.root)

        // The watcher is registered before the text is prefilled, so the setText below also
        // triggers it.
        XrayTraceInstrument.addTextChangedListener(footerBinding.authInput, AuthInputCountWatcher( this, footerBinding))
        // 初始化为上次填写的信息
        if (viewModel.identity?.description?.length ?: -1 > 0) {
            footerBinding.authInput.setText(viewModel.identity?.description)
            // Places the cursor after the prefilled text; the guard above ensures description is
            // non-null here.
            footerBinding.authInput.setSelection(viewModel.identity?.description?.length!!) //光标移动到结尾
        }
    }

    private fun initHeader() {
        val inflater = LayoutInflater.from(context)
        val headerBinding = DataBindingUtil.inflate<AuthIdentityChangeHeaderBinding>(inflater,
                R.layout.layout_auth_identity_change_header, null, false)
        headerBinding.viewModel = viewModel
        headerBinding.executePendingBindings()
        viewModel.mAdapter.addHeader(headerBinding.root)
        //查看案例
        headerBinding.videoText.setOnClickListener(PositiveClickListener(this@AuthIdentityChangeFragment))
        // Both status views start hidden and are shown only when the audit lists at least one
        // non-empty reason.
        headerBinding.statusIcon.visibility = View.GONE
        headerBinding.hintText.visibility = View.GONE

        if(viewModel.identity?.audit?.reason.isNullOrEmpty().not()){
            headerBinding.statusIcon.visibility = View.VISIBLE
            var reason = ""
            // Joins each non-empty desc with a full-width semicolon: descs "A", "", "B" give
            // "A；B；", and the hint about the message page is then appended; if every desc is
            // empty, both views are hidden again.
            viewModel.identity?.audit?.reason!!.forEach {
                if (!TextUtils.isEmpty(it.desc)) {
                    reason += it.desc + "；"
                }
            }
            if (TextUtils.isEmpty(reason)) {
                headerBinding.statusIcon.visibility = View.GONE
                headerBinding.hintText.visibility = View.GONE
            } else {
                headerBinding.hintText.visibility = View.VISIBLE
                reason += "具体原因请去消息页面查看"
                headerBinding.hintText.text = reason
            }
        }

        // 初始化为上次填写的信息
        val imagePickInfoList = arrayListOf<ImagePickInfo>()
        // A missing identity or materials list leaves this empty; each material's picture fields
        // are copied into an ImagePickInfo for the adapter.
        viewModel.identity?.materials?.forEach {
            val cmPic = ImagePickInfo()
            cmPic.uploadPic = UploadPicV1()
            cmPic.uploadPic!!.picUrl = it.url
            cmPic.uploadPic!!.picId = it.picId
            cmPic.uploadPic!!.picSrc = it.picSrc
            cmPic.uploadPic!!.originWidth = it.width
            cmPic.uploadPic!!.originHeight = it.height
            imagePickInfoList.add(cmPic)
        }
        viewModel.mAdapter.addNetImageList(imagePickInfoList)

        headerBinding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        // Only the keyword at the end of the sentence is clickable, and tapping it opens the
        // example fragment.
        headerBinding.subtitleText.text = getClickableSpan("请提供相关资料证明该词条是您本人词条查看案例", "查看案例")
    }

    private fun getClickableSpan(content: String, keyWord: String): SpannableString {
        val listener = ExampleLinkClickListener(this@AuthIdentityChangeFragment)
        val spannableString = SpannableString(content)
        // The keyword must occur in content, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start.
        val start = content.indexOf(keyWord, ignoreCase = false)
        val end = start + keyWord.length
        spannableString.setSpan(Clickable(listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    inner class Clickable(private val listener: View.OnClickListener?) : ClickableSpan() {
        override fun onClick(v: View) {
            if (listener != null) {
                listener.onClick(v)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Sets only the text colour; without the super call, the default link colour and
            // underline are not applied.
            ds.color = Color.parseColor("#428DED") //设置了点击的文字的颜色
        }
    }

    /**
     * 根据输入字数和已选图片更新可提交状态
     */
    internal fun checkFinish() {
        val width = StringHelper.getDisplayWidth(viewModel.inputText)
        // Halves the display width with integer division, so a width of 1 counts as 0; a width of
        // 40 with inputMaxCount 20 passes as long as the adapter's image list is not empty.
        viewModel.hasSubmit = width / 2 != 0
                && width / 2 <= viewModel.inputMaxCount
                && viewModel.mAdapter.imageList.size != 0

    }

    /**
     * 显示或隐藏查看案例
     */
    internal fun showExampleFragment(show: Boolean) {
        val activity = activity!!
        val transaction = activity.supportFragmentManager.beginTransaction()
        // The first call creates the fragment and adds it in the same transaction that then shows
        // or hides it.
        if (mExampleFragment == null) {
            mExampleFragment = AuthExampleFragment()
            transaction.add(R.id.example_container, mExampleFragment!!)
        }

        if (show) {
            binding.exampleContainer.visibility = View.VISIBLE
            transaction.show(mExampleFragment!!)
            // The close listener is set on each show and routes back here to hide the fragment.
            mExampleFragment?.setCloseListener { showExampleFragment(false) }
            binding.exampleContainer.setOnClickListener(NegativeClickListener(this@AuthIdentityChangeFragment))
            KeyboardUtils.hideSoftInput(binding.exampleContainer, activity)
        } else {
            binding.exampleContainer.visibility = View.INVISIBLE
            transaction.hide(mExampleFragment!!)
        }
        // commitAllowingStateLoss lets this run after the activity has saved its state without
        // throwing, though the change may be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
