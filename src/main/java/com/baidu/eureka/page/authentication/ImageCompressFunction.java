/*
 * RxJava step that turns an image URI string into a compressed image file. CameraHelper resolves
 * the URI to a file path, and Luban compresses that file. The first resulting file is emitted as
 * an Observable for the next step in the chain.
 */
package com.baidu.eureka.page.authentication;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

class ImageCompressFunction implements Function<String, ObservableSource<File>> {
    final AuthAccountManager owner;
    final Context context;

    ImageCompressFunction(AuthAccountManager owner, Context context) {
        this.owner=owner;
        this.context=context;
    }

    @Override
    public ObservableSource<File> apply(String imageUri) throws Exception {
        String imagePath = CameraHelper.getPath(context, Uri.parse(imageUri));
        // get() compresses synchronously on whatever thread runs this step. ignoreBy(100) sets
        // Luban's size threshold, below which an image is not compressed.
        List<File> files = Luban.with(context).load(imagePath).ignoreBy(100).get();
        File compressedFile = null;
        // load was given one path, so the first entry is the one result. An empty or null list
        // leaves compressedFile as null.
        if (files != null && files.size() > 0) {
            compressedFile = files.get(0);
        }
        return Observable.just(compressedFile);
    }
}
