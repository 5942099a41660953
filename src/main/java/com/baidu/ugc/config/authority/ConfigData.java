package com.baidu.ugc.config.authority;

/**
 * Texts of the camera/microphone permission window.
 */
public class ConfigData {
    public String title = "";
    public String cameraText = "";
    public String cameraGrantedText = "";
    public String microPhoneText = "";
    public String microPhoneGrantedText = "";
}
