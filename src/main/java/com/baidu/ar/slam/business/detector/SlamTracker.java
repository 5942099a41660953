/*
 * Wraps the native SLAM client for one session. start builds a camera configuration from the
 * parameters and starts native tracking, and until that succeeds most calls return a fixed value.
 * Each frame needs an IMU matrix from the callback, which is converted to a camera rotation for
 * the native tracker; in box mode the returned model poses are rebuilt from that matrix. stop ends
 * the session and releases the IMU helper.
 */
package com.baidu.ar.slam.business.detector;

import android.opengl.Matrix;

import com.baidu.ar.sensor.imu.ImuHelper;
import com.baidu.ar.slam.ARSlamJniClient;
import com.baidu.ar.slam.SlamConfig;
import com.baidu.ar.slam.TrackModel;
import com.baidu.ar.slam.TrackParams;

import java.util.ArrayList;

public class SlamTracker {

    private static final String TAG = "b";
    private ImuHelper imuHelper;
    private SlamTracker.ImuCallback imuCallback;
    private float scale;
    private boolean fromBox = false;
    /**
     * Set only by a successful start and cleared by stop; it gates every native call except the
     * stop issued after a failed start.
     */
    boolean slamStarted = false;
    /**
     * Taken from the IMU callback's getImuScale on the first conversion while it is zero, and set
     * back to zero by reset.
     */
    float rotationDegrees = 0f;
    float[] cameraPose;
    private float[] identity3 = new float[]{ //
            1, 0, 0, //
            0, 1, 0, //
            0, 0, 1, //
    };
    /**
     * Premultiplying by this negates the first two rows of a 4x4 transform.
     */
    float[] flipMatrix = new float[]{//
            -1, 0, 0, 0, //
            0, -1, 0, 0, //
            0, 0, 1, 0, //
            0, 0, 0, 1, //
    };
    SlamConfig slamConfig;
    private SlamParams params;

    public interface ImuCallback {

        float[] getImuMatrix();

        float getImuScale();
    }

    // box only
    private void applyPose(float[] model, float[] imuMat) {
        // Rebuilds a pose in place. The upper 3x3 becomes the inverse of the flipped inverse IMU
        // matrix, and the translation is multiplied by the inserted scale and the configuration's
        // scale. The pose then turns about z by rotationDegrees minus 90, which is -90 when no
        // rotation was taken.
        float[] tmp = new float[16];
        float[] tmp2 = new float[16];
        Matrix.invertM(tmp, 0, imuMat, 0);
        Matrix.multiplyMM(tmp2, 0, flipMatrix, 0, tmp, 0);
        Matrix.invertM(tmp, 0, tmp2, 0);
        //set rotation
        model[0] = tmp[0];
        model[1] = tmp[1];
        model[2] = tmp[2];

        model[4] = tmp[4];
        model[5] = tmp[5];
        model[6] = tmp[6];

        model[8] = tmp[8];
        model[9] = tmp[9];
        model[10] = tmp[10];
        //set scale
        float slamScale = slamConfig.getScale();
        model[12] = model[12] * scale * slamScale;
        model[13] = model[13] * scale * slamScale;
        model[14] = model[14] * scale * slamScale;
        Matrix.rotateM(model, 0, rotationDegrees - 90, 0f, 0f, 1f);
    }

    private float[] toCameraPose(float[] imuMat) {
        if (rotationDegrees == 0f && imuCallback != null) {
            rotationDegrees = imuCallback.getImuScale();
        }
        float[] tmp = new float[16];
        float[] tmp2 = new float[16];
        Matrix.invertM(tmp, 0, imuMat, 0);
        Matrix.multiplyMM(tmp2, 0, flipMatrix, 0, tmp, 0);
        // Twelve floats: a rotation built from the flipped inverse's second, first and third
        // column-major columns, each negated, then a zero translation.
        return new float[]{//
                //R
                -tmp2[4], -tmp2[5], -tmp2[6],//
                -tmp2[0], -tmp2[1], -tmp2[2],//
                -tmp2[8], -tmp2[9], -tmp2[10],//
                //T
                0, 0, 0,//
        };
    }

    /**
     * 删除模型
     *
     * @param modelID 模型标识
     */
    public int removeModel(String modelID) {
        if (!slamStarted) {
            return 0;
        }

        return ARSlamJniClient.removeModel(modelID);
    }

    /**
     * 插入模型
     *
     * @param modelID 模型标识
     * @param imgW    模型宽
     * @param imgH    模型高
     * @param pivots  锚点
     * @param scale   缩放比例
     */
    public int insertModel(String modelID, int imgW, int imgH, float[] pivots, float scale) {
        // The scale is kept even before start, because applyPose later multiplies box-mode
        // translations by it.
        this.scale = scale;
        if (!slamStarted) {
            return -1;
        }
        // Box mode passes 1 to the native side, and its scale is applied afterwards in applyPose.
        return ARSlamJniClient.insertModel(modelID, imgW, imgH, pivots, fromBox ? 1 : scale);
    }

    /**
     * 追踪
     */
    public TrackResult track(FrameData frameData) {
        if (frameData == null || !slamStarted) {
            return null;
        }
        float[] mat = null;
        if (imuCallback != null) {
            mat = imuCallback.getImuMatrix();
        }
        if (mat == null) {
            return null;
        }
        // The field keeps the raw IMU matrix, while the local below holds the converted
        // twelve-value pose sent to the native tracker.
        cameraPose = mat;
        float[] cameraPose = toCameraPose(mat);
        long time = System.currentTimeMillis();
        TrackParams trackParam = ARSlamJniClient.slamTrack(frameData.getData(), cameraPose);
        // Wall-clock milliseconds of the native track call alone, for example 40 for a call from
        // 1000 to 1040.
        long usedtime = System.currentTimeMillis() - time;
        ArrayList<TrackModel> models = ARSlamJniClient.fetchModelPose();
        if (fromBox) {
            for (TrackModel trackModel : models) {
                applyPose(trackModel.pose, mat);
            }
        }

        TrackResult result = new TrackResult(frameData.getTimestamp());
        result.setValid(true);
        result.setTracking(true);
        result.setCostTime(usedtime);
        result.setModels(models);
        result.setTrackQuality(trackParam.trackQuality);
        result.setStatus(trackParam.extendedStatusStr);
        result.setProcessTime(trackParam.processTime);
        result.setTimestamp(frameData.getTimestamp());
        result.setImuStatus(imuHelper != null ? imuHelper.getStatus((int) usedtime) : -1);

        return result;
    }

    /**
     * 停止
     */
    public boolean stop() {
        if (slamStarted) {
            ARSlamJniClient.slamStop();
            imuHelper.release();
            slamStarted = false;
        }
        params = null;
        return true;
    }

    /**
     * 开始
     */
    public boolean start(SlamParams params) {
        if (params == null) {
            return false;
        }
        imuHelper = new ImuHelper();
        this.params = params;
        this.imuCallback = this.params.getImuCallback();
        this.fromBox = this.params.isFromBox();
        slamConfig = SlamConfig.create(this.params.getFrameWidth(), this.params.getFrameHeight(), false);
        slamStarted = ARSlamJniClient.slamStart(slamConfig.width, slamConfig.height, slamConfig.getIntrinsics(),
                slamConfig.getOptions());
        if (!slamStarted) {
            // A failed native start is still followed by a native stop, and false is returned.
            ARSlamJniClient.slamStop();
        }
        return slamStarted;
    }

    public float[] calModelPosition(float fwdMinDis, float[] poseMat) {
        if (!slamStarted) {
            return null;
        }
        float[] cameraPose = toCameraPose(poseMat);
        float[] relativeBgPose = new float[2];
        float scale = ARSlamJniClient.calModelPosition(fwdMinDis, cameraPose, relativeBgPose);
        // Three floats: the scale returned by the native call, then the two values it wrote into
        // relativeBgPose.
        return new float[]{scale, relativeBgPose[0], relativeBgPose[1]};
    }

    public void reset() {
        rotationDegrees = 0f;
        if (!slamStarted) {
            return;
        }
        ARSlamJniClient.slamReset();
    }

    public int removeAllModel() {
        if (!slamStarted) {
            return 0;
        }
        return ARSlamJniClient.removeAllModel();
    }
}
