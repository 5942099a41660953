/*
 * Reads and writes SetLessonTopV1, which has no fields. parse returns a new empty instance for any
 * JSON object and returns null for anything else. serialize writes {} or, when writeStartAndEnd is
 * false, nothing at all.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SetLessonTopV1$$JsonObjectMapper extends JsonMapper<SetLessonTopV1> {
  @Override
  public SetLessonTopV1 parse(JsonParser jsonParser) throws IOException {
    SetLessonTopV1 instance = new SetLessonTopV1();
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
      // parseField reads nothing, so every field value is skipped here. Scalars are passed by the
      // loop's nextToken, and objects or arrays are passed by skipChildren.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SetLessonTopV1 instance, String fieldName, JsonParser jsonParser) throws IOException {

  }

  @Override
  public void serialize(SetLessonTopV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
