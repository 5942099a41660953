/*
 * Last step of the image upload chain: it takes the compressed file and starts the upload through
 * the owner's requester, passing callback along to receive the result.
 */
package com.baidu.eureka.page.authentication;

import io.reactivex.functions.Consumer;

import java.io.File;

class FileConsumer implements Consumer<File> {
    final AuthAccountManager owner;
    final boolean isCover;
    final AuthAccountManager.AuthResultCallback callback;

    FileConsumer(AuthAccountManager owner, boolean isCover,
                 AuthAccountManager.AuthResultCallback callback) {
        this.owner=owner;
        this.isCover=isCover;
        this.callback=callback;
    }

    @Override
    public void accept(File file) {
        // When the file is null or missing on disk, no upload starts and the callback receives
        // null. A null callback is allowed.
        if (file == null || !file.exists()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        // isCover is passed to the upload unchanged.
        owner.requester.uploadFile(file, isCover, callback);
    }
}
