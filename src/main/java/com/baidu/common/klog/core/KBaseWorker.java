/*
 * Base class for one log channel. Subclasses supply file naming, the upload address and limits,
 * and this class turns them into a KLogFile it owns. addLog passes items through process into the
 * file's memory buffer, and checkToWriteLog flushes that buffer to the writing file.
 * canRefreshFile and canUploadFile compare the buffer count and file size with the limits, and
 * renameAndUploadFileAsync starts an upload. After an upload, uploadSuccess deletes the sent files
 * and records the time, while sync can fetch remote settings for updateSetting.
 */
package com.baidu.common.klog.core;

import android.text.TextUtils;

import com.baidu.common.klog.net.KNetClient;
import com.baidu.common.klog.net.KNetRequest;
import com.baidu.common.klog.net.KNetResponse;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class KBaseWorker<T extends KBaseItem> implements Serializable {

    public static final String DEFAULT_LOG_DIR = "klog";

    /**
     * Created and configured only by the constructor; all buffering and file work of this channel
     * goes through it.
     */
    private KLogFile mKLogFile;

    /**
     * 是否仅在wifi下上传
     */
    protected boolean mIsWifiUploadOnly = true;

    /**
     * Starts at 0 and changes only through uploadSuccess with a non-empty main list or through
     * setLatestUploadTime.
     */
    private long mLatestUploadTime;

    private long mUploadInterval;

    /**
     * 10 * 1024 = 10240 bytes, the default writing-file size at which canUploadFile turns true.
     */
    protected static final int DEFAULT_FILE_UPLOAD_SIZE = 10 * 1024;

    protected static final int DEFAULT_MEMORY_COUNT = 10;

    /**
     * 5 * 60 * 1000 = 300000 ms, the value the constructor gives mUploadInterval.
     */
    protected static final long UPLOAD_INTERVAL = 5 * 60 * 1000L;

    protected static final int MAX_FILE_EXCEPTION_COUNT = 5;

    protected static final int DATA_SIZE_KB = 1024;

    protected static final int DATA_SIZE_MB = 1024 * 1024;

    /**
     * The constructor calls overridable getters such as isMustSuccess and getLogDir, so those
     * overrides run before subclass fields are initialized and must not depend on them.
     */
    public KBaseWorker() {
        mLatestUploadTime = 0L;
        mUploadInterval = UPLOAD_INTERVAL;
        mKLogFile = new KLogFile();
        mKLogFile.mIsMustSuccess = isMustSuccess();
        mKLogFile.mIsUseSdCard = isUseSdCard();
        mKLogFile.mLogDir = getLogDir();
        mKLogFile.mFilePrefixString = getFilePrefixString();
        mKLogFile.mFileSuffixString = getFileSuffixString();
    }

    /**
     * 是否仅在wifi下上传日志
     */
    public boolean isWifiUploadOnly() {
        return mIsWifiUploadOnly;
    }

    /**
     * 是否每次发日志成功
     */
    public abstract boolean isMustSuccess();

    /**
     * 是否存储到sd卡
     */
    public boolean isUseSdCard() {
        return true;
    }

    public String getLogDir() {
        return DEFAULT_LOG_DIR;
    }

    /**
     * 日志写入文件前的回调，可以对日志进行组装或过滤
     *
     * @param item 外部输入参数
     * @return true, 记录；false，丢弃
     */
    public boolean process(T item) {
        return true;
    }

    protected void updateSetting(JSONObject json) throws JSONException {
    }

    /**
     * Items that process refuses are dropped and never reach the memory buffer.
     */
    final void addLog(T item) {
        if (process(item)) {
            mKLogFile.write(item);
        }
    }

    public String getSyncUrl() {
        return null;
    }

    public final void renameAndUploadFileAsync() {
        if (mKLogFile != null) {
            mKLogFile.renameAndUploadFileAsync(this);
        }
    }

    final boolean canRefreshFile() {
        // True once the buffer holds at least getMaxMemoryCount entries, which is 10 by default.
        return mKLogFile.size() >= getMaxMemoryCount();
    }

    /**
     * 检测文件大小是否大于最大值，是则尝试进行上传
     */
    final boolean canUploadFile() {
        // mCurrentFileSize is the writing file's length after the last successful flush, so with
        // the defaults 10240 bytes or more qualifies.
        return mKLogFile.mCurrentFileSize >= getFileUploadSize();
    }

    /**
     * 日志文件体系是否可用
     */
    public final boolean checkLogFileSystem() {
        // The fail count resets to 0 after a successful append, and with the default limit a count
        // of 5 still passes while 6 fails.
        return mKLogFile.getFailCount() <= getMaxFileExceptionCount();
    }

    /**
     * 缓存日志，是否写入本地文件，取决于用户使用哪个接口
     *
     * @param canRefreshFileImmediately 是否能即时刷新到文件
     * @param callBack                  写文件回调
     */
    public final void checkToWriteLog(boolean canRefreshFileImmediately, KLogFile.FileSavedCallBack callBack) {
        if (mKLogFile.getFailCount() <= getMaxFileExceptionCount()) {
            // A zero upload size skips flushing, so entries stay in the memory buffer, where
            // toKvCacheList can read them.
            if (getFileUploadSize() == 0) {
                return;//完全关闭日志
            }
            if ((checkLogFileSystem() || canRefreshFileImmediately)) {
                mKLogFile.flushAsync(callBack);
            }
        }
    }

    /**
     * 所有准备上传的日志文件
     */
    public final ArrayList<KLogFileInfo> getAllLogFiles() {
        if (mKLogFile != null) {
            return mKLogFile.getAllLogFiles();
        }
        return null;
    }

    /**
     * 内存中缓存日志的最大条数
     */
    public int getMaxMemoryCount() {
        return DEFAULT_MEMORY_COUNT;
    }

    /**
     * 高于此值上传，默认10kb
     * 单位为字节
     */
    public int getFileUploadSize() {
        return DEFAULT_FILE_UPLOAD_SIZE;
    }

    /**
     * 当日志文件出现读写异常次数大于此值后，即时刷盘、即时或延时上传全部失效
     */
    public int getMaxFileExceptionCount() {
        return MAX_FILE_EXCEPTION_COUNT;
    }

    /**
     * 日志文件的开头
     */
    public abstract String getFilePrefixString();

    /**
     * 日志文件的结束
     */
    public abstract String getFileSuffixString();

    /**
     * 获取日志的上传地址
     */
    public abstract String getUploadUrl();

    /**
     * 获取日志的上传签名地址
     *
     * @param data
     * @param dynamicSalt
     */
    public String getSignUrl(byte[] data, byte[] dynamicSalt) {
        return getUploadUrl();
    }

    /**
     * 批量保存日志的延时
     */
    public long getSaveDelay() {
        return 3 * 1000L;
    }

    /**
     * 日志上传的延时
     */
    public long getUploadDelay() {
        return 10 * 1000L;
    }

    /**
     * 额外的更新参数
     */
    public HashMap<String, String> getUpdateExtra() {
        return null;
    }

    /**
     * Runs only when getSyncUrl returns a non-empty URL. Only a 200 response is parsed, its body
     * is decoded in the platform default charset, and JSON errors are only printed.
     */
    final void sync() {
        String url = getSyncUrl();
        if (!TextUtils.isEmpty(url)) {
            KNetRequest request = new KNetRequest.Builder()
                    .url(url)
                    .method("GET")
                    .build();
            KNetResponse response = KNetClient.call(request);
            if (response != null && response.getResult() == 200) {
                JSONObject result = null;
                try {
                    result = new JSONObject(new String(response.getData()));
                    updateSetting(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取日志文件与日志格式的类型
     */
    public abstract Class<? extends KBaseItem> getItemClass();

    /**
     * 将日志列表组装成上传的字节块，每条日志一行
     */
    public byte[] processItem(List<KLogKvCache> input) {
        // Reused for each entry and cleared after it. As a HashMap it does not keep pair order,
        // and a key repeated within one entry keeps its last value.
        Map<String, String> keyValues = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        for (KLogKvCache kv : input) {
            for (BasicNameValuePair nameValuePair : kv) {
                keyValues.put(nameValuePair.getName(), nameValuePair.getValue());
            }
            // Pairs (a,1),(b,"x y") give the line "a=1&b=x+y", possibly in the other order,
            // followed by "\n".
            sb.append(buildParams(keyValues));
            sb.append("\n");
            keyValues.clear();
        }
        // The bytes use the platform default charset.
        return sb.toString().getBytes();
    }

    public Map<String, String> processHeader(String url, byte[] body, byte[] signBody) {
        Map<String, String> headers = new HashMap<>();
        // Every request built from this default declares a gzip-encoded body; overrides can add or
        // replace headers.
        headers.put("Content-Encoding", "gzip");
        return headers;
    }

    final List<KLogKvCache> toKvCacheList() {
        // The buffer is parsed before clear, so its entries are handed over first and only then
        // removed from memory.
        List<KLogKvCache> mKLogKvCaches = KLogKvCache.parseList(mKLogFile.toMemoryString());
        mKLogFile.clear();
        return mKLogKvCaches;
    }

    /**
     * 上传日志返回后的回调，删除已上传的日志文件
     *
     * @param mainKLogFiles 上传成功的日志文件
     * @param extraKLogFiles 额外上传的日志文件
     */
    public void uploadSuccess(final ArrayList<KLogFileInfo> mainKLogFiles,
                              final ArrayList<KLogFileInfo> extraKLogFiles) {

        // Only non-empty lists count, and a null list contributes no names.
        boolean mainSuccess = mainKLogFiles != null && mainKLogFiles.size() != 0;
        boolean extraSuccess = extraKLogFiles != null && extraKLogFiles.size() != 0;

        if (mainSuccess || extraSuccess) {
            ArrayList<String> deleteFileNames = new ArrayList<>();
            if (mainKLogFiles != null) {
                for (KLogFileInfo logFileInfo : mainKLogFiles) {
                    deleteFileNames.add(logFileInfo.mFileName);
                }
            }
            if (extraKLogFiles != null) {
                for (KLogFileInfo logFileInfo : extraKLogFiles) {
                    deleteFileNames.add(logFileInfo.mFileName);
                }
            }
            if (deleteFileNames.size() > 0) {
                // The delete runs synchronously on the caller's thread.
                mKLogFile.deleteFiles(deleteFileNames);
            }
        }
        // Only the main list moves the upload time; if only extra files were sent, they are
        // deleted but the time stays unchanged.
        if (mainSuccess) {
            mLatestUploadTime = System.currentTimeMillis();
        }
    }

    public final void setLatestUploadTime(long latestUploadTime) {
        mLatestUploadTime = latestUploadTime;
    }

    public final long getLatestUploadTime() {
        return mLatestUploadTime;
    }

    /**
     * Fixed at 300000 ms by the constructor unless a subclass overrides this getter.
     */
    public long getUploadInterval() {
        return mUploadInterval;
    }

    public void intervalExecutor() {

    }

    public boolean isWifiWrite() {
        return false;
    }

    /**
     * Skips entries with null values, UTF-8 URL-encodes each value and strips the trailing "&":
     * {k="v w"} builds "k=v+w&" and returns "k=v+w", and an empty map gives "".
     */
    protected final String buildParams(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            Set<Map.Entry<String, String>> keys = map.entrySet();
            for (Map.Entry<String, String> i : keys) {
                if (i.getValue() != null) {
                    sb.append(i.getKey());
                    sb.append("=");
                    sb.append(URLEncoder.encode(i.getValue(), "UTF-8"));
                    sb.append("&");
                }
            }
            int len = sb.length();
            if (len != 0) {
                sb.deleteCharAt(len - 1);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
