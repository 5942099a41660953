/*
 * Validates the overseas identity form when the button is clicked. If the input passes, it packs
 * the typed surname, given name and ID number, plus each uploaded photo, into one
 * identity-materials object. That object and the area go into a Bundle that opens the
 * entry-certification page in a container activity. The checks run in a fixed order: the ID
 * pattern, then any upload still running, then missing or failed uploads. The first check that
 * fails shows a toast and stops the click. All input is read from the fragment's header binding
 * and view model, so both must exist before a click arrives.
 */
package com.baidu.eureka.page.authentication;

import android.os.Bundle;
import android.view.View;

import com.baidu.eureka.toast.ToastUtils;

/**
 * "下一步" of {@link AuthOverseasFragment}: checks the ID number against the area's pattern and the
 * photo uploads, then goes on to the lemma certification with the identity materials.
 */
class SubmitClickListener implements View.OnClickListener {
    final AuthOverseasFragment fragment;

    SubmitClickListener(AuthOverseasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AuthOverseasViewModel viewModel = fragment.viewModel;
        String cardCode = fragment.headerBinding.certificateContent.getText().toString().trim();
        // String.matches needs the whole trimmed text to match, so a pattern must describe the
        // full number. A null pattern skips the check, which lets even an empty number through.
        if (fragment.idPattern != null && !cardCode.matches(fragment.idPattern)) {
            ToastUtils.showShort(fragment.getActivity(), "请输入正确的证件号码");
            return;
        }
        // Checking "still uploading" before "failed" means a user waiting on an upload sees the
        // uploading message, not the failure one.
        if (viewModel.isUploading()) {
            ToastUtils.showShort(fragment.getActivity(), fragment.getString(com.baidu.eureka.R.string.auth_uploading_pic));
            return;
        }
        if (!viewModel.allFilled() || viewModel.hasUploadFailed()) {
            ToastUtils.showShort(fragment.getActivity(), fragment.getString(com.baidu.eureka.R.string.auth_upload_pic_fail));
            return;
        }
        AuthSubmitData.AuthIdentityMaterials materials = new AuthSubmitData.AuthIdentityMaterials();
        materials.lastName = fragment.headerBinding.surnameContent.getText().toString().trim();
        materials.firstName = fragment.headerBinding.nameContent.getText().toString().trim();
        materials.cardCode = cardCode;
        for (AuthOverseasViewModel.CertItem item : viewModel.certItems) {
            AuthSubmitData.AuthPics pics = new AuthSubmitData.AuthPics();
            pics.width = item.uploadPic.originWidth;
            pics.height = item.uploadPic.originHeight;
            pics.picId = item.uploadPic.picId;
            pics.picSrc = item.uploadPic.picSrc;
            // Each item fills one slot by its type, and any type other than the two ID sides goes
            // to handheldPic. If two items share a type, the later one in certItems overwrites the
            // earlier.
            switch (item.type) {
                case IDCARD:
                    materials.frontPic = pics;
                    break;
                case IDCARD_REVERSE:
                    materials.backPic = pics;
                    break;
                default:
                    materials.handheldPic = pics;
                    break;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(AuthEntryCertFragment.IDENTITY_MATERIALS_KEY, materials);
        // The area travels with the materials under the area fragment's own key, so the next page
        // reads it the same way the area page stores it.
        bundle.putInt(AuthAreaFragment.AREA_KEY, viewModel.area);
        fragment.startContainerActivity(AuthEntryCertFragment.class.getCanonicalName(), bundle);
    }
}
