/*
 * Shows a horizontal list of six example authentication materials: three acceptable ones, then
 * three unacceptable ones. Pull-to-refresh and load-more are turned off. initData builds the
 * items, connects the adapter to AuthExampleItemProvider and attaches the click handlers for the
 * background and the close icon, which both call the callback the host supplied. The provider
 * inflates each row through data binding, binds the item as its view model, and then sets group
 * titles and left margins by hand. The host must call setCloseListener before any click reaches
 * the fragment.
 */
package com.baidu.eureka.page.authentication

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.AuthExampleFragmentBinding
import com.baidu.eureka.databinding.AuthExampleItemBinding
import com.baidu.eureka.framework.base.BaseAACFragment
import com.baidu.eureka.imageloader.core.ImageLoader
import com.baidu.eureka.tools.utils.DisplayUtils
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider as ItemViewProvider
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter

class AuthExampleFragment : BaseAACFragment<AuthExampleFragmentBinding, AuthExampleViewModel>() {

    lateinit var mAdapter: VSRecyclerAdapter<AuthExampleItem>

    /**
     * Set by setCloseListener and read by both click handlers; because it is lateinit, a click
     * before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var listener: () -> Unit

    fun setCloseListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun initData() {
        super.initData()
        // Order matters here: each group must start with its level 0 item, because bindViewHolder
        // gives a group title and the wider left margin only to level 0 items.
        val lists = ArrayList<AuthExampleItem>()

        lists.add(AuthExampleItem(correct = true, level = 0, imageRes = R.drawable.ic_auth_example_right_1, desc = "工作证明"))
        lists.add(AuthExampleItem(correct = true, level = 4, imageRes = R.drawable.ic_auth_example_right_2, desc = "学位证书"))
        lists.add(AuthExampleItem(correct = true, level = 4, imageRes = R.drawable.ic_auth_example_right_3, desc = "其他证明"))

        lists.add(AuthExampleItem(correct = false, level = 0, imageRes = R.drawable.ic_auth_example_wrong_1, desc = "名片"))
        lists.add(AuthExampleItem(correct = false, level = 4, imageRes = R.drawable.ic_auth_example_wrong_2, desc = "自己的照片"))
        lists.add(AuthExampleItem(correct = false, level = 4, imageRes = R.drawable.ic_auth_example_wrong_3, desc = "搜索结果"))

        mAdapter = VSRecyclerAdapter()
        mAdapter.setDefaultProvider(AuthExampleItemProvider())
        binding.recyclerView.setPullRefreshEnabled(false)
        binding.recyclerView.setLoadingMoreEnabled(false)
        val linearLayout = LinearLayoutManager(activity)
        linearLayout.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerView.layoutManager = linearLayout
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.itemAnimator = null
        mAdapter.setItems(lists)

        binding.authExampleBg.setOnClickListener(FirstClickListener(this))
        binding.closeIv.setOnClickListener(SecondClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_auth_example
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Row model bound into the item layout; correct picks both the group title and, through
     * getDrawableRes, the right or wrong marker icon.
     */
    class AuthExampleItem(var correct: Boolean, var level: Int, var imageRes: Int, var desc: String) {
        var tag = 0

        fun getDrawableRes(): Int {
            return if (correct) {
                R.drawable.ic_auth_example_right
            } else {
                R.drawable.ic_auth_example_wrong
            }
        }
    }

    inner class AuthExampleItemProvider
        : ItemViewProvider<AuthExampleItem, AuthExampleItemProvider.AuthExampleItemHolder>() {

        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): AuthExampleItemHolder {
            val binding = DataBindingUtil.inflate<AuthExampleItemBinding>(inflater, R.layout.layout_item_auth_example, parent, false)
            return AuthExampleItemHolder(binding.root)
        }

        override fun bindViewHolder(holder: AuthExampleItemHolder, item: AuthExampleItem) {
            // Not null only because createViewHolder inflated the row with DataBindingUtil, which
            // attaches the binding to the root view.
            val itemBinding = DataBindingUtil.getBinding<AuthExampleItemBinding>(holder.itemView)!!
            itemBinding.authExampleViewModel = item
            // Applies the bound item to the views right away, before the manual text and margin
            // changes below.
            itemBinding.executePendingBindings()

            var subtitleMarginLeft: Int
            // The first item of each group shows the group title
            if (item.level == 0) {
                if (item.correct) {
                    itemBinding.subtitleView.text = "示例可用材料"
                } else if (!item.correct) {
                    itemBinding.subtitleView.text = "示例不可用材料"
                }
                // Example: the level 0 item with correct true gets the acceptable-group title and
                // a 40dp left margin, while level 4 items get only 8dp.
                subtitleMarginLeft = DisplayUtils.dpToPx(context, 40f)
            } else {
                subtitleMarginLeft = DisplayUtils.dpToPx(context, 8f)
            }
            // Loads the drawable resource with a cross-fade, passing a 4dp value converted using
            // the image view's own context.
            ImageLoader.getInstance().loadResourceCrossFade(itemBinding.imageView, item.imageRes, itemBinding.imageView, DisplayUtils.dpToPx(itemBinding.imageView.context, 4f))
            // The cast requires titleView's params to be margin layout params; assigning them back
            // makes the new left margin take effect.
            val layoutParams = itemBinding.titleView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = subtitleMarginLeft
            itemBinding.titleView.layoutParams = layoutParams
        }

        inner class AuthExampleItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
