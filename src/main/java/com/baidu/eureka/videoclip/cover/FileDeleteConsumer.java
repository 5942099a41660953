/*
 * Runs on the io scheduler for ThumbnailCache.clear. It passes the path to
 * FileUtils3.clearDirectory, then sets the cache's filePath to an empty string so later clears
 * skip deletion.
 */
package com.baidu.eureka.videoclip.cover;

import com.baidu.ugc.utils.FileUtils3;

import io.reactivex.functions.Consumer;

import java.io.File;

class FileDeleteConsumer implements Consumer<String> {
    final ThumbnailCache owner;

    FileDeleteConsumer(ThumbnailCache owner) {
        this.owner = owner;
    }

    @Override
    public void accept(String path) throws Exception {
        FileUtils3.clearDirectory(new File(path));
        owner.filePath = "";
    }
}
