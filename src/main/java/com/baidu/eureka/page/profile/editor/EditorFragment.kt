/*
 * Hosts the single-line text editor screen and hands its setup to EditorViewModel. createArguments
 * packs the title, tips, starting text and CheckRule into a serialized EditorBean inside a Bundle.
 * It stores the callback in a companion field that every instance shares, not in the Bundle.
 * initData later reads the bean back, passes it and the stored callback to the view model, sets up
 * the toolbar and pre-fills the edit box. createArguments must therefore run before the fragment
 * initialises, and a second call replaces the callback of any editor already open.
 */
package com.baidu.eureka.page.profile.editor

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.EditorFragmentBinding
import com.baidu.eureka.framework.base.BaseAACFragment

class EditorFragment : BaseAACFragment<EditorFragmentBinding, EditorViewModel>() {

    // 静态字段
    companion object {

        const val EDITOR_BEAN_KEY = "EDITOR_BEAN"

        /**
         * Only one callback can be held at a time, whichever createArguments or setCallback set
         * last.
         */
        private var callback: EditorCallback? = null

        fun getCallback() = callback

        fun setCallback(callback: EditorCallback?) {
            this.callback = callback
        }

        fun createArguments(title: String, tips: String, text: String, checkRule: CheckRule, callback: EditorCallback): Bundle {
            val args = Bundle()
            val editorBean = EditorBean()
            editorBean.title = title
            editorBean.tips = tips
            editorBean.text = text
            editorBean.checkRule = checkRule
            args.putSerializable(EDITOR_BEAN_KEY, editorBean)
            setCallback(callback)
            return args
        }

        /**
         * Variant without tips: tips is left unset here, so whether tips show depends on
         * EditorBean's default and tipsEmpty.
         */
        fun createArguments(title: String, checkRule: CheckRule, callback: EditorCallback): Bundle {
            val args = Bundle()
            val editorBean = EditorBean()
            editorBean.title = title
            editorBean.text = ""
            editorBean.checkRule = checkRule
            args.putSerializable(EDITOR_BEAN_KEY, editorBean)
            setCallback(callback)
            return args
        }
    }

    override fun initVariableId(): Int = BR.viewModel

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_editor

    override fun supportTintStatusBar(): Boolean = true

    override fun initData() {
        // Throws if the fragment was not given the Bundle from createArguments.
        val editorBean: EditorBean = this.arguments!!.getSerializable(EDITOR_BEAN_KEY) as EditorBean
        // Throws if the companion callback is null, as it is after a final onDestroy until
        // createArguments runs again.
        viewModel.putEditorBean(editorBean, callback!!)
        viewModel.initToolBar()
        // 初始化填入原始文本
        if (!TextUtils.isEmpty(editorBean.text)) {
            binding.editText.setText(editorBean.text)
            // Places the cursor after the pre-filled text.
            binding.editText.setSelection(editorBean.text!!.length)
        }
    }

    override fun onDestroy() {
        // Drops the static reference so the callback is not held once this fragment is finally
        // destroyed; it is kept while the screen is recreated for a configuration change.
        if (activity?.isChangingConfigurations != true) {
            callback = null
        }
        super.onDestroy()
    }
}
