// Stand-in for the Baidu client update SDK (com.baidu.clientupdate), written from the app's callers: it asks the stand-in server for the latest version and downloads the file the server serves.
package com.baidu.clientupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;
import com.baidu.eureka.stub.server.StubServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the stand-in server (com.baidu.eureka.stub.server.StubServer, its update module) for the
 * latest version; downloads report through the SDK's broadcasts.
 */
public class ClientUpdater {
    public static final String ACTION_PROGRESS = "com.baidu.clientupdate.download.PROGRESS_CHANGE";
    public static final String ACTION_STATUS = "com.baidu.clientupdate.download.STATUS_CHANGE";

    private static ClientUpdater instance;

    private final Context context;
    private final Map<String, String> params = new LinkedHashMap<>();

    public static synchronized ClientUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new ClientUpdater(context.getApplicationContext());
        }
        return instance;
    }

    private ClientUpdater(Context context) {
        this.context = context;
    }

    public void setOsName(String name) {
        params.put("osname", name == null ? "" : name);
    }

    public void setTypeId(String typeId) {
        params.put("typeid", typeId);
    }

    public void setFrom(String from) {
        params.put("from", from == null ? "" : from);
    }

    public void setVersionCode(String versionCode) {
        params.put("versioncode", versionCode);
    }

    public void setVersionName(String versionName) {
        params.put("versionname", versionName);
    }

    public void setUseRSA(boolean useRsa) {
    }

    public void setUseCFG(boolean useCfg) {
    }

    public void setDownloadPublicKey(boolean download) {
    }

    public void setFileProvider(String authority) {
    }

    public void addParamValue(String key, String value) {
        params.put(key, value);
    }

    public void cancelAutoCheckUpdate() {
    }

    /** Runs the request on the calling thread (the app calls it from a worker). */
    public void checkUpdate(IClientUpdaterCallback callback) {
        String base = StubServer.baseUrl();
        if (base == null) {
            callback.onError(error("no update server"));
            return;
        }
        try {
            Uri.Builder uri = Uri.parse(base + "/clientupdate/check").buildUpon();
            for (Map.Entry<String, String> e : params.entrySet()) {
                uri.appendQueryParameter(e.getKey(), e.getValue());
            }
            JSONObject envelope = new JSONObject(new String(read(uri.build().toString()), "UTF-8"));
            callback.onFetched(envelope);
            if (envelope.optInt("errno") != 0) {
                callback.onError(envelope);
                return;
            }
            JSONObject json = envelope.getJSONObject("data");
            ClientUpdateInfo info = new ClientUpdateInfo();
            info.mStatus = json.optString("status");
            info.mIsForceUpdate = json.optString("isforce", "0");
            info.mVername = json.optString("version");
            info.mVercode = json.optString("versioncode");
            info.mChangelog = json.optString("changelog");
            info.mDownurl = json.optString("downurl");
            info.mSize = json.optString("size");
            callback.onCompleted(info, new RuleInfo());
        } catch (Exception e) {
            callback.onException(error(String.valueOf(e.getMessage())));
        }
    }

    /** Downloads on a worker thread into the app's files, broadcasting progress and the end state. */
    public void startDownload(ClientUpdateInfo info, String savePath, boolean silent) {
        final Download download = new Download();
        download.mUrl = info.mDownurl;
        download.mSourceKey = context.getPackageName() + "|" + info.mDownurl;
        download.mFileName = "update-" + info.mVername + ".apk";
        File dir = savePath != null ? new File(savePath) : new File(context.getFilesDir(), "download");
        download.mSavedPath = new File(dir, download.mFileName).getAbsolutePath();
        new Thread(() -> {
            try {
                dir.mkdirs();
                download.mState = DownloadState.DOWNLOADING;
                HttpURLConnection conn = (HttpURLConnection) new URL(download.mUrl).openConnection();
                download.mFileLength = conn.getContentLength();
                try (InputStream in = conn.getInputStream();
                     OutputStream out = new FileOutputStream(download.mSavedPath)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        download.mCurrentLength += n;
                        if (download.mFileLength > 0) {
                            sendProgress(download, (int) (download.mCurrentLength * 100 / download.mFileLength));
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                sendProgress(download, 100);
                download.mState = DownloadState.FINISH;
            } catch (IOException e) {
                download.mState = DownloadState.FAILED;
            }
            Intent status = new Intent(ACTION_STATUS).setPackage(context.getPackageName());
            status.putExtra("download", download);
            context.sendBroadcast(status);
        }).start();
    }

    private void sendProgress(Download download, int progress) {
        Intent intent = new Intent(ACTION_PROGRESS).setPackage(context.getPackageName());
        intent.putExtra("download", download);
        intent.putExtra("progress", progress);
        context.sendBroadcast(intent);
    }

    private static byte[] read(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    private static JSONObject error(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", message);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
