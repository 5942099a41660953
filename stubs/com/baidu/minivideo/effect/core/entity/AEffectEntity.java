// Stand-in for the effect SDK's photo-effect entity (carried in UgcSdk.ResultData; the effect SDK
// can't be had).
package com.baidu.minivideo.effect.core.entity;

public class AEffectEntity implements java.io.Serializable {
}
