package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoPublishV1$$JsonObjectMapper extends c_2<VideoPublishV1> {

  @Override
  public VideoPublishV1 parse(JsonParser jsonParser) throws IOException {
    VideoPublishV1 instance = new VideoPublishV1();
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
  public void parseField(VideoPublishV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("publishRet".equals(fieldName)) {
      // Other keys are skipped; a repeated key keeps the last value read.
      instance.publishRet = jsonParser.M();
    }
  }

  @Override
  public void serialize(VideoPublishV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    // Written unconditionally because an int has no null; this is the only key emitted.
    jsonGenerator.a("publishRet", object.publishRet);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
