package com.baidu.ugc.editvideo.magicmusic;

/**
 * Time effects applied to a finished capture (carried in UgcSdk.ResultData).
 */
public class VideoEffectData implements java.io.Serializable {
}
