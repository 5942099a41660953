package com.baidu.ugc.model;

/**
 * Why preparing the encoders failed.
 */
public class EncodeError {
    public String message;
}
