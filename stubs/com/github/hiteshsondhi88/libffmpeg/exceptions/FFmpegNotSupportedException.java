// Stand-in for FFmpegAndroid's com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException
// (see FFmpeg): thrown by loadBinary when the host has no ffmpeg.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
