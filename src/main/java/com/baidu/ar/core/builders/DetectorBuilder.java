/*
 * Creates a detector for a Type by reflection, where each Type maps to a fully qualified params
 * class name and a detector class name. build loads the params class, checks that the given params
 * are an instance of it, then instantiates the detector through ReflectionUtils and hands it the
 * params. It logs and returns null when the params class cannot be loaded or the params have the
 * wrong class.
 */
package com.baidu.ar.core.builders;

import android.util.Log;

import com.baidu.ar.core.detector.IDetector;
import com.baidu.ar.core.utils.ReflectionUtils;

public class DetectorBuilder {

    public static IDetector build(DetectorParams params, Type type) {
        String paramsClassName = paramsNameForType(type);
        Class paramsClass = null;
        try {
            // Throws for a type mapped to "invalid" or when that type's params class is not on the
            // classpath.
            paramsClass = Class.forName(paramsClassName);
        } catch (ClassNotFoundException e) {
            Log.e("DetectorBuilder", "class not found for detector/params");
            return null;
        }
        // A null params is never an instance, so it takes the error branch.
        if (paramsClass.isInstance(params)) {
            String detectorPakName = detectorNameForType(type);
            // The cast assumes the named class implements IDetector.
            IDetector detector = (IDetector) ReflectionUtils.getNewInstance(detectorPakName);
            detector.setInitParam(params);
            return detector;
        } else {
            Log.e("DetectorBuilder", "params is not an instance of the ParamsClass");
            return null;
        }
    }

    /**
     * Both lookup methods must map the same Type values, or a type could pass the params check and
     * then name no detector class.
     */
    private static String detectorNameForType(Type type) {
        if (type == Type.LOGO) {
            return "com.baidu.ar.logo.detector.LogoDetector";
        }
        if (type == Type.CLOUD) {
            return "com.baidu.ar.cloud.detector.CloudDetector";
        }
        if (type == Type.TRACK2D) {
            return "com.baidu.ar.track2d.business.detector.Track2DDetector";
        }
        if (type == Type.RECG) {
            return "com.baidu.ar.recg.detector.RecgDetector";
        }
        if (type == Type.BGSEG) {
            return "com.baidu.ar.bgseg.BgSegDetector";
        }
        if (type == Type.SLAM) {
            return "com.baidu.ar.slam.business.detector.SlamDetector";
        }
        if (type == Type.GESTURE) {
            return "com.baidu.ar.gesture.GestureDetector";
        }
        if (type == Type.STRETCH) {
            return "com.baidu.ar.stretch.StretchDetector";
        }
        if (type == Type.POSE) {
            return "com.baidu.ar.pose.PoseDetector";
        }
        if (type == Type.FACE) {
            return "com.baidu.ar.face.detector.FaceDetector";
        }
        // Every current Type has a branch, so this is reached only for null or a Type added
        // without a mapping.
        return "invalid";
    }

    private static String paramsNameForType(Type type) {
        if (type == Type.LOGO) {
            return "com.baidu.ar.logo.detector.LogoParams";
        }
        if (type == Type.CLOUD) {
            return "com.baidu.ar.cloud.detector.CloudParams";
        }
        if (type == Type.TRACK2D) {
            return "com.baidu.ar.track2d.business.detector.Track2DParams";
        }
        if (type == Type.RECG) {
            return "com.baidu.ar.recg.detector.RecgParams";
        }
        if (type == Type.BGSEG) {
            return "com.baidu.ar.bgseg.BgSegParams";
        }
        if (type == Type.SLAM) {
            return "com.baidu.ar.slam.business.detector.SlamParams";
        }
        if (type == Type.GESTURE) {
            return "com.baidu.ar.gesture.GestureParams";
        }
        if (type == Type.STRETCH) {
            return "com.baidu.ar.stretch.StretchParams";
        }
        if (type == Type.POSE) {
            return "com.baidu.ar.pose.PoseParams";
        }
        if (type == Type.FACE) {
            return "com.baidu.ar.face.detector.FaceParams";
        }
        // Reached only for null or an unmapped Type, which makes build fail at Class.forName.
        return "invalid";
    }

    /**
     * Each constant needs a branch in both name lookups; declaration order does not affect the
     * mapping.
     */
    public enum Type {
        TRACK2D,
        RECG,
        BGSEG,
        SLAM,
        GESTURE,
        FACE,
        STRETCH,
        POSE,
        CLOUD,
        LOGO;
    }
}
