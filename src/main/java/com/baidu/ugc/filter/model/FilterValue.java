package com.baidu.ugc.filter.model;

/**
 * The filter applied to a finished capture (carried in UgcSdk.ResultData).
 */
public class FilterValue implements java.io.Serializable {
}
