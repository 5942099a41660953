/*
 * Shows a list of tags in two sections and returns the tapped tag to the calling screen. launch
 * opens the fragment inside ContainerActivity with a type in the bundle. initData copies that type
 * into the view model, sets up the RecyclerView and fetches data. Observers on the view model's
 * subjects then react to loading and selection. TagAdapter places an allTagList section before a
 * usedTagList section and gives each a title row. Tags whose types don't suit the page type are
 * greyed out.
 */
package com.baidu.eureka.page.publish

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.FragmentLessonTagBinding
import com.baidu.eureka.databinding.TagItemBinding
import com.baidu.eureka.databinding.LayoutItemTagTitleBinding
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.network.LessonContentTag
import com.baidu.eureka.page.common.base.BaseAACKsFragment
import kotlin.jvm.internal.Ref

/**
 * 标签选择页
 */
class LessonTagFragment : BaseAACKsFragment<FragmentLessonTagBinding, LessonTagViewModel>() {
    var mAdapter: TagAdapter? = null

    /**
     * The type is read before the toolbar, the list and the fetch are set up, because
     * checkTypeEnable compares tags against it while rows are bound. If there are no arguments,
     * the view model keeps its default type.
     */
    override fun initData() {
        arguments?.run {
            viewModel.type = getInt(LESSON_TYPE)
        }
        viewModel.initToolbar()
        mAdapter = TagAdapter()
        binding.tagList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.tagList.adapter = mAdapter
        binding.tagList.itemAnimator = null
        // This loading-then-fetch pair is also how the empty and error views retry below.
        showLoadingView()
        viewModel.fetchData()
    }

    /**
     * Two observers are attached to eventSubject and a third to tagSubject. Each is built around
     * this fragment.
     */
    override fun initViewObservable() {
        //订阅ViewModel的加载状态
        viewModel.uc.eventSubject.observe(this, TagStateObserver(this))
        viewModel.uc.eventSubject.observe(this, AdapterRefreshObserver(this))
        viewModel.uc.tagSubject.observe(this, TagSelectObserver(this))
    }

    override fun initVariableId(): Int = BR.viewModel

    override fun onEmptyViewClicked() {
        showLoadingView()
        viewModel.fetchData()
    }

    override fun onErrorViewClicked() {
        showLoadingView()
        viewModel.fetchData()
    }

    override fun supportTintStatusBar(): Boolean = true

    /**
     * Returns true as soon as any type in the tag's list suits this page. Page types 2 and 3
     * accept either 2 or 3, and any other page type needs an exact match. Example: page type 3
     * with [1, 2] matches through 2, while page type 0 with [1, 2] does not. An empty list gives
     * false.
     */
    private fun checkTypeEnable(list: MutableList<Int>): Boolean {
        list.forEach { tagType ->
            when (viewModel.type) {
                // 类型2和3的标签可以互通
                2, 3 -> {
                    if (tagType == 2 || tagType == 3) {
                        return true
                    }
                }
                else -> {
                    if (tagType == viewModel.type) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A null tag is ignored. Otherwise the tag goes into the result under LESSON_TAG with
     * RESULT_OK and the activity finishes, so a caller that passed a request code to launch gets
     * it in onActivityResult.
     */
    fun tagSelected(tag: LessonContentTag?) {
        if (tag == null) return
        val result = Intent()
        result.putExtra(LESSON_TAG, tag)
        activity?.setResult(Activity.RESULT_OK, result)
        activity?.finish()
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_lesson_tag
    }

    companion object {

        const val LESSON_TYPE = "LESSON_TYPE"
        const val LESSON_TAG = "LESSON_TAG"
        // 课程章节打标签
        const val TYPE_TAG_SECTION = 0
        // 课件标签
        const val TYPE_TAG_CONTENT = 1

        /**
         * The intent names this class under "fragment" and carries the type bundle under "bundle".
         * A non-null requestCode uses startActivityForResult so the chosen tag comes back; null
         * starts the activity without waiting for a result.
         */
        fun launch(fragment: Fragment, type: Int, requestCode: Int?) {
            val intent = Intent(fragment.context, ContainerActivity::class.java)
            intent.putExtra("fragment", LessonTagFragment::class.java.canonicalName)
            intent.putExtra("bundle", Bundle().apply {
                putInt(LESSON_TYPE, type)
            })
            if (requestCode != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivity(intent)
            }
        }
    }

    /**
     * Flattens both lists into one position range: first the allTagList title and tags, then the
     * usedTagList title and tags. A section is left out when its list is null or empty.
     */
    inner class TagAdapter : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {
        val fragment = this@LessonTagFragment

        private fun hasAllList(): Boolean {
            return viewModel.usedTagList?.isNotEmpty() ?: false
        }

        private fun hasTopList(): Boolean {
            return viewModel.allTagList?.isNotEmpty() ?: false
        }

        /**
         * Example: 3 tags in allTagList and 2 in usedTagList give (3 + 1) + (1 + 2) = 7 rows. Two
         * empty lists give 0.
         */
        override fun getItemCount(): Int {
            var count = 0
            if (hasTopList()) {
                count = viewModel.allTagList.size + 1
            }
            if (hasAllList()) {
                count++
                count += viewModel.usedTagList.size
            }
            return count
        }

        /**
         * Type 0 is a title and type 1 is a tag. With 3 top tags, topListCount is 4, so positions
         * 0 and 4 are titles. With no top list, topListCount is 0 and only position 0 is a title.
         */
        override fun getItemViewType(position: Int): Int {
            val topListCount = if (hasTopList()) viewModel.allTagList.size + 1 else 0
            // 每组的第一项是标题
            val isTitle = if (position < topListCount) position == 0 else position - topListCount == 0
            return if (isTitle) 0 else 1
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            if (getItemViewType(position) == 0) {
                DataBindingUtil.getBinding<LayoutItemTagTitleBinding>(holder.itemView)?.run {
                    executePendingBindings()
                    // The first-section title reads 常用标签 with no divider. The other title reads
                    // 所有标签 and shows its divider only when a first section sits above it.
                    if (hasTopList() && position == 0) {
                        tagTitle.text = "常用标签"
                        tagTitleDivider.visibility = View.GONE
                    } else {
                        tagTitle.text = "所有标签"
                        if (hasTopList()) {
                            tagTitleDivider.visibility = View.VISIBLE
                        } else {
                            tagTitleDivider.visibility = View.GONE
                        }
                    }
                }
            } else {
                val tagBinding = DataBindingUtil.getBinding<TagItemBinding>(holder.itemView)
                val tagEntry = Ref.ObjectRef<LessonContentTag>()
                val isLast: Ref.BooleanRef = Ref.BooleanRef()
                isLast.element = false
                // In the first section, position minus 1 skips the title. In the second, the first
                // section and its title are skipped. Example with 3 top tags: position 3 is
                // allTagList[2] and marked last, and position 5 is usedTagList[0].
                val topListCount = if (hasTopList()) viewModel.allTagList.size + 1 else 0
                if (position < topListCount) {
                    if (position == topListCount - 1) {
                        isLast.element = true
                    }
                    tagEntry.element = viewModel.allTagList[position - 1]
                } else {
                    tagEntry.element = viewModel.usedTagList[position - topListCount - 1]
                }
                tagBinding?.apply {
                    lessonTag = tagEntry.element
                    executePendingBindings()
                    if (isLast.element) {
                        tagDivider.visibility = View.INVISIBLE
                    } else {
                        tagDivider.visibility = View.VISIBLE
                    }
                    val enableClick = Ref.BooleanRef()
                    // A tag that fails checkTypeEnable still gets a listener, with enableClick
                    // false passed in, and its text is grey instead of white.
                    enableClick.element = checkTypeEnable(tagEntry.element.type)
                    root.setOnClickListener(
                        TagClickListener(
                            enableClick,
                            this@TagAdapter,
                            this, tagEntry, isLast
                        )
                    )
                    if (enableClick.element) {
                        tagText.setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        tagText.setTextColor(Color.parseColor("#9393a8"))
                    }
                }
            }
        }

        /**
         * View type 0 inflates the title layout and any other type inflates the tag layout.
         * onBindViewHolder gets the matching binding back from the root view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            val holder =
                if (viewType == 0) {
                    val topBinding: LayoutItemTagTitleBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(this@LessonTagFragment.context),
                        R.layout.layout_item_tag_title,
                        parent,
                        false
                    )
                    TagViewHolder(topBinding.root)
                } else {
                    val tagBinding: TagItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(this@LessonTagFragment.context),
                        R.layout.layout_item_tag,
                        parent,
                        false
                    )
                    TagViewHolder(tagBinding.root)
                }
            return holder
        }

        inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }
}
