package com.baidu.ugc.editvideo.data;

/**
 * One recorded segment as the editor sees it.
 */
public class EditVideoData {
    public String videoPath;
}
