// Stand-in for FFmpegAndroid's com.github.hiteshsondhi88.libffmpeg.FFmpeg (com.writingminds:FFmpegAndroid):
// its Android ffmpeg binary is neither packed nor runnable on this host, so each command is handed
// to the host's ffmpeg (Debian package "ffmpeg", /usr/bin/ffmpeg; .ci/run installs it), one at a
// time, with the library's callbacks on the main thread. Called members only.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    static final String BINARY = "/usr/bin/ffmpeg";
    private static FFmpeg instance;
    private volatile Process process;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** The library copies its binary here; the host's binary only has to be there. */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        if (!new File(BINARY).canExecute()) {
            throw new FFmpegNotSupportedException("no " + BINARY + " on this host");
        }
        handler.onStart();
        handler.onSuccess();
        handler.onFinish();
    }

    /** Runs ffmpeg with the command's arguments; each output line is progress, the exit code decides success or failure. */
    public void execute(String[] cmd, ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (isFFmpegCommandRunning()) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        Handler main = new Handler(Looper.getMainLooper());
        handler.onStart();
        List<String> args = new ArrayList<>();
        args.add(BINARY);
        args.addAll(Arrays.asList(cmd));
        Process started;
        try {
            started = new ProcessBuilder(args).redirectErrorStream(true).start();
            started.getOutputStream().close();
        } catch (IOException e) {
            handler.onFailure(e.getMessage());
            handler.onFinish();
            return;
        }
        process = started;
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            int code = -1;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(started.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    output.append(line).append('\n');
                    String progress = line;
                    main.post(() -> handler.onProgress(progress));
                }
                code = started.waitFor();
            } catch (IOException | InterruptedException e) {
                output.append(e.getMessage());
            }
            boolean success = code == 0;
            main.post(() -> {
                // a killed command reports nothing, as the library's cancelled task does
                if (process != started) {
                    return;
                }
                process = null;
                if (success) {
                    handler.onSuccess(output.toString());
                } else {
                    handler.onFailure(output.toString());
                }
                handler.onFinish();
            });
        }, "ffmpeg").start();
    }

    public boolean isFFmpegCommandRunning() {
        return process != null;
    }

    public boolean killRunningProcesses() {
        Process running = process;
        process = null;
        if (running == null) {
            return false;
        }
        running.destroy();
        return true;
    }
}
