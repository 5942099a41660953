package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoDeleteV1$$JsonObjectMapper extends c_2<VideoDeleteV1> {

  @Override
  public VideoDeleteV1 parse(JsonParser jsonParser) throws IOException {
    // Returned even for an object with keys, since parseField recognises none of them.
    VideoDeleteV1 instance = new VideoDeleteV1();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.aa();
      return null;
    }
    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.aa();
    }
    return instance;
  }

  @Override
  public void serialize(VideoDeleteV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    // Only the start/end pair is written, and nothing at all when writeStartAndEnd is false.
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }

  @Override
  public void parseField(VideoDeleteV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
