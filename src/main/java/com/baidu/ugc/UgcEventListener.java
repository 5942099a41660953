/*
 * Declares what the capture SDK needs from its host: whether AR is on and the AR engine's config,
 * a mixed-audio path, an audio transfer file, a reverse-video job, the largest encode size, named
 * resource streams, a minimum free-storage figure and two certificate checks.
 */
package com.baidu.ugc;

import android.graphics.Point;

import com.baidu.ugc.bean.DuArConfig;

import java.io.File;
import java.io.InputStream;

/**
 * What the capture SDK asks of its host (UgcSdk.initContext gives one).
 */
public interface UgcEventListener {
    boolean isAr();

    String getMixVideoAudioAbsolutePath();

    File generateAudioTranstFile();

    void startRevertVideo(String videoOutFilePath, String videoInputPath, String videoIntputVoice, String featurePath);

    Point getEncodeMaxSize();

    DuArConfig getDuArConfig();

    InputStream getResInputStream(String resName);

    long getMiniRecordSdCardSize();

    boolean checkCertificateValid(int code);

    int checkCertificate(String url);
}
