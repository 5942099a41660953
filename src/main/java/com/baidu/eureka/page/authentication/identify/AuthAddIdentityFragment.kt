/*
 * Edits one title or achievement entry of an authentication profile inside a container activity.
 * The static starters pack either a CardPersonal or a CardAchievement (with an optional index)
 * into the launch bundle. initData reads whichever card is present, closes the activity if there
 * is none, and copies the card's text, picture lists and reason into the view model with a length
 * cap. initHeader then inflates a header bound to the same view model, adds it to the image-pick
 * adapter, pre-fills pictures and text, and adds a tappable keyword that shows or hides an example
 * fragment overlay.
 */
package com.baidu.eureka.page.authentication.identify

import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.FragmentAuthAddIdentityBinding
import com.baidu.eureka.databinding.AuthAddIdentityHeaderBinding
import com.baidu.eureka.framework.base.BaseAACFragment
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.network.CardAchievement
import com.baidu.eureka.network.CardPersonal
import com.baidu.eureka.network.UploadPicV1
import com.baidu.eureka.page.authentication.AuthExampleFragment
import com.baidu.eureka.page.authentication.ImagePickAdapter
import com.baidu.eureka.page.authentication.ImagePickInfo
import com.baidu.eureka.tools.utils.KeyboardUtils
import com.baidu.eureka.tools.utils.StringHelper
import com.baidu.xray.agent.instrument.Instrumented

@Instrumented
class AuthAddIdentityFragment : BaseAACFragment<FragmentAuthAddIdentityBinding, AuthAddIdentityViewModel>() {
    /**
     * Created on the first showExampleFragment call and reused, so later calls only show or hide
     * the same instance.
     */
    private var mExampleFragment: AuthExampleFragment? = null
    private var headerBinding: AuthAddIdentityHeaderBinding? = null

    /**
     * initData overwrites the -1 with arguments?.getInt(KEY_INDEX). Bundle.getInt returns 0 when
     * the key is missing, so starters without an index give 0, and null only appears when there
     * are no arguments.
     */
    internal var index: Int? = -1

    companion object {
        const val KEY_CARD_ACHIEVEMENT = "cardAchievement"
        const val KEY_CARD_PERSONAL = "cardPersonal"
        const val KEY_INDEX = "index"

        /**
         * The fragment's class name and the bundle go under ContainerActivity's keys. A null
         * requestCode starts the activity without expecting a result.
         */
        fun startWithAchievement(fragment: Fragment, requestCode: Int?, cardAchievement: CardAchievement?) {
            val intent = Intent(fragment.context, ContainerActivity::class.java)
            intent.putExtra(ContainerActivity.FRAGMENT, AuthAddIdentityFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putSerializable(KEY_CARD_ACHIEVEMENT, cardAchievement)
            intent.putExtra(ContainerActivity.BUNDLE, bundle)
            if (requestCode != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivity(intent)
            }
        }

        /**
         * Same as startWithAchievement, but also stores the entry position under KEY_INDEX.
         */
        fun startWithAchievementIndex(fragment: Fragment, requestCode: Int?, cardAchievement: CardAchievement?, index: Int) {
            val intent = Intent(fragment.context, ContainerActivity::class.java)
            intent.putExtra(ContainerActivity.FRAGMENT, AuthAddIdentityFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putSerializable(KEY_CARD_ACHIEVEMENT, cardAchievement)
            bundle.putInt(KEY_INDEX, index)
            intent.putExtra(ContainerActivity.BUNDLE, bundle)
            if (requestCode != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivity(intent)
            }
        }

        /**
         * Personal-title variant. initData treats the presence of this card as the person case.
         */
        fun startWithPersonal(fragment: Fragment, requestCode: Int?, cardPersonal: CardPersonal?) {
            val intent = Intent(fragment.context, ContainerActivity::class.java)
            intent.putExtra(ContainerActivity.FRAGMENT, AuthAddIdentityFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putSerializable(KEY_CARD_PERSONAL, cardPersonal)
            intent.putExtra(ContainerActivity.BUNDLE, bundle)
            if (requestCode != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivity(intent)
            }
        }

        fun startWithPersonalIndex(fragment: Fragment, requestCode: Int?, cardPersonal: CardPersonal?, index: Int) {
            val intent = Intent(fragment.context, ContainerActivity::class.java)
            intent.putExtra(ContainerActivity.FRAGMENT, AuthAddIdentityFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putSerializable(KEY_CARD_PERSONAL, cardPersonal)
            bundle.putInt(KEY_INDEX, index)
            intent.putExtra(ContainerActivity.BUNDLE, bundle)
            if (requestCode != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivity(intent)
            }
        }
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_auth_add_identity

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        // The safe cast of a nullable result yields null when the key is absent, so only one of
        // the two cards is usually set.
        viewModel.setCardAchievement(arguments?.getSerializable(KEY_CARD_ACHIEVEMENT) as CardAchievement?)
        viewModel.setCardPersonal(arguments?.getSerializable(KEY_CARD_PERSONAL) as CardPersonal?)
        index = arguments?.getInt(KEY_INDEX)
        // With neither card there is nothing to edit, so the activity is finished before any
        // view-model or header setup.
        if (viewModel.getCardAchievement() == null && viewModel.getCardPersonal() == null) {
            activity?.finish()
            return
        }
        // If both cards were supplied, the personal card wins.
        viewModel.setPerson(viewModel.getCardPersonal() != null)
        if (viewModel.isPerson) {
            viewModel.setHeaderTitleS(viewModel.getCardPersonal()!!.title)
            viewModel.setCertPicUrlList(viewModel.getCardPersonal()!!.certPicUrls)
            viewModel.setCertPicList(viewModel.getCardPersonal()!!.certPics)
            viewModel.setNoTitleReason(viewModel.getCardPersonal()!!.reason)
            // Titles are capped at 15 and achievements at 50. checkFinish compares against this
            // value.
            viewModel.setMaxNameLength(15)
        } else {
            viewModel.setHeaderTitleS(viewModel.getCardAchievement()!!.desc)
            viewModel.setCertPicUrlList(viewModel.getCardAchievement()!!.certPicUrls)
            viewModel.setCertPicList(viewModel.getCardAchievement()!!.certPics)
            viewModel.setNoTitleReason(viewModel.getCardAchievement()!!.reason)
            viewModel.setMaxNameLength(50)
        }
        viewModel.initImageList()
        val recyclerView = binding.recyclerView
        viewModel.setAdapter(ImagePickAdapter(this, recyclerView, true))
        initHeader()
        // Run once here so the flag reflects the pre-filled title before the user types anything.
        checkFinish()
    }


    override fun initViewObservable() {
        viewModel.getEvents().getApplyLiveData().observe(this, ResultObserver(this))
    }

    internal fun checkFinish() {
        val widthDp = StringHelper.getDisplayWidth(viewModel.getHeaderTitleS())
        // The display width is halved with integer division. The flag is set only when the result
        // lies in 1..max. With max 15, a width of 30 gives 15 (true), 32 gives 16 (false), and 1
        // gives 0 (false).
        viewModel.setReachMinLength((widthDp / 2) != 0 && (widthDp / 2) <= viewModel.getMaxNameLength())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result, whatever its request code, goes to the adapter that started the
        // image pick.
        viewModel.getAdapter().onActivityResult(requestCode, resultCode, data)
    }

    private fun initHeader() {
        // Inflated with no parent and not attached, because the adapter places the root as a list
        // header.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_auth_add_identity_header, null, false)
        headerBinding?.let { headerBinding ->
            headerBinding.viewModel = viewModel
            // Bindings are applied at once so the header shows view-model values before it is
            // added to the adapter.
            headerBinding.executePendingBindings()
            headerBinding.root.let { viewModel.getAdapter().addHeader(it) }
            // The error icon and text appear only when there is a non-empty tip, and they are
            // shown or hidden together.
            if (TextUtils.isEmpty(viewModel.getErrorTitleTip())) {
                headerBinding.iconView.visibility = View.GONE
                headerBinding.errorText.visibility = View.GONE
            } else {
                headerBinding.iconView.visibility = View.VISIBLE
                headerBinding.errorText.visibility = View.VISIBLE
                headerBinding.errorText.text = viewModel.getErrorTitleTip()
            }

            // Existing pictures are rebuilt only when the URL list is non-empty and matches the
            // source list in size, because the two are paired by index. Otherwise no network
            // images are added.
            if (viewModel.certPicUrlList!!.isNotEmpty() && viewModel.certPicUrlList?.size == viewModel.certPicList?.size) {
                val imgList = arrayListOf<ImagePickInfo>()
                for (i in 0 until viewModel.certPicUrlList!!.size) {
                    val imagePickInfo = ImagePickInfo(null)
                    imagePickInfo.uploadPic = UploadPicV1()
                    imagePickInfo.uploadPic!!.picUrl = viewModel.certPicUrlList!![i]
                    imagePickInfo.uploadPic!!.picSrc = viewModel.certPicList!![i]
                    imgList.add(imagePickInfo)
                }
                viewModel.getAdapter().addNetImageList(imgList)
            }
            // The watcher is attached before setText, so the pre-filled reason also passes through
            // it.
            headerBinding.nameInput.addTextChangedListener(IdentityInputWatcher(headerBinding, this))
            if (!TextUtils.isEmpty(viewModel.getNoTitleReason())) {
                headerBinding.nameInput.setText(viewModel.getNoTitleReason())
                // Puts the cursor after the pre-filled text.
                headerBinding.nameInput.setSelection(viewModel.getNoTitleReason()!!.length)
            } else {
                headerBinding.nameInput.setText("")
            }

            // The hint and the header sentence depend on the entry type. Both sentences end with
            // the keyword that getClickableSpan looks for.
            val showExampleText = if (viewModel.isPerson) {
                headerBinding.nameInput.hint = "请输入您的头衔"
                "请提供相关资料证明您头衔名称的真实性查看案例"
            } else {
                headerBinding.nameInput.hint = "请输入您的成就"
                "上述成就中如有获奖信息，请上传获奖证书等相关证明文件查看案例"
            }

            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
            headerBinding.headerTitle.setMovementMethod(LinkMovementMethod.getInstance())
            headerBinding.headerTitle.text = getClickableSpan(showExampleText, "查看案例")
        }
    }

    internal fun showExampleFragment(show: Boolean) {
        // One transaction per call. On first use it also adds the fragment to the container.
        val transaction = activity!!.supportFragmentManager.beginTransaction()
        if (mExampleFragment == null) {
            mExampleFragment = AuthExampleFragment()
            transaction.add(R.id.example_container, mExampleFragment!!)
        }
        if (show) {
            binding.exampleContainer.visibility = View.VISIBLE
            transaction.show(mExampleFragment!!)
            // The close listener is reset on each show and calls back here with false.
            mExampleFragment?.setCloseListener {
                showExampleFragment(false)
            }
            // Tapping the dimmed container outside the example also hides it.
            binding.exampleContainer.setOnClickListener(HideExampleClickListener(this))
            KeyboardUtils.hideSoftInput(binding.exampleContainer, activity)
        } else {
            // INVISIBLE, unlike GONE, keeps the container's layout space.
            binding.exampleContainer.visibility = View.INVISIBLE
            transaction.hide(mExampleFragment!!)
        }
        // Lets the commit go through even after the activity has saved its state. In that case the
        // show/hide change is not kept across a restore.
        transaction.commitAllowingStateLoss()
    }

    private fun getClickableSpan(content: String, keyWord: String): SpannableString {
        val listener = ShowExampleClickListener(this)
        val spanableString = SpannableString(content)
        // The keyword must occur in the content, because a -1 index would give setSpan an invalid
        // range. For the personal sentence, the four-character keyword spans from length-4 to
        // length.
        val strStartIndex = content.indexOf(keyWord)
        val strEndIndex = strStartIndex + keyWord.length
        spanableString.setSpan(Clickable(listener), strStartIndex, strEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanableString
    }

    /**
     * Forwards span taps to the given listener and draws the span in a fixed link color.
     */
    inner class Clickable(private val mListener: View.OnClickListener?) : ClickableSpan() {
        override fun onClick(v: View) {
            if (mListener != null) {
                mListener.onClick(v)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Only the color is set. Because the base updateDrawState is not called, the default
            // underline is not applied.
            ds.color = Color.parseColor("#428DED")
        }
    }

    override fun supportTintStatusBar(): Boolean {
        // Returning true opts this screen into the base fragment's status-bar tinting.
        return true
    }
}
