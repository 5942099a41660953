package com.baidu.ugc.editvideo.data;

/**
 * One photo or video of a photo capture (carried in UgcSdk.ResultData).
 */
public class MultiMediaData implements java.io.Serializable {
}
