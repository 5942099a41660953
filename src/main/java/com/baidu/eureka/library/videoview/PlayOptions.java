/*
 * Holds the settings for one playback: source path, looping, speed, mute flag and extra key-value
 * options. Values are set only in the constructor, and the options map is kept as the same
 * reference that was passed in.
 */
package com.baidu.eureka.library.videoview;

import java.util.Map;

public class PlayOptions {
  private String path;
  private boolean looping;
  private float speed;
  private boolean muted;
  private Map<String, String> options;

  public PlayOptions(
      String path, boolean looping, float speed, boolean muted,
      Map<String, String> options) {
    this.path = path;
    this.looping = looping;
    this.speed = speed;
    this.muted = muted;
    this.options = options;
  }

  public Map<String, String> getOptions() {
    return options;
  }

  public boolean isMuted() {
    return muted;
  }

  public float getSpeed() {
    return speed;
  }

  public String getPath() {
    return path;
  }

  public boolean isLooping() {
    return looping;
  }
}
