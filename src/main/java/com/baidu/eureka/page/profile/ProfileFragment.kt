/*
 * Hosts the profile-editing screen inside ContainerActivity and turns the view model's events into
 * UI updates. The view model posts whole lists, single items and edit requests through its uc
 * events. The fragment rebuilds or patches the personal, achievement and lesson recycler views
 * from these events. Results from editor screens come back through onActivityResult, keyed by
 * request code, and are shown in the list and passed back to the view model. A single lazily
 * created CommonDialog shows confirmation prompts.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.ProfileFragmentBinding
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.network.CardAchievement
import com.baidu.eureka.network.CardAvatar
import com.baidu.eureka.network.CardPersonal
import com.baidu.eureka.page.common.base.BaseAACKsFragment
import com.baidu.eureka.page.profile.lesson.LessonProvider
import com.baidu.eureka.page.profile.lesson.LessonViewModel
import com.baidu.eureka.dialog.CommonDialog
import com.baidu.eureka.widget.recyclerview.VSRecyclerView
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter

class ProfileFragment : BaseAACKsFragment<ProfileFragmentBinding, ProfileViewModel>() {

    /**
     * Created on the first showConfirmDialog call and reused for every later prompt, with only its
     * title, content and listener replaced each time.
     */
    var confirmDialog: CommonDialog? = null

    companion object {
        /**
         * onActivityResult branches on these codes to decide which section the returned data
         * belongs to and whether it is an add or an update.
         */
        const val REQUEST_CODE_AVATAR = 1000
        const val REQUEST_CODE_PERSONAL_ADD = 1001
        const val REQUEST_CODE_PERSONAL_UPDATE = 1002
        const val REQUEST_CODE_ACHIEVEMENT_ADD = 1003
        const val REQUEST_CODE_ACHIEVEMENT_UPDATE = 1004

        private const val AUDIT_STATUS_KEY = "AUDIT_STATUS"

        /**
         * These use the same numbers as the request codes above (1000 to 1003), so the two sets
         * must never be compared against each other.
         */
        const val STATUS_PENDING = 1000
        const val STATUS_APPROVED = 1001

        const val STATUS_REJECTED = 1002

        const val STATUS_DRAFT = 1003

        /**
         * Puts the fragment's canonical class name under "fragment" and the audit status in a
         * nested Bundle under "bundle". FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such
         * as an application context, start the screen.
         */
        fun start(context: Context, auditStatus: Int) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("fragment", ProfileFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putInt(AUDIT_STATUS_KEY, auditStatus);
            intent.putExtra("bundle", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_profile
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun supportTintStatusBar(): Boolean {
        return true
    }

    override fun initData() {
        // The loading view goes up before the view model starts. AUDIT_STATUS is read from
        // arguments with !!, so the fragment must have arguments. getInt gives 0 when the key is
        // absent.
        showLoadingView()
        viewModel.initData(arguments!!.getInt(AUDIT_STATUS_KEY))
    }

    /**
     * List events replace a section's adapter outright, while item events add to the existing
     * adapter. The item handlers therefore rely on the matching list event having installed an
     * adapter first.
     */
    override fun initViewObservable() {
        viewModel.uc.personalListEvent.observe(this, Observer {
            initView(binding.personalLayout, it)
        })

        viewModel.uc.achievementListEvent.observe(this, Observer {
            initView(binding.achievementLayout, it)
        })

        viewModel.uc.lessonListEvent.observe(this, Observer {
            initLessonLayout(it)
        })

        viewModel.uc.expertiseListEvent.observe(this, ExpertiseListObserver(this))

        viewModel.uc.expertiseItemEvent.observe(this, ExpertiseItemObserver(this))

        viewModel.uc.expertiseEditEvent.observe(this, ExpertiseEditObserver(this))

        viewModel.uc.achievementEditEvent.observe(this, AchievementEditObserver(this))

        viewModel.uc.lessonItemEvent.observe(this, Observer {
            lessonAdd(it)
        })

        viewModel.uc.lessonEditEvent.observe(this, LessonEditObserver(this))

        viewModel.uc.toastEvent.observe(this, Observer {
            showConfirmDialog(it)
        })

        viewModel.uc.finishEvent.observe(this, ContentViewObserver(this))

        viewModel.uc.refreshEvent.observe(this, ErrorViewObserver(this))

        viewModel.uc.avatarEvent.observe(this, AvatarObserver(this))

        viewModel.uc.personalEvent.observe(this, PersonalObserver(this))

        viewModel.uc.personalItemEvent.observe(this, PersonalInfoObserver<Any>(this))

        viewModel.uc.achievementEvent.observe(this, AchievementObserver<Any>(this))

        viewModel.uc.achievementItemEvent.observe(this, AchievementInfoObserver<Any>(this))
    }

    /**
     * Always returns true, so the host treats the back press as consumed and the view model
     * decides what follows.
     */
    override fun isBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * A branch runs only when requestCode matches and data is non-null. Anything else is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_AVATAR -> {
                if (data != null) {
                    val avatar = data.getSerializableExtra(AvatarEditorFragment.AVATAR_BEAN_KEY) as CardAvatar
                    if (avatar != null) {
                        viewModel.setAvatar(avatar)
                    }
                }
            }
            REQUEST_CODE_PERSONAL_ADD -> {
                if (data != null) {
                    val personal = data.getSerializableExtra("cardPersonal") as CardPersonal
                    // Rebuilds the personal section from the single returned record before the
                    // view model is told about it.
                    initView(binding.personalLayout, viewModel.createPersonalItems(personal))
                    if (personal != null) {
                        viewModel.addPersonal(personal)
                    }
                }
            }
            REQUEST_CODE_PERSONAL_UPDATE -> {
                if (data != null) {
                    val personal = data.getSerializableExtra("cardPersonal") as CardPersonal
                    // When the extra is missing, -1 is used, and itemUpdate skips any index
                    // outside the adapter. For example, index 3 with three rows changes nothing.
                    val index = data.getIntExtra("index", -1)
                    // The reason field is cleared before the row is refreshed, so the updated row
                    // is drawn with reason null.
                    personal.reason = null
                    itemUpdate(binding.personalLayout, personal, index)
                    if (personal != null) {
                        viewModel.addPersonal(personal)
                    }
                }
            }
            REQUEST_CODE_ACHIEVEMENT_ADD -> {
                if (data != null) {
                    val achievement = data.getSerializableExtra("cardAchievement") as CardAchievement
                    initView(binding.achievementLayout, viewModel.createAchievementItems(achievement))
                    if (achievement != null) {
                        viewModel.addAchievement(achievement)
                    }
                }
            }
            REQUEST_CODE_ACHIEVEMENT_UPDATE -> {
                if (data != null) {
                    val achievement = data.getSerializableExtra("cardAchievement") as CardAchievement
                    val index = data.getIntExtra("index", -1)
                    achievement.reason = null
                    itemUpdate(binding.achievementLayout, achievement, index)
                    if (achievement != null) {
                        viewModel.updateAchievement(achievement, index)
                    }
                }
            }
        }
    }

    /**
     * Retrying from the error view shows the loading view again and refetches the card data.
     */
    override fun onErrorViewClicked() {
        showLoadingView()
        viewModel.fetchCardInfo()
    }

    /**
     * Each call installs a fresh adapter and layout manager, so the whole lesson list is replaced
     * rather than merged. A null item animator turns off change animations, and pull-to-refresh
     * and load-more are off because the list is static.
     */
    fun initLessonLayout(list: List<LessonViewModel>?) {
        val adapter = VSRecyclerAdapter<LessonViewModel>()
        adapter.setDefaultProvider(LessonProvider())
        binding.lessonLayout.setPullRefreshEnabled(false)
        binding.lessonLayout.setLoadingMoreEnabled(false)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.lessonLayout.layoutManager = linearLayoutManager
        binding.lessonLayout.adapter = adapter
        binding.lessonLayout.setItemAnimator(null)
        adapter.setItems(list)
    }

    /**
     * Uses the same setup as initLessonLayout but with EditItemProvider. It serves both the
     * personal and achievement sections, so any adapter change here affects both.
     */
    fun initView(view: VSRecyclerView, list: List<Any>?) {
        val adapter = VSRecyclerAdapter<Any>()
        adapter.setDefaultProvider(EditItemProvider())
        view.setPullRefreshEnabled(false)
        view.setLoadingMoreEnabled(false)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        view.layoutManager = linearLayoutManager
        view.adapter = adapter
        view.setItemAnimator(null)
        adapter.setItems(list)
    }

    /**
     * Removes by equality and then redraws the whole list. A null or absent item leaves the list
     * unchanged.
     */
    fun itemRemove(view: VSRecyclerView, any: EditItemViewModel?) {
        val adapter = view.adapter as VSRecyclerAdapter<Any>
        adapter.getItems().remove(any)
        adapter.notifyDataSetChanged()
    }

    fun lessonRemove(any: LessonViewModel?) {
        val adapter = binding.lessonLayout.adapter as VSRecyclerAdapter<LessonViewModel>
        adapter.getItems().remove(any)
        adapter.notifyDataSetChanged()
    }

    /**
     * Skips an item already present by equality, which prevents duplicate rows. The list is
     * redrawn either way.
     */
    fun itemAdd(view: VSRecyclerView, any: EditItemViewModel?) {
        val adapter = view.adapter as VSRecyclerAdapter<Any>
        if (!adapter.getItems().contains(any)){
            adapter.addItem(any)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Only rows that exist are touched. The row must be an EditItemViewModel, and updateData
     * receives the raw returned object.
     */
    private fun itemUpdate(view: VSRecyclerView, any: Any, index: Int) {
        val adapter = view.adapter as VSRecyclerAdapter<Any>
        if (index >= 0 && index < adapter.items.size) {
            val model = adapter.getItem(index) as EditItemViewModel
            model.updateData(any)
        }
    }

    /**
     * Unlike itemAdd, there is no duplicate check here, so the same lesson posted twice shows up
     * twice.
     */
    fun lessonAdd(any: LessonViewModel?) {
        val adapter = binding.lessonLayout.adapter as VSRecyclerAdapter<LessonViewModel>
        adapter.addItem(any)
        adapter.notifyDataSetChanged()
    }

    /**
     * A null model does nothing. Otherwise the shared dialog is filled from the model and gets
     * Cancel and OK buttons. DialogCallback receives this fragment and the model to handle the
     * choice.
     */
    fun showConfirmDialog(model: DialogViewModel?) {
        if (null == model) {
            return
        }
        if (null == confirmDialog) {
            var factory = CommonDialog.DialogFactory()
            confirmDialog = factory.create(context)
        }
        confirmDialog!!.setTitle(model.title)
                .setContent(model.content)
                .setButtons(R.string.cancel, R.string.ok)
                .setClickListener(DialogCallback(this, model))
        confirmDialog!!.show()
    }
}
