package com.baidu.storage;

import java.io.File;

/**
 * Picks the files of a folder that a bulk storage action (DELETE_FILES) works on.
 */
public interface IStorageComparator {

    boolean compare(File source);
}
