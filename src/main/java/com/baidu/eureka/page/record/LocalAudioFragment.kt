/*
 * Lists local audio files and lets the user pick one to publish. initData prepares the views, then
 * either loads at once or, when storage read permission is missing, posts a delayed
 * RequestReadPermissionTask. The permission callbacks act on currentRequestPermissions and then
 * reset it. Loading goes through the view model, whose events reach the observers registered in
 * initViewObservable. Those observers call back into showContent, showError, dataBinding and the
 * shared adapter. A file returned under request code 1000 is checked for path, type and size
 * before the publish screen opens and this activity finishes.
 */
package com.baidu.eureka.page.record

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.LocalAudioBinding
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.page.common.base.BaseAACKsFragment
import com.baidu.eureka.page.common.recyclerview.DividerConfig
import com.baidu.eureka.page.common.recyclerview.VSDividerItemDecoration
import com.baidu.eureka.page.publish.CommonPublishFragment
import com.baidu.eureka.permissions.KsPermissions
import com.baidu.eureka.toast.ToastUtils
import com.baidu.eureka.tools.utils.DisplayUtils
import com.baidu.eureka.tools.utils.FileUtils
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter
import java.io.File

class LocalAudioFragment : BaseAACKsFragment<LocalAudioBinding, LocalAudioViewModel>(),
    KsPermissions.OnRequestPermissionCallback {

    /**
     * Records which request the pending permission callback belongs to; only READ_DATA leads to
     * any action.
     */
    var currentRequestPermissions : RequestPermissionType = RequestPermissionType.NULL

    /**
     * Shared with the observers, which fill it with loaded rows.
     */
    internal val adapter = VSRecyclerAdapter<Any>()

    // Access for the listener and observer classes of this package
    internal val dataBinding: LocalAudioBinding
        get() = binding

    internal fun showContent() {
        showContentView()
    }

    internal fun showError() {
        showErrorView()
    }

    override fun initVariableId(): Int = BR.viewModel

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_local_audio_layout

    override fun supportTintStatusBar(): Boolean = true

    /**
     * initView must run first, because it sets up the recycler view and the loading state that
     * later results replace.
     */
    override fun initData() {
        initView()
        if (!hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Defers the request by 10 ms; the list is not loaded here in this case, only later in
            // onPermissionGranted.
            Handler().postDelayed(RequestReadPermissionTask(this), 10)
        } else {
            loadData()
        }
    }

    override fun initViewObservable() {
        viewModel.uc.audioListEvent.observe(this, AudioListObserver(this))
        viewModel.uc.errorEvent.observe(this, ErrorObserver(this))
        // Each event has its own observer class holding this fragment.
        viewModel.uc.resetEvent.observe(this, ResetObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only request code 1000 is handled; its data URI is resolved to a file path.
        if (requestCode == 1000) {
            // 得到uri，后面就是将uri转化成file的过程。
            val uri = data?.data
            var filePath : String? = null
            if (uri != null) {
                filePath = FileChooseUtil.getInstance(context!!).getChooseFileResultPath(uri)
            }

            // A missing URI leaves filePath null, which gets the same path error toast as an empty
            // path.
            if(filePath == null || TextUtils.isEmpty(filePath)){
                ToastUtils.showLong(context, getString(R.string.local_audio_file_path_error))
            } else if(!FileChooseUtil.getInstance(context!!).isAudioFileType(filePath)){
                ToastUtils.showLong(context, getString(R.string.local_audio_file_type_error))
            }else{
                // file size in MB
                val size = FileUtils.calculateSize(File(filePath)).div(1024.0f).div(
                    1024.0f
                )
                // The byte count is divided by 1024 twice, so 15,728,640 bytes gives exactly 15.0
                // and still passes, because only values above 15 are rejected.
                if(size > 15){
                    ToastUtils.showLong(context, getString(R.string.local_audio_size_too_big))
                }else{
                    CommonPublishFragment.startAudio(context!!, filePath, 0)
                    // Finishing the activity keeps Back from returning to this list after
                    // publishing starts.
                    activity?.finish()
                }
            }
        }
    }

    private fun initRecyclerView(){
        adapter.setDefaultProvider(AudioRecordHelper(this, activity))
        binding.recyclerView.run {
            setPullRefreshEnabled(false)
            setLoadingMoreEnabled(false)
            val dividerConfig = DividerConfig()
            dividerConfig.apply {
                orientation = 1
                dividerSize = DisplayUtils.dpToPx(this@LocalAudioFragment.context, 0.3f)
                dividerMargin = this@LocalAudioFragment.resources.getDimension(
                    R.dimen.local_audio_divider_padding
                ).toInt()
                // The !! throws if the fragment has no context when the view is set up.
                color = this@LocalAudioFragment.context?.let {
                    ContextCompat.getColor(it, R.color.local_audio_divider_color)
                }!!
            }
            addItemDecoration(VSDividerItemDecoration(dividerConfig))
            val layoutManager =
                LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            setLayoutManager(layoutManager)
            setAdapter(this@LocalAudioFragment.adapter)
            // With no item animator, setItems redraws rows without change animations.
            itemAnimator = null
        }
    }

    override fun onPermissionGranted() {
        when(currentRequestPermissions) {
            RequestPermissionType.READ_DATA -> loadData()
            else -> { }
        }
        // Resetting after handling keeps a later grant from being taken as a read request.
        currentRequestPermissions = RequestPermissionType.NULL
    }

    fun initView(){
        viewModel.initToolbar()
        // The empty view's text and retry button are set only here; loadData only toggles its
        // visibility.
        binding.emptyView.findViewById<TextView>(R.id.text_empty_content).text = "未找到音频文件"
        binding.emptyView.findViewById<Button>(R.id.btn_refresh).setOnClickListener(
            RetryClickListener(this)
        )
        showLoadingView()
        binding.emptyView.visibility = View.GONE
        initRecyclerView()
    }

    override fun onPermissionDenied() {
        // Without a context nothing happens, not even the reset, so currentRequestPermissions
        // keeps its value.
        if (context != null) {
            when(currentRequestPermissions) {
                RequestPermissionType.READ_DATA ->
                    ToastUtils.showLong(context, R.string.local_audio_permission_none_tip)
                else -> { }
            }
            currentRequestPermissions = RequestPermissionType.NULL
        }
    }

    private fun hasPermissions(context: Context?, vararg perms: String): Boolean {
        // Below API 23, permissions are granted at install, so there is no runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // Only perms[0] is checked; a null context or an empty list counts as not granted.
        return context != null && perms.isNotEmpty() &&
            ContextCompat.checkSelfPermission(context, perms[0]) == PackageManager.PERMISSION_GRANTED
    }

    internal fun loadData() {
        // Returns to the loading state with the empty view hidden, so a retry after an empty
        // result starts clean.
        showLoadingView()
        binding.emptyView.visibility = View.GONE
        // Results return through audioListEvent or errorEvent to the observers.
        viewModel.loadData(loaderManager)
    }

    companion object {
        /**
         * Starts ContainerActivity with this fragment's canonical class name under the "fragment"
         * extra.
         */
        fun start(context : Context){
            val starter = Intent(context, ContainerActivity::class.java)
            starter.putExtra(
                "fragment",
                LocalAudioFragment::class.java.canonicalName
            )
            context.startActivity(starter)
        }
    }

    /**
     * NULL marks that no request is pending.
     */
    enum class RequestPermissionType {
        READ_DATA,
        MIC,
        NULL
    }

}
