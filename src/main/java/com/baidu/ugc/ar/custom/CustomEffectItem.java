/*
 * CustomEffectItem is a FuFaceItem whose resource arrives as a zip. getLoadingFile names the
 * download target from getFilePath with a .zip suffix. onResLoaded unpacks the zip into
 * getFilePath, checks it with AuthChecker, and on success parses metadata.json into mEffectInfo
 * via Gson. parse and toJson add a qm_type field on top of the superclass's JSON.
 */
package com.baidu.ugc.ar.custom;

import android.text.TextUtils;

import com.baidu.auth.core.AuthChecker;
import com.baidu.foundation.base.utils.FileHelper;
import com.baidu.ugc.ar.fu.FuFaceItem;
import com.baidu.ugc.res.DimenHolder;
import com.baidu.ugc.editvideo.record.entity.EffectInfo;
import com.baidu.ugc.utils.ErrorLogger;
import com.baidu.ugc.utils.FileUtils2;
import com.baidu.ugc.utils.ToastUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEffectItem extends FuFaceItem {
    /**
     * 20 only until parse runs; optInt yields 0 when qm_type is absent, so parsed items without
     * the key get 0.
     */
    public int qmType = 20;
    public EffectInfo mEffectInfo;
    public String mConfigPath;

    /**
     * An empty or null name counts as success; an exception from the delete returns false.
     */
    private boolean deleteFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return true;
        } else {
            try {
                return FileHelper.deleteFile(new File(fileName));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public String getLoadingFile() {
        // Computed once and cached. For example, ".../abc" becomes ".../abc.zip", while
        // ".../abc.zip" is kept unchanged.
        if (TextUtils.isEmpty(mLoadingFile)) {
            mLoadingFile = getFilePath();
            if (!mLoadingFile.endsWith(".zip")) {
                mLoadingFile = mLoadingFile + ".zip";
            }
        }

        return mLoadingFile;
    }

    @Override
    public boolean onResLoaded(String path) {
        boolean authSuc = false;
        try {
            FileUtils2.unzip(new File(path), getFilePath());
            authSuc = AuthChecker.verify(getFilePath());
            // On failed verification, a toast is shown and the unpacked directory removed; the
            // archive is still deleted below.
            if (!authSuc) {
                ErrorLogger.log("DuFaceData", getFilePath() + " not verify");
                ToastUtils.showToastResId(DimenHolder.string.sticker_file_unkown);
                FileUtils2.deleteFile(new File(getFilePath()));
            } else {
                mConfigPath = getFilePath() + File.separator + "metadata.json";
                parseEffectInfo();
            }
            // the downloaded archive is no longer needed once unpacked
            deleteFile(path);
        } catch (Exception e) {
            // On an exception the unpacked directory is removed, and the archive at path is left
            // in place.
            authSuc = false;
            e.printStackTrace();
            deleteFile(getFilePath());
        }
        // Runs on both success and failure, after the files are settled.
        checkResFile();
        return authSuc;
    }

    @Override
    public void parse(JSONObject object) {
        if (object != null) {
            qmType = object.optInt("qm_type");
        }
        super.parse(object);
    }

    public void parseEffectInfo() {
        // The path is set again so this method also works when called on its own, outside
        // onResLoaded.
        mConfigPath = getFilePath() + File.separator + "metadata.json";
        try {
            StringBuilder sb = new StringBuilder();
            FileInputStream fis = new FileInputStream(mConfigPath);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            fis.close();
            // An empty file makes Gson return null; the next line then throws, and the catch
            // leaves mEffectInfo null.
            mEffectInfo = new Gson().fromJson(sb.toString(), EffectInfo.class);
            mEffectInfo.effect.path = getFilePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        // The superclass fields are kept and qm_type is added, mirroring what parse reads.
        JSONObject result = super.toJson();
        try {
            result.put("qm_type", qmType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
