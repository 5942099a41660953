/*
 * Runs an audio recording screen: it sizes a horizontally scrolling waveform, passes view-model
 * events on to that waveform view, and holds back the start of recording until storage and
 * microphone permissions are granted. The view model's checkPermission event calls
 * checkPermissions, which asks for the first missing permission; each permission callback runs the
 * check again, so every grant moves on to the next permission. Only when all three are held does
 * viewModel.doStartAction run. currentRequestPermissions is the state shared between a request and
 * its callback. Back presses go to the view model, whose backEvent opens an exit confirmation
 * dialog.
 */
package com.baidu.eureka.page.record

import android.Manifest
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.FragmentAudioRecorderBinding
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.page.common.base.BaseAACKsFragment
import com.baidu.eureka.permissions.KsPermissions
import com.baidu.eureka.toast.ToastUtils
import com.baidu.eureka.tools.utils.ScreenUtils
import com.baidu.eureka.dialog.CommonDialog

class AudioRecorderFragment : BaseAACKsFragment<FragmentAudioRecorderBinding, AudioRecorderViewModel>(),
    KsPermissions.OnRequestPermissionCallback {
    companion object {
        /**
         * Builds an intent for ContainerActivity that carries this fragment's canonical class name
         * under the "fragment" extra.
         */
        fun start(context: Context) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("fragment", AudioRecorderFragment::class.java.canonicalName)
            context.startActivity(intent)
        }
    }

    /**
     * Records which permission request is pending, so the grant and deny callbacks know which step
     * they answer; NULL means none is pending.
     */
    private var currentRequestPermissions = RequestPermissionType.NULL
    var confirmDialog: CommonDialog? = null

    override fun supportTintStatusBar(): Boolean {
        return true
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_audio_recorder
    }

    override fun initVariableId(): Int {
        // data-binding variable id
        return BR.viewModel
    }

    /**
     * The waveform is sized and its scroll listener attached before the view model is initialised.
     */
    override fun initData() {
        initWaveView()
        viewModel.init(lifecycle)
    }

    override fun initViewObservable() {
        // Each observer maps one view-model event to one action on the waveform view or the
        // screen; passing this as lifecycle owner ties the observers to the fragment's lifecycle.
        viewModel.uc.recordingTimeEvent.observe(this, Observer { doScrollWave(it) })
        viewModel.uc.backEvent.observe(this, Observer { showConfirmDialog() })
        viewModel.uc.seekEvent.observe(this, Observer { doScrollPlayWave(it) })
        viewModel.uc.checkPermissionEvent.observe(this, Observer { checkPermissions() })
        viewModel.uc.discardEvent.observe(this, Observer { doRecordDelete() })
        viewModel.uc.rollbackSelectEvent.observe(this, Observer { doRecordDeleteSelected() })
        viewModel.uc.recordPauseEvent.observe(this, Observer { doWaveScrollPause(it) })
        viewModel.uc.recordResumeEvent.observe(this, Observer { doWaveScrollStart() })
        viewModel.uc.rollbackCancelEvent.observe(this, Observer { doRecordDeleteCancel() })
        viewModel.uc.audioDataEvent.observe(this, Observer { addData(it) })
        viewModel.uc.scrollableEvent.observe(this, Observer { waveCanScroll(it) })
    }

    /**
     * Always returns true, so the default back handling is consumed; closing the screen is left to
     * the view model.
     */
    override fun isBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }


    /**
     * 依次检查 [Manifest.permission.WRITE_EXTERNAL_STORAGE]、[Manifest.permission.READ_EXTERNAL_STORAGE] 和
     * [Manifest.permission.RECORD_AUDIO] 权限, 全部具备后才继续
     */
    private fun checkPermissions() {
        if (!hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Each branch returns after posting one request, so only one permission is asked for
            // per pass, in the order write, read, microphone. The type is assigned inside the
            // runnable posted 10 ms later, so it lands after onPermissionGranted resets the state
            // to NULL and is not overwritten by that reset.
            Handler().postDelayed({
                currentRequestPermissions = RequestPermissionType.WRITE_DATA
                requestPermissions()
            }, 10)
            return
        }
        if (!hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Handler().postDelayed({
                currentRequestPermissions = RequestPermissionType.READ_DATA
                requestPermissions()
            }, 10)
            return
        }
        if (!hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
            Handler().postDelayed({
                currentRequestPermissions = RequestPermissionType.MIC
                requestPermissions()
            }, 10)
            return
        }
        // Reached only when all three permissions are held, or always on Android versions below M.
        viewModel.doStartAction()
    }

    private fun requestPermissions() {
        // Any state other than WRITE_DATA or READ_DATA, NULL included, requests RECORD_AUDIO.
        val permission = when (currentRequestPermissions) {
            RequestPermissionType.WRITE_DATA -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            RequestPermissionType.READ_DATA -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> Manifest.permission.RECORD_AUDIO
        }
        KsPermissions.getInstance().requestPermission(activity, permission, this)
    }

    private fun doRecordDelete() {
        binding.waveView.deleteRecord()
    }

    private fun doRecordDeleteCancel() {
        binding.waveView.cancelDelete()
    }

    private fun doRecordDeleteSelected() {
        binding.waveView.deleteSelected()
    }

    private fun initWaveView() {
        val headerParams = binding.header.layoutParams
        // Header and footer are each half the screen width, so together they add one screen width
        // of padding around the wave image.
        headerParams.width = ScreenUtils.getScreenWidth(context) / 2
        binding.header.layoutParams = headerParams
        val footerParams = binding.footer.layoutParams
        footerParams.width = ScreenUtils.getScreenWidth(context) / 2
        binding.footer.layoutParams = footerParams
        val waveParams = binding.waveImg.layoutParams
        // A fixed width in pixels that does not depend on screen size.
        waveParams.width = 24000
        binding.waveImg.layoutParams = waveParams
        binding.waveView.setOnScrollListener(object : WaveScrollView.OnScrollListener {
            override fun onDurationChanged(milliSecond: Long) {
                // Integer division turns milliseconds into progress units, for example 1000 ms
                // gives 40 and 1010 ms also gives 40.
                viewModel.setProgress((milliSecond / 25).toInt())
            }
        })
    }

    private enum class RequestPermissionType {
        WRITE_DATA,
        READ_DATA,
        MIC,
        NULL
    }

    /**
     * Every real type runs the check again, which either posts the next request or starts
     * recording; the reset below runs before any posted request assigns a new type.
     */
    override fun onPermissionGranted() {
        when (currentRequestPermissions) {
            RequestPermissionType.WRITE_DATA -> checkPermissions()
            RequestPermissionType.READ_DATA -> checkPermissions()
            RequestPermissionType.MIC -> checkPermissions()
            else -> Unit
        }
        currentRequestPermissions = RequestPermissionType.NULL
    }

    /**
     * With a null context neither a toast is shown nor the state reset, so the pending type stays
     * set.
     */
    override fun onPermissionDenied() {
        if (context != null) {
            when (currentRequestPermissions) {
                RequestPermissionType.WRITE_DATA -> ToastUtils.showLong(context, R.string.recoder_storage_permission_none_tip)
                RequestPermissionType.READ_DATA -> ToastUtils.showLong(context, R.string.recoder_storage_permission_none_tip)
                RequestPermissionType.MIC -> ToastUtils.showLong(context, R.string.recoder_audio_permission_none_tip)
                else -> Unit
            }
            currentRequestPermissions = RequestPermissionType.NULL
        }
    }

    /**
     * Runtime permissions exist only from Android M on, so older versions report every permission
     * as held. Only the first name in perms is checked; a null context or an empty list yields
     * false.
     */
    private fun hasPermissions(context: Context?, vararg perms: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        return context != null && perms.isNotEmpty() &&
            ContextCompat.checkSelfPermission(context, perms[0]) == PackageManager.PERMISSION_GRANTED
    }

    private fun doScrollWave(time: Long?) {
        binding.waveView.playWave(time)
    }

    private fun doWaveScrollStart() {
        binding.waveView.startScroll()
    }

    private fun doWaveScrollPause(breakTime: Long?) {
        binding.waveView.pause(breakTime)
    }

    private fun doScrollPlayWave(time: Long?) {
        binding.waveView.scrollPlayWave(time)
    }

    internal fun addData(data: ByteArray?) {
    }

    private fun showConfirmDialog() {
        // The dialog is created once and reused; content, gravity, buttons and listener are
        // applied again on each show.
        if (confirmDialog == null) {
            confirmDialog = CommonDialog.DialogFactory().create(context)
        }
        confirmDialog!!.setContent(R.string.audio_record_exit_confirm_content)
            .setGravity(Gravity.CENTER)
            .setButtons(R.string.cancel, R.string.ok)
            .setClickListener(object : CommonDialog.ClickListener {
                // No action is attached to the left button.
                override fun onLeftClick() {
                }

                override fun onRightClick() {
                    // Only the positive (right) button closes the screen; cancel just dismisses.
                    viewModel.doFinish()
                }
            })
        confirmDialog!!.show()
    }

    private fun waveCanScroll(canScroll: Boolean?) {
        // The !! throws if the event carries null.
        binding.waveView.setCanScroll(canScroll!!)
    }
}
