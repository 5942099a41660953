/*
 * Maps VideoPlayV1's single integer playCnt to and from JSON. parse steps through the object's
 * keys and lets parseField keep only playCnt, ignoring all other keys. serialize always writes the
 * count, so 0 is sent even when it was never set.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoPlayV1$$JsonObjectMapper extends JsonMapper<VideoPlayV1> {

  @Override
  public VideoPlayV1 parse(JsonParser jsonParser) throws IOException {
    VideoPlayV1 instance = new VideoPlayV1();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VideoPlayV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playCnt".equals(fieldName)) {
      // A string such as "12" is parsed to 12, while JSON null or a value that cannot be converted
      // gives 0.
      instance.playCnt = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VideoPlayV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("playCnt", object.playCnt);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
