/*
 * Hosts the screen for signing the materials-authenticity promise letter. launch() starts a
 * KsContainerActivity that carries the face key and this fragment's canonical class name.
 * initData() then sets the toolbar title, copies the key into the view model and asks
 * AuthAccountManager for celebrity info, which LemmaCallback turns into the lemmaId the submit
 * step sends. ScrollToBottomTask pushes the form down when the soft keyboard shows.
 */
package com.baidu.eureka.page.authentication

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.FragmentAuthPromiseBinding
import com.baidu.eureka.framework.base.BaseAACFragment
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.network.CelebrityInfoV2
import com.baidu.eureka.page.authentication.util.KsContainerActivity

class AuthPromiseFragment : BaseAACFragment<FragmentAuthPromiseBinding, AuthPromiseViewModel>() {
    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_auth_promise
    }

    override fun initVariableId(): Int {
        // data binding variable id of the view model
        return BR.viewModel
    }

    override fun supportTintStatusBar(): Boolean {
        return true
    }

    override fun initData() {
        viewModel.initToolbar()
        // If the fragment has no arguments, faceKey becomes null rather than keeping the view
        // model's empty-string default.
        viewModel.faceKey = arguments?.getString(KEY_FACE)
        AuthAccountManager.getInstance().getCelebrityInfo(LemmaCallback(this))
    }

    override fun onSoftInputShow() {
        // Posting queues the scroll on the view's message queue instead of running it inside the
        // keyboard callback.
        binding.scrollView.post(ScrollToBottomTask(this))
    }

    internal class LemmaCallback(private val fragment: AuthPromiseFragment) : AuthAccountManager.AuthResultCallback {
        override fun onResult(value: Any?) {
            // A null result leaves lemmaId as it was (0 by default), while a result with no lemma
            // or no lemmaId stores null.
            if (value != null) {
                val authResult = value as CelebrityInfoV2
                fragment.viewModel.lemmaId = authResult.lemma?.lemmaId?.toLong()
            }
        }
    }

    internal class ScrollToBottomTask(private val fragment: AuthPromiseFragment) : Runnable {
        override fun run() {
            fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    companion object {
        const val KEY_FACE = "key_face"
        fun launch(fragment: Fragment, faceKey: String) {
            val intent = Intent(fragment.context, KsContainerActivity::class.java)
            val bundle = Bundle()
            bundle.putString(KEY_FACE, faceKey)
            intent.putExtra(ContainerActivity.BUNDLE, bundle)
            intent.putExtra(ContainerActivity.FRAGMENT, AuthPromiseFragment::class.java.canonicalName)
            fragment.startActivity(intent)
        }
    }
}
