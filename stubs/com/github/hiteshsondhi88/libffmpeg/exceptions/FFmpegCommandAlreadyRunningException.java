// Stand-in for FFmpegAndroid's com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException
// (see FFmpeg): thrown by execute while another command runs.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
