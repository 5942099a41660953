/*
 * Maps VideoPublishV1's single integer publishRet to and from JSON. parse walks every key of the
 * object and lets parseField keep only publishRet. serialize always writes it, so an unset value
 * goes out as 0.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoPublishV1$$JsonObjectMapper extends JsonMapper<VideoPublishV1> {

  @Override
  public VideoPublishV1 parse(JsonParser jsonParser) throws IOException {
    VideoPublishV1 instance = new VideoPublishV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare number or JSON null, produces null instead of an
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An object or array value, under publishRet or any other key, is skipped whole here, so the
      // loop next sees a key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VideoPublishV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("publishRet".equals(fieldName)) {
      instance.publishRet = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VideoPublishV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("publishRet", object.publishRet);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
