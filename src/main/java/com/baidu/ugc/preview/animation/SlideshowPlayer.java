/*
 * Plays a list of media items as a timed slideshow: one ValueAnimator spans interval × item count
 * milliseconds, and its play time decides which item is current. The update and end listeners
 * write back into this object's package fields, while the GL side requests media through
 * getCurrentMedia and getPreviousMedia, which decode images into textures on demand. Seeking,
 * resuming and restarting go through setEndRatio or setStartRatio, which pick an index and a start
 * time and then call startPlayback. Texture loading and deletion make GL calls, so those paths
 * need the GL context current on the calling thread.
 */
package com.baidu.ugc.preview.animation;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.media.ExifInterface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.preview.SlideshowController;
import com.baidu.ugc.utils.ListUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayBitmapInstrument;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@Instrumented
public class SlideshowPlayer implements SlideshowController, SlideshowController.Player {

    /**
     * Seconds each item stays on screen unless setIntervalSeconds receives a positive value.
     */
    public static final float DEFAULT_INTERVAL_SECONDS = 2.5f;
    private ValueAnimator animator;
    private DurationSource durationSource;
    private FrameSeekListener seekListener;
    SurfaceTexture.OnFrameAvailableListener frameListener;
    ArrayList<MultiMediaData> mediaList;
    PlaybackEndListener endListener;
    /**
     * Play time in milliseconds: written on every tick and by stop, consumed by onResume.
     */
    long pausedPosition;
    /**
     * Index of the shown item, written by seeks and animator ticks and read whenever media is
     * requested.
     */
    AtomicInteger currentIndex = new AtomicInteger();
    private GLFrame glHelper;
    /**
     * While true, the animator's end is ignored and loadTexture refuses to upload textures.
     */
    volatile boolean paused = false;
    /**
     * When true, the animator's end restarts the show; when false, the end listener is notified
     * instead.
     */
    boolean autoAdvance = true;
    float intervalSeconds = DEFAULT_INTERVAL_SECONDS;

    /**
     * Zeroing each id after deletion lets loadTexture decode and upload the item again later.
     */
    private void releaseTextures() {
        if (mediaList != null) {
            for (MultiMediaData m : mediaList) {
                if (m.textureId != 0) {
                    int[] textures = { m.textureId };
                    GLES20.glDeleteTextures(1, textures, 0);
                    m.textureId = 0;
                }
            }
        }
    }

    /**
     * Dropping the animator makes startPlayback build a new one, so a changed interval or list
     * length reaches its duration.
     */
    private void reset() {
        stop();
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        currentIndex.set(0);
    }

    @Override
    public long getDuration() {
        if (mediaList == null || mediaList.size() == 0) {
            return 0;
        }
        // Example: 4 items at 2.5 s give 2.5 × 1000 × 4 = 10000 ms.
        return (long)(intervalSeconds * 1000 * mediaList.size());
    }

    @Override
    public MultiMediaData getCurrentMedia() {
        // Returns the item after the current index, wrapping past the end: with 3 items and index
        // 2, item 0 is returned, with its texture loaded if needed.
        int nextIndex = currentIndex.get() + 1;
        if (nextIndex >= mediaList.size()) {
            nextIndex = 0;
        }
        MultiMediaData data = getMediaAt(nextIndex);
        loadTexture(data);
        return data;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex.get();
    }

    @Override
    public MultiMediaData getPreviousMedia() {
        // Returns the item at the current index itself, loading its texture if needed.
        MultiMediaData data = getMediaAt(currentIndex.get());
        loadTexture(data);
        return data;
    }

    @Override
    public void onDestroy() {
        reset();
        releaseTextures();
        frameListener = null;
    }

    @Override
    public void onPause() {
        // Set before stop, so the end callback that cancel fires is ignored instead of restarting
        // the show.
        paused = true;
        stop();
        // Textures are released here and reloaded on demand after resume, since loadTexture
        // refuses to load while paused.
        releaseTextures();
    }

    @Override
    public void onResume() {
        paused = false;
        // At index 0 with a duration source, playback resumes at the first item's offset instead
        // of at the stored position.
        if (0 == currentIndex.get() && durationSource != null) {
            pausedPosition = (long) (durationSource.getFirstDuration() * 1000);
        }
        // The position becomes a ratio of the full duration: 5000 ms of 10000 ms gives 0.5. With
        // an empty list, setEndRatio returns before it uses the ratio.
        setEndRatio(pausedPosition * 1f / getDuration());
        pausedPosition = 0;
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Keeps the play time so that onResume can continue from here.
            pausedPosition = animator.getCurrentPlayTime();
        }
    }

    @Override
    public void setMirrored(boolean autoAdvance) {
        // The argument is stored as the auto-advance flag that AnimationEndListener reads.
        this.autoAdvance = autoAdvance;
    }

    @Override
    public void setStartRatio(float startRatio) {
        // The argument is taken as the new interval in seconds; zero or less falls back to the
        // default.
        setIntervalSeconds(startRatio);
        reset();
        // Playback restarts at the first item's offset in milliseconds, or at zero without a
        // duration source.
        long startTime = durationSource != null ? (long) (durationSource.getFirstDuration() * 1000) : 0;
        startPlayback(startTime);
    }

    @Override
    public void setEndRatio(float endRatio) {
        if (mediaList == null || mediaList.size() == 0) {
            return;
        }
        int nextIndex;
        long startTime;

        // A single item always shows index 0 from the first item's offset, and the ratio is
        // ignored.
        if (mediaList.size() == 1) {
            nextIndex = 0;
            startTime = durationSource != null ? (long) (durationSource.getFirstDuration() * 1000) : 0;
        } else {
            // Example with 4 items at 2.5 s (10000 ms): ratio 0.55 gives 5500 ms, index 2.2
            // truncated to 2, and 0.5 s into that slot.
            startTime = (long) (endRatio * getDuration());
            nextIndex = (int) ((startTime / 1000f) / intervalSeconds);
            float curInterval = ((startTime / 1000f) % intervalSeconds);
            // An exact slot boundary needs no skip check; ratio 1.0 gives 10000 ms and index 4,
            // one past the end, so it is pulled back to index 3 at 9900 ms.
            if (curInterval == 0) {
                // bounds checking
                if (nextIndex == mediaList.size()) {
                    nextIndex--;
                    startTime = getDuration() - 100;
                }
            } else if (startTime > 0 && durationSource != null &&
                            durationSource.shouldSkipFrame(nextIndex, curInterval)) {
                // jump to just before the start of this frame
                startTime = (long) (nextIndex * intervalSeconds * 1000 - 100);
                // load prev frame
                nextIndex--;
            }
        }
        // Stored before startPlayback, which reads it to decide whether to force the first frame.
        currentIndex.set(nextIndex);
        if (seekListener != null) {
            seekListener.onFrameSeek(nextIndex, startTime);
        }
        startPlayback(startTime);
    }

    public void setIntervalSeconds(float intervalSeconds) {
        // Zero or negative intervals fall back to the default, so the index arithmetic never
        // divides by zero.
        this.intervalSeconds = intervalSeconds;
        if (intervalSeconds <= 0) {
            this.intervalSeconds = DEFAULT_INTERVAL_SECONDS;
        }
    }

    @Override
    public ArrayList<MultiMediaData> getMediaList() {
        return mediaList;
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {

    }

    @Override
    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        frameListener = listener;
    }

    public void loadAllMedia() {
        if (mediaList != null) {
            for (MultiMediaData m : mediaList) {
                // Each item that has no texture yet is decoded; renderFrame must have supplied the
                // GL frame first.
                loadTexture(m);
            }
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void addPlayerStateListener(PlaybackEndListener listener) {
        endListener = listener;
    }

    @Override
    public void addSeekListener(FrameSeekListener listener) {
        seekListener = listener;
    }

    private void startPlayback(long startTime) {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // The duration is fixed when the animator is created, which is why reset discards the
            // animator.
            animator.setDuration(getDuration());
            animator.addUpdateListener(new FrameUpdateListener(this));
            animator.addListener(new AnimationEndListener(this));
        }
        animator.start();
        if (startTime > 0) {
            // Jumps the running animator to the requested time; a start time of zero plays from
            // the beginning.
            animator.setCurrentPlayTime(startTime);
            // force first frame
            if (0 == currentIndex.get() && seekListener != null) {
                seekListener.onFrameSeek(0, startTime);
            }
        }
    }

    @Override
    public void addTimelineListener(DurationSource listener) {
        durationSource = listener;
    }

    @Override
    public void setMediaList(ArrayList<MultiMediaData> mediaList) {
        // Old items are reconciled only when both the old and new lists are non-empty; otherwise
        // no textures are deleted here.
        if (this.mediaList != null && this.mediaList.size() != 0 && mediaList != null &&
                mediaList.size() != 0) {
            for (MultiMediaData m : this.mediaList) {
                // Matching uses equals: the old instance replaces its equal in the caller's list,
                // keeping its loaded texture.
                if (mediaList.contains(m)) {
                    mediaList.set(mediaList.indexOf(m), m);
                } else {
                    // Items missing from the new list lose their textures.
                    if (m.textureId != 0) {
                        int[] textures = { m.textureId };
                        GLES20.glDeleteTextures(1, textures, 0);
                        m.textureId = 0;
                    }
                }
            }
        }
        this.mediaList = mediaList;
    }

    /**
     * Maps EXIF orientation to degrees; an unreadable file, a missing tag and any other
     * orientation value all give 0.
     */
    private int readRotation(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
        }
        int rotation = 0;
        if (exif != null) {
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            }
        }
        return rotation;
    }

    @Override
    public void renderFrame(GLFrame glFrame, boolean initLoad) {
        // Kept for loadTexture, which creates its textures through this helper.
        this.glHelper = glFrame;
        if (ListUtils.isListEmpty(mediaList)) {
            return;
        }
        loadMedia(initLoad);
    }

    @Override
    public void prepare() {
        releaseTextures();
    }

    public MultiMediaData getMediaAt(int index) {
        if (mediaList != null && mediaList.size() > index) {
            return mediaList.get(index);
        }
        return null;
    }

    // loads only the first item unless all items are requested
    private void loadMedia(boolean initial) {
        if (mediaList == null) {
            return;
        }
        for (MultiMediaData data : mediaList) {
            loadTexture(data);
            if (!initial) {
                return;
            }
        }
    }

    private void loadTexture(MultiMediaData data) {
        // Skips a null item, an empty path, an item already loaded, any type other than 0, and
        // every item while paused.
        if (data == null || TextUtils.isEmpty(data.path) || data.textureId != 0 || paused || data.type != 0) {
            return;
        }
        BitmapFactory.Options optionsLoadBg = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so the sample size can be chosen before the
        // full decode.
        optionsLoadBg.inJustDecodeBounds = true;
        XrayBitmapInstrument.decodeFile(data.path, optionsLoadBg);
        optionsLoadBg.inSampleSize = calculateInSampleSize(optionsLoadBg, 720, 1280);
        optionsLoadBg.inJustDecodeBounds = false;
        Bitmap bmpBg = XrayBitmapInstrument.decodeFile(data.path, optionsLoadBg);
        if (null != bmpBg) {
            int texture = glHelper.createTexture();
            // Uploads the bitmap into the texture bound to GL_TEXTURE_2D at this point, using the
            // bitmap's own format.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmpBg, 0);
            data.textureId = texture;
            Matrix.setIdentityM(data.mtx, 0);
            data.rotation = readRotation(data.path);
            // For 90 or 270 degree rotation, width and height are swapped so that they describe
            // the image as displayed.
            if (data.rotation == 90 || data.rotation == 270) {
                data.width = bmpBg.getHeight();
                data.height = bmpBg.getWidth();
            } else {
                data.width = bmpBg.getWidth();
                data.height = bmpBg.getHeight();
            }
            // GL holds its own copy after the upload, so the bitmap's memory is freed at once.
            bmpBg.recycle();
        }
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int targetWidth,
                                      int targetHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 4000 × 3000 image against 720 × 1280 has halves 2000 and 1500; 1500 > 1280
        // and 2000 > 720 give 2, then 750 fails, so the result is 2 and the decode is 2000 × 1500.
        if (height > targetHeight || width > targetWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubling stops once either half reaches its target, so an image that starts larger
            // than both targets stays larger than both after sampling.
            while ((halfHeight / inSampleSize) > targetHeight
                    && (halfWidth / inSampleSize) > targetWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
