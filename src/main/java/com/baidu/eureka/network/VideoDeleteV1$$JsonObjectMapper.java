/*
 * Maps VideoDeleteV1, which has no fields, to and from JSON. parse accepts any object and returns
 * an empty instance. serialize emits only the braces, or nothing at all when the caller writes
 * them itself.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoDeleteV1$$JsonObjectMapper extends JsonMapper<VideoDeleteV1> {

  @Override
  public VideoDeleteV1 parse(JsonParser jsonParser) throws IOException {
    VideoDeleteV1 instance = new VideoDeleteV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Every key falls through the empty parseField, so this call is what skips nested object or
      // array values; scalar values are passed over by the next loop step.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(VideoDeleteV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(VideoDeleteV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
