/*
 * Shows the avatar editing screen inside a generic container activity and hands the edited avatar
 * back to the caller. start packs the avatar into the argument bundle and launches the container,
 * and initData reads it back for the view model. The view model drives the screen through three
 * events observed in initViewObservable: the album event opens the picker, the avatar result event
 * returns the result, and the dialog event shows a confirm dialog. Cropped image bytes come back
 * through onActivityResult and go to the view model.
 */
package com.baidu.eureka.page.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.ViewGroup
import com.baidu.eureka.BR
import com.baidu.eureka.R
import com.baidu.eureka.databinding.AvatarEditorBinding
import com.baidu.eureka.framework.base.BaseAACFragment
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.login.ImageCropActivity
import com.baidu.eureka.network.CardAvatar
import com.baidu.eureka.dialog.CommonDialog

class AvatarEditorFragment : BaseAACFragment<AvatarEditorBinding, AvatarViewModel>() {
    /**
     * Created on the first dialog and reused for later ones; ConfirmDialogListener closes it
     * through this field.
     */
    var confirmDialog: CommonDialog? = null

    companion object {
        const val AVATAR_BEAN_KEY = "AVATAR_BEAN"
        const val REQUEST_CODE_CROP = 1000

        /**
         * With a request code, the caller later gets the edited avatar back in its
         * onActivityResult under AVATAR_BEAN_KEY; with null, the screen opens and returns no
         * result.
         */
        fun start(fragment: Fragment, requestCode: Int?, avatar: CardAvatar?) {
            val intent = Intent(fragment.context, ContainerActivity::class.java)
            intent.putExtra("fragment", AvatarEditorFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putSerializable(AVATAR_BEAN_KEY, avatar)
            intent.putExtra("bundle", bundle)
            if (requestCode != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivity(intent)
            }
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_avatar_editor
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        // Needs the bundle that start stores; arguments!! throws if the fragment was created
        // without arguments.
        val avatar = arguments!!.getSerializable(AVATAR_BEAN_KEY) as CardAvatar
        viewModel.initData(avatar)
    }

    override fun initViewObservable() {
        viewModel.uc.albumEvent.observe(this, AlbumObserver(this))
        viewModel.uc.cardAvatarEvent.observe(this, AvatarResultObserver(this))
        viewModel.uc.dialogEvent.observe(this, DialogObserver(this))
    }

    /**
     * Back presses go to the view model, and this method returns true in every case.
     */
    override fun isBackPressed(): Boolean {
        viewModel.backBtnOnClick()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the crop request is handled, and results with no data or no bytes under the crop
        // key are ignored.
        if (requestCode == REQUEST_CODE_CROP) {
            val cropArray = data?.getByteArrayExtra(ImageCropActivity.getExtraImageKey())
            if (cropArray != null) {
                viewModel.picSelectCallback(cropArray)
            }
        }
    }

    /**
     * Returns the avatar to the screen that started this one and closes the container activity.
     */
    fun sendResult(avatar: CardAvatar?) {
        val intent = Intent()
        intent.putExtra(AVATAR_BEAN_KEY, avatar)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    fun showConfirmDialog(confirmViewModel: DialogViewModel?) {
        // A null dialog model shows nothing.
        if (confirmViewModel == null) return
        if (confirmDialog == null) {
            confirmDialog = CommonDialog.DialogFactory().create(context)
        }
        // The left button is cancel and the right button is ok; ConfirmDialogListener runs the
        // model's callback only for the right button.
        confirmDialog!!.setTitle(confirmViewModel.title)
            .setContent(confirmViewModel.content)
            .setButtons(R.string.cancel, R.string.ok)
            .setClickListener(ConfirmDialogListener(this, confirmViewModel))
        confirmDialog!!.show()
    }

    override fun supportTintStatusBar() = true
}
