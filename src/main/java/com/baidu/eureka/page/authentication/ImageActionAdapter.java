package com.baidu.eureka.page.authentication;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.eureka.framework.base.ContainerActivity;

/**
 * Actions on one certificate photo slot of {@link AuthOverseasFragment}: pick a photo in the album
 * (one image, returned under "result_imgs"), delete it, or retry a failed upload.
 */
class ImageActionAdapter {
    private static final String ALBUM_FRAGMENT = "com.baidu.eureka.page.album.AlbumFragment";

    final AuthOverseasFragment fragment;

    ImageActionAdapter(AuthOverseasFragment fragment) {
        this.fragment = fragment;
    }

    void onPick(AuthOverseasViewModel.CertItem item) {
        fragment.selectedItem = item;
        Intent intent = new Intent(fragment.getContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, ALBUM_FRAGMENT);
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_result", true);
        bundle.putBoolean("need_crop", false);
        bundle.putInt("max_selected", 1);
        intent.putExtra(ContainerActivity.BUNDLE, bundle);
        fragment.startActivityForResult(intent, fragment.requestCode);
    }

    void onDelete(AuthOverseasViewModel.CertItem item) {
        item.reset();
        fragment.certificateAdapter.notifyDataSetChanged();
        fragment.updateSubmitButton();
    }

    void onRetry(AuthOverseasViewModel.CertItem item) {
        fragment.uploadImage(item);
    }
}
