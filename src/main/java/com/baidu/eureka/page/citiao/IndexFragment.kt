/*
 * Hosts one of three child home fragments in R.id.container and picks which one from the celebrity
 * info that AuthAccountManager returns. initData starts the fetch, and its callback chooses a
 * FragmentType for setCurrentFragment, which hides every child created so far and then adds or
 * shows the chosen one. Registering with RxBus in initParam and unregistering in onDestroyView let
 * the @Subscribe handlers refetch or show a dialog while the view exists. Back presses and
 * refreshTab go to the normal child only while it is the current one.
 */
package com.baidu.eureka.page.citiao

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.FragmentIndexBinding
import com.baidu.eureka.framework.base.BaseAACFragment
import com.baidu.eureka.network.CelebrityInfoV2
import com.baidu.eureka.network.Reason
import com.baidu.eureka.page.authentication.AuthAccountManager
import com.baidu.eureka.page.authentication.AuthHomeFragment
import com.baidu.eureka.rxbus.RxBus
import com.baidu.eureka.rxbus.Subscribe
import com.baidu.eureka.dialog.CommonDialog

/**
 * 根据认证状态切换认证页、普通首页或特殊首页的Fragment.
 */
class IndexFragment : BaseAACFragment<FragmentIndexBinding, IndexViewModel>() {
    var count: Int = 0
    /**
     * Each child is created at most once by setCurrentFragment and afterwards only shown or
     * hidden, so its state survives switches.
     */
    private var normalHomeFragment: NormalHomeFragment? = null
    private var specialHomeFragment: SpecialHomeFragment? = null
    private var authHomeFragment: AuthHomeFragment? = null
    /**
     * Null until the first successful fetch, so before then isBackPressed falls through to super
     * and refreshTab does nothing.
     */
    private var currentFragmentType: FragmentType? = null

    /**
     * Auth status from the previous successful fetch; 0 means none yet, which keeps the first
     * result from posting a change event.
     */
    private var currentAuthStatus = 0
    private var mAuthDialog: CommonDialog? = null

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_index
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onStatPause() {
        super.onStatPause()
        // Forwarded whenever the special child exists, even if another child is showing.
        specialHomeFragment?.onStatPause()
    }

    override fun initParam() {
        RxBus.getInstance().register(this)
    }

    override fun onErrorViewClicked() {
        // The fetch callback later replaces this loading view with the content view or the error
        // view.
        showLoadingView()
        fetchCelebrityInfo()
    }

    override fun initData() {
        fetchCelebrityInfo()
    }

    override fun isBackPressed(): Boolean {
        if (currentFragmentType == FragmentType.NORMAL) {
            // The return inside let exits isBackPressed with the child's answer; if the child was
            // never created, super decides.
            normalHomeFragment?.let { return it.isBackPressed() }
        }
        return super.isBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.getInstance().unregister(this)
    }

    private fun fetchCelebrityInfo() {
        // A null result counts as a failure: the error view is shown and no status or child
        // changes.
        AuthAccountManager.getInstance().getCelebrityInfo(AuthAccountManager.AuthResultCallback { result ->
            if (result != null) {
                showContentView()
                val celInfo = result as CelebrityInfoV2
                // For example, a stored 10 followed by a fetched 90 posts 5004, while the first
                // fetch (stored 0) posts nothing.
                if (currentAuthStatus != 0 && currentAuthStatus != celInfo.audit.authStatus) {
                    RxBus.getInstance().post(5004)
                }
                currentAuthStatus = celInfo.audit.authStatus
                // Any status other than 90 shows the auth child; only at 90 do card and identity
                // choose between special and normal.
                if (celInfo.audit.authStatus != 90) {
                    setCurrentFragment(FragmentType.AUTH)
                } else {
                    // All three checks must pass for special; hasCard 1 with identityType 1 gives
                    // normal.
                    if (celInfo.hasCard == 1 &&
                            celInfo.identity != null &&
                            celInfo.identity!!.identityType == 2
                    ) {
                        setCurrentFragment(FragmentType.SPECIAL)
                    } else {
                        setCurrentFragment(FragmentType.NORMAL)
                    }
                }
            } else {
                showErrorView()
            }
        })
    }

    // Cycles through the fragment types on each call.
    private fun switchFragment() {
        when (count % 3) {
            0 -> {
                setCurrentFragment(FragmentType.NORMAL)
            }
            1 -> {
                setCurrentFragment(FragmentType.SPECIAL)
            }
            2 -> {
                setCurrentFragment(FragmentType.AUTH)
            }
            else -> {

            }
        }
        count++
    }

    @Subscribe(eventKey = 5003)
    fun authChange() {
        // The refetch picks the child again from the new status and posts 5004 if that status
        // differs from the stored one.
        AuthAccountManager.getInstance().reset()
        fetchCelebrityInfo()
    }

    @Subscribe(eventKey = 5002)
    fun authChangeSubmitSuccess() {
        val title = getString(R.string.auth_submit_title)
        val description = getString(R.string.auth_submit_desc)
        // Passing null reasons leaves the dialog body as the description alone.
        showAuthDialog(title, description, null)
    }

    private fun setCurrentFragment(fragmentType: FragmentType) {
        // When fragmentManager is null, every transaction call is skipped, yet currentFragmentType
        // is still updated.
        val fm = fragmentManager
        val transaction = fm?.beginTransaction()
        // Hiding all existing children first leaves only the chosen one visible after commit.
        hideFragment(transaction)
        when (fragmentType) {
            FragmentType.SPECIAL -> {
                if (specialHomeFragment == null) {
                    specialHomeFragment = SpecialHomeFragment()
                    transaction?.add(R.id.container, specialHomeFragment!!)
                } else {
                    transaction?.show(specialHomeFragment!!)
                }
            }
            FragmentType.NORMAL -> {
                if (normalHomeFragment == null) {
                    normalHomeFragment = NormalHomeFragment()
                    transaction?.add(R.id.container, normalHomeFragment!!)
                } else {
                    transaction?.show(normalHomeFragment!!)
                }
            }
            FragmentType.AUTH -> {
                if (authHomeFragment == null) {
                    authHomeFragment = AuthHomeFragment()
                    transaction?.add(R.id.container, authHomeFragment!!)
                } else {
                    transaction?.show(authHomeFragment!!)
                }
            }
        }
        currentFragmentType = fragmentType
        // FragmentTransaction.commit schedules the change rather than applying it at once.
        transaction?.commit()
    }

    private fun hideFragment(transaction: FragmentTransaction?) {
        authHomeFragment?.let { transaction?.hide(it) }

        normalHomeFragment?.let { transaction?.hide(it) }

        specialHomeFragment?.let { transaction?.hide(it) }
    }

    fun refreshTab() {
        if (currentFragmentType == FragmentType.NORMAL) {
            normalHomeFragment?.refreshData()
        }
    }

    private fun showAuthDialog(title: String, description: String, reasonsList: List<Reason>?) {
        // Each reason goes on its own line, with its full text colored.
        val message = SpannableStringBuilder(description)
        reasonsList?.forEach { it ->
            message.append("\n")
            val reason = SpannableString(it.desc)
            reason.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF5C2E")), 0,
                it.desc.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            message.append(reason)
        }

        if (mAuthDialog == null) {
            // The dialog is built once and reused; each call overwrites its title, content, button
            // and listener.
            mAuthDialog = CommonDialog.DialogFactory().create(context)
        }

        mAuthDialog!!.let {
            it.setTitle(title)
            it.setContent(message)
            it.setRightButton("确定")
            // Both buttons only cancel the dialog.
            it.setClickListener(object : CommonDialog.ClickListener {
                override fun onLeftClick() {
                    mAuthDialog!!.cancel()
                }

                override fun onRightClick() {
                    mAuthDialog!!.cancel()
                }
            })

            it.show()
        }

    }

    enum class FragmentType {
        AUTH, NORMAL, SPECIAL
    }
}
