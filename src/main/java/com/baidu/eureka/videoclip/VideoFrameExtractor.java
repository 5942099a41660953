/*
 * Opens a video through MediaMetadataHelper and reads its duration and audio presence once, in the
 * constructor. It then pulls frames at given times, shrinks them and writes them as JPEG files.
 * Each path is posted to the activity handler as soon as it is written and is also returned in a
 * list. Videos of at most 20 whole seconds switch to the FFmpeg retriever, and longer ones stay on
 * the platform retriever. Static helpers format times, and other helpers rotate or scale bitmaps.
 */
package com.baidu.eureka.videoclip;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Message;

import com.baidu.eureka.tools.manager.DirectoryManager;

import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoFrameExtractor {

    public static final String BLANK_MUSIC_NAME = "blank_music.mp3";
    public static final String BLANK_MUSIC_PATH = DirectoryManager.getDirectory(DirectoryManager.DIR.VOICE).getAbsolutePath() + "/" + BLANK_MUSIC_NAME;

    private MediaMetadataHelper retriever = null;
    private int currentFrame;
    private String duration;
    private boolean hasAudio;


    /**
     * Any failure is logged and leaves fields at their defaults: duration may be null and hasAudio
     * false.
     */
    public VideoFrameExtractor(String filePath) {
        try {
            // Create a new Media Retriever and set the path of the video file.
            retriever = new MediaMetadataHelper();
            retriever.setDataSource(filePath);
            duration = retriever.extractDuration();
            //时间小于20s,先尝试用ffmpeg抽帧
            try {
                // Duration is in ms and divided by whole seconds: 20999 ms gives 20 and switches
                // to FFmpeg, while 21000 gives 21 and does not. A null or non-numeric duration
                // throws here, the inner catch prints it, and the platform retriever stays in use.
                if (Long.parseLong(duration)/1000 <= 20) {
                    retriever.setUseFFmpeg(true);
                    // The FFmpeg retriever is a separate object, so the file must be set on it
                    // again.
                    retriever.setDataSource(filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Audio counts as present whenever the helper returns any non-null string.
            hasAudio = null == retriever.extractAudioCodec() ? false : true;
            currentFrame = 0;

        } catch (Exception ex) {
            Timber.e(ex, ex.getMessage());
        }
    }

    public String getDuration() {
        return duration;
    }

    public int getVideoHeight() {
        // Throws NumberFormatException if the retriever has no height value.
        return Integer.parseInt(retriever.extractVideoHeight());
    }

    public int getVideoWidth() {
        return Integer.parseInt(retriever.extractVideoWidth());
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    /**
     * 将毫秒格式化为 HH:mm:ss
     */
    public static String formatHourMinuteSecond(long millis) {
        // Worked example: 3725000 ms is 3725 s, which gives 5 s, 62 min, then 2 min and 1 h, so
        // "01:02:05". Hours are not capped.
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long totalMinutes = totalSeconds / 60;
        long minutes = totalMinutes % 60;
        long hours = totalMinutes / 60;
        return (hours >= 10 ? String.valueOf(hours) : "0" + hours) + ":"
                + (minutes >= 10 ? String.valueOf(minutes) : "0" + minutes) + ":"
                + (seconds >= 10 ? String.valueOf(seconds) : "0" + seconds);
    }

    /**
     * 将毫秒格式化为 mm:ss
     */
    public static String formatMinuteSecond(long millis) {
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        // Hours are dropped, so minutes wrap: 3725000 ms gives "02:05".
        long minutes = totalSeconds / 60 % 60;
        return (minutes >= 10 ? String.valueOf(minutes) : "0" + minutes) + ":"
                + (seconds >= 10 ? String.valueOf(seconds) : "0" + seconds);
    }

    private Bitmap getFrameAtSecond(long second) {
        // Seconds to microseconds.
        return retriever.getFrameAtTime(second * 1000 * 1000);
    }

    /**
     * startTime and endTime are seconds, and frameNum is frames per second of range. Frames are
     * spread so the first falls at startTime and the last near endTime. Example: 0 to 10 s at 1
     * per second gives 10 frames, interval 10000/9 = 1111 ms, times 0, 1111, … 8888. The last
     * frame comes at 9200 because the interval is over 1000. An empty range gives 0 frames, a
     * divisor of -1 and an empty list. A total of exactly 1 frame divides by zero.
     */
    public List<String> extractFramesAtInterval(long startTime, long endTime,
                                                final int frameNum, final String frameDir,
                                                final VideoClipNewActivity.ActivityHandler handler,
                                                int thumbWidth, int thumbHeight) {
        final List<String> list = new ArrayList<>();

        long count = endTime - startTime;
        long mFrameNum = frameNum * count;

        long interval = 1000 * count / (mFrameNum - 1);
        long finalGetTimeMs = 0;
        for (int i = 0; i < mFrameNum; i++) {
            if (i == mFrameNum - 1) {
                //此为最后一帧需要进行的操作
                //间隔大于1秒时，在endTime前800ms处抽取
                if (interval > 1000) {
                    finalGetTimeMs = endTime * 1000 - 800;
                } else {
                    finalGetTimeMs = endTime * 1000;
                }
            } else {
                finalGetTimeMs = i * interval + startTime * 1000;
            }
            // saveFrame returns "" when no frame is available, and that empty path is still posted
            // and listed.
            String finalImg = saveFrame(finalGetTimeMs, frameDir, thumbWidth, thumbHeight);
            // what 0 with the path in obj; one message goes out per frame, in order.
            Message message = Message.obtain();
            message.what = 0;
            message.obj = finalImg;
            handler.sendMessage(message);
            list.add(finalImg);

        }
        return list;
    }

    /**
     * 创建副本的图片
     * @param startTime (s)
     * @param endTime (s)
     */
    public List<String> extractFramesByCount(long startTime, long endTime,
                                             int frameNum, String frameDir,
                                             final VideoClipNewActivity.ActivityHandler handler,
                                             int maxWidth, int height, int minWidth) {
        final List<String> list = new ArrayList<>();
        long duration = (endTime - startTime);
        long interval = duration * 1000 / frameNum;
        long timeStamp;
        for (int i = 0; i < frameNum; i++) {
            String finalImg;
            // Both branches use the same timestamp; only the last frame is saved at minWidth
            // instead of maxWidth.
            if (i == frameNum - 1) {
                // 此为最后一帧需要进行的操作
                timeStamp = startTime * 1000 + i * interval;
                finalImg = saveFrame(timeStamp, frameDir, minWidth, height);
            } else {
                timeStamp = startTime * 1000 + i * interval;
                finalImg = saveFrame(timeStamp, frameDir, maxWidth, height);
            }
            Message message = Message.obtain();
            message.what = 0;
            message.obj = finalImg;
            handler.sendMessage(message);
            list.add(finalImg);

        }
        return list;
    }

    /**
     * frameTime is in seconds, not ms.
     */
    public Bitmap getFrame(long frameTime) {
        return getFrameAtSecond(frameTime);
    }

    /**
     * Converts ms to microseconds, shrinks the frame to fit the given box and writes it as a
     * quality-100 JPEG named after the current time in ms. Returns "" when no frame comes back or
     * it has no size.
     */
    public String saveFrame(long frameTimeInMs, String path, int width, int height) {
        String finalPath = "";
        Bitmap img = retriever.getFrameAtTime(frameTimeInMs * 1000);
        if (img == null) {
            return finalPath;
        }
        int w = img.getWidth(); //获取位图的宽
        int h = img.getHeight(); //获取位图的高
        if (w > 0 && h > 0) {
            img = scaleBitmap(width, height, img, w, h);
            File myCaptureFile = new File(path, System.currentTimeMillis() + ".jpeg");
            try {
                FileOutputStream out = new FileOutputStream(myCaptureFile);
                img.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (IOException e) {
                Timber.e(e, e.getLocalizedMessage());
            }
            finalPath = myCaptureFile.getPath();
        }

        return finalPath;
    }

    /**
     * Only shrinks: each axis ratio above 1 or at most 0 is reset to 1, and the axes are scaled
     * independently, so aspect can change. Example: 1280x720 to 160x90 gives 0.125 on each axis.
     * The source is recycled when a new bitmap replaces it.
     */
    private Bitmap scaleBitmap(int width, int height, Bitmap img, int w, int h) {
        float x_scale = width * 1.0f / w;
        float y_scale = height * 1.0f / h;
        if (x_scale > 1 || x_scale <= 0) {
            x_scale = 1;
        }
        if (y_scale > 1 || y_scale <= 0) {
            y_scale = 1;
        }
        if (x_scale != 1 || y_scale != 1) {
            if (matrix == null) {
                matrix = new Matrix();
            } else {
                matrix.reset();
            }
            matrix.setScale(x_scale, y_scale, w / 2, h / 2);
            Bitmap b = Bitmap.createBitmap(img, 0, 0, w, h, matrix, false);
            if (b != null) {
                if (b != img) {
                    img.recycle();
                    img = b;
                }
            }
        }
        return img;
    }

    /**
     * Shared by scaleBitmap calls and reset before each reuse.
     */
    private Matrix matrix;

    public Bitmap getFirstFrame() {
        return retriever.getFrameAtTime(0);
    }

    /**
     * Returns the input itself when the angle is 0; otherwise the input is recycled and must not
     * be used afterwards.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int orientationDegree) {
        if (orientationDegree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

        bitmap.recycle();

        return rotatedBitmap;
    }

    /**
     * When no frame comes back, either the null passes through or the caught exception from
     * reading its size returns null.
     */
    public Bitmap getScaledFrame(long frameTimeInMs, int targetWidth, int targetHeight) {
        Bitmap img = null;
        try {
            img = retriever.getFrameAtTime(frameTimeInMs);
            if (targetWidth > 0 && targetHeight > 0) {
                img = scaleBitmap(targetWidth, targetHeight, img, img.getWidth(), img.getHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return img;
    }

    /**
     * 等比例缩放，取宽、高缩放比中较大者
     */
    private Bitmap scaleBitmapToFit(Bitmap bitmap, int width, int height) throws RuntimeException {
        if (null != bitmap && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            float scaleWidth = 1F * width / bitmap.getWidth();
            float scaleHeight = 1F * height / bitmap.getHeight();

            float scale = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            if (null != bitmap && !bitmap.equals(result) && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            return result;
        } else {
            return null;
        }

    }

}
