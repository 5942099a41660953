/*
 * Builds the ffmpeg arguments for a clip as one string joined by single spaces: optional -ss start
 * and -t length, the input, a looped silent audio input when the source has none, aac and h264
 * encoding, an optional crop filter, a thread count and the output, overwritten with -y.
 * buildTrimCommand always seeks and crops, while buildCommand makes both optional through its
 * trimDuration and crop flags. Callers split the string on spaces, so the activity passes the
 * input path Base64-encoded and decodes that one token after the split.
 */
package com.baidu.eureka.videoclip;

/**
 * 剪辑任务的命令行构造Builder
 */
public class ClipCommandBuilder {

	public static final String EXTENSION_SEPARATOR = ".";

	private ClipCommandBuilder() {
	}

	public static String buildTrimCommand(final String videoPath, long start, long end, int clipWidth, int clipHeight,
										  int offsetX, int offsetY, int cpuCore, String outputFilePath,
										  boolean hasAudio) {
		StringBuilder command = new StringBuilder(128);
		command.append("-ss ").append(VideoFrameExtractor.formatHourMinuteSecond(start));
		// -t takes the length, not the end time: start 5000 and end 20000 give a 15000 ms clip.
		command.append(" -t ").append(VideoFrameExtractor.formatHourMinuteSecond(end - start));
		command.append(" -accurate_seek");
		command.append(" -i ").append(videoPath);
		// Without a source audio track, the blank music file (1 s of silence) is added as an input,
		// looped, so the output still gets an aac audio stream; -shortest ends it with the video.
		if (!hasAudio) {
			command.append(" -stream_loop -1 -i ").append(VideoFrameExtractor.BLANK_MUSIC_PATH).append(" -shortest");
		}
		// 线程数为cpu核心数*4
		return command.append(" -acodec aac ")
					  .append("-avoid_negative_ts 1 ")
					  .append("-vcodec h264 -vf crop=").append(clipWidth)
					  .append(":").append(clipHeight).append(":").append(offsetX)
					  .append(":").append(offsetY).append(" -threads ")
					  .append(cpuCore << 2).append(" -preset ultrafast -strict -2 ")
					  .append(outputFilePath).append(" -y").toString();
	}

	public static String buildCommand(final String videoPath, long start, long end, int clipWidth, int clipHeight,
			int offsetX, int offsetY, int cpuCore, String outputFilePath, boolean hasAudio, boolean crop,
			boolean trimDuration) {
		StringBuilder command = new StringBuilder(128);
		// With trimDuration false no -ss or -t is written, so the whole input is encoded.
		if (trimDuration) {
			command.append("-ss ").append(VideoFrameExtractor.formatHourMinuteSecond(start));
			command.append(" -t ").append(VideoFrameExtractor.formatHourMinuteSecond(end - start)).append(" ");
		}
		command.append("-i ").append(videoPath);
		if (!hasAudio) {
			command.append(" -stream_loop -1 -i ").append(VideoFrameExtractor.BLANK_MUSIC_PATH).append(" -shortest");
		}
		command.append(" -acodec aac ");
		command.append("-avoid_negative_ts 1 ");
		command.append("-vcodec h264");
		if (crop) {
			command.append(" -vf crop=").append(clipWidth).append(":")
					.append(clipHeight).append(":").append(offsetX)
					.append(":").append(offsetY);
		}
		// 线程数为cpu核心数*4
		return command.append(" -threads ").append(cpuCore << 2).append(" -preset ultrafast").append(" -strict -2 ")
				.append(outputFilePath).append(" -y").toString();
	}

}
