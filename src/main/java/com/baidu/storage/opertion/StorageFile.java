/*
 * Performs one file operation below an application storage folder: read, overwrite, append,
 * rename, delete, bulk delete or existence check. It then hands the outcome to onResponse.
 * Subclasses shape it through hooks: getFileDir picks the folder, buildFormatData supplies bytes
 * written before mData, formatData judges what READ loaded, and implementing IStorageComparator
 * selects files for DELETE_FILES. execute runs on the caller's thread. executeAsync queues the
 * same work on one shared daemon thread, so queued operations run one at a time in submission
 * order.
 */
package com.baidu.storage.opertion;

import android.os.Environment;

import com.baidu.storage.IStorageComparator;
import com.baidu.storage.StorageSetting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One operation on a file "key" in the folder "name" below {@link #getFileDir()} of the app's
 * files folder (the external one when on sd card and mounted). Written bytes are
 * buildFormatData() followed by the data set; read bytes go to formatData(). execute() runs it at
 * once, executeAsync() on the one storage thread, both then call onResponse.
 */
public class StorageFile {

    public enum StorageAction {
        READ, WRITE_FORCE, APPEND, RENAME, DELETE, DELETE_FILES, INFO
    }

    public enum OperateType {
        MUST_SUCCESS, TRY_SUCCESS
    }

    /**
     * One daemon thread serves every instance, so queued operations never overlap and do not keep
     * the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "storage");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Holds the bytes to write before execute, or the bytes READ loaded afterwards; protected so
     * subclasses can fill or parse it.
     */
    protected byte[] mData = null;

    private final String mName;

    private final String mKey;

    private final String mNewName;

    private final String mNewKey;

    private final StorageAction mAction;

    private boolean mIsSdCard = false;

    private OperateType mOperateType = OperateType.MUST_SUCCESS;

    private int mPriority;

    /**
     * Result of the last execute; false until one has run.
     */
    private boolean mIsSuccess = false;

    /**
     * Set as soon as the path is built, so it is filled even when the action then fails; RENAME
     * replaces it with the target path.
     */
    private File mFileInfo;

    public StorageFile(String name, String key, StorageAction action) {
        this(name, key, null, null, action);
    }

    /**
     * For RENAME: the file key in folder name becomes newKey in folder newName.
     */
    public StorageFile(String name, String key, String newName, String newKey, StorageAction action) {
        mName = name;
        mKey = key;
        mNewName = newName;
        mNewKey = newKey;
        mAction = action;
    }

    /**
     * Overridden by subclasses to keep their files in their own folder under the app's files
     * folder.
     */
    public String getFileDir() {
        return "storage";
    }

    /**
     * Returning null means no header, so a write holds mData alone.
     */
    public byte[] buildFormatData() {
        return null;
    }

    /**
     * The default only checks that READ loaded something; overrides can parse the bytes and reject
     * them.
     */
    public boolean formatData(byte[] data) {
        return data != null;
    }

    public void onResponse(boolean isSuccess) {
    }

    public boolean execute() {
        // onResponse runs on whichever thread executes, which is the storage thread for
        // executeAsync.
        mIsSuccess = run();
        onResponse(mIsSuccess);
        return mIsSuccess;
    }

    public boolean executeAsync() {
        try {
            // True only means the task was queued, and a rejected submission gives false; the
            // outcome arrives later through onResponse and isSuccess.
            EXECUTOR.execute(this::execute);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private File getBaseDir() {
        File root = null;
        // The external folder is used only when asked for and media is mounted; if it is
        // unavailable, the null root falls back to the internal files folder.
        if (mIsSdCard && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = StorageSetting.getApplication().getExternalFilesDir(null);
        }
        if (root == null) {
            root = StorageSetting.getApplication().getFilesDir();
        }
        return new File(root, getFileDir());
    }

    private boolean run() {
        try {
            File base = getBaseDir();
            // For example, name "cache" and key "a.dat" with the default folder give
            // files/storage/cache/a.dat. A null key makes the action apply to the folder itself,
            // which DELETE_FILES relies on.
            File dir = mName == null ? base : new File(base, mName);
            File file = mKey == null ? dir : new File(dir, mKey);
            mFileInfo = file;
            switch (mAction) {
                case INFO:
                    return file.exists();
                case READ:
                    mData = read(file);
                    return formatData(mData);
                case WRITE_FORCE:
                case APPEND:
                    return write(file, mAction == StorageAction.APPEND);
                case DELETE:
                    // A file that does not exist counts as deleted.
                    return !file.exists() || file.delete();
                case DELETE_FILES:
                    File[] files = file.listFiles();
                    // Files are deleted only when this object implements IStorageComparator;
                    // otherwise, or when the folder cannot be listed, the action reports success
                    // without touching anything.
                    if (files != null && this instanceof IStorageComparator) {
                        for (File f : files) {
                            if (((IStorageComparator) this).compare(f)) {
                                f.delete();
                            }
                        }
                    }
                    return true;
                case RENAME:
                    // A null newName puts the target straight in the base folder; the target's
                    // folders are created first because renameTo does not create them.
                    File target = new File(mNewName == null ? base : new File(base, mNewName), mNewKey);
                    target.getParentFile().mkdirs();
                    mFileInfo = target;
                    return file.renameTo(target);
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the whole file into memory in 4 KB chunks; a missing file throws, and run turns that
     * into failure.
     */
    private static byte[] read(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private boolean write(File file, boolean append) throws Exception {
        byte[] header = buildFormatData();
        // With nothing to write it fails before the file is created or truncated.
        if (header == null && mData == null) {
            return false;
        }
        file.getParentFile().mkdirs();
        // With append false the file is truncated first, so WRITE_FORCE replaces the old contents.
        OutputStream out = new FileOutputStream(file, append);
        try {
            if (header != null) {
                out.write(header);
            }
            if (mData != null) {
                out.write(mData);
            }
        } finally {
            // Closed in finally so a failed write does not leak the stream; the exception still
            // reaches run.
            out.close();
        }
        return true;
    }

    public File getFileInfo() {
        return mFileInfo;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] data) {
        mData = data;
    }

    public void setSdCard(boolean isSdCard) {
        mIsSdCard = isSdCard;
    }

    public void setOperateType(OperateType operateType) {
        mOperateType = operateType;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }
}
