package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoPlayV1$$JsonObjectMapper extends c_2<VideoPlayV1> {

  @Override
  public VideoPlayV1 parse(JsonParser jsonParser) throws IOException {
    VideoPlayV1 instance = new VideoPlayV1();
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
  public void parseField(VideoPlayV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playCnt".equals(fieldName)) {
      // Any other key is ignored, so a renamed key leaves playCnt at 0.
      instance.playCnt = jsonParser.M();
    }
  }

  @Override
  public void serialize(VideoPlayV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    // Always written, so a default 0 cannot be told apart from a real zero count.
    jsonGenerator.a("playCnt", object.playCnt);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
