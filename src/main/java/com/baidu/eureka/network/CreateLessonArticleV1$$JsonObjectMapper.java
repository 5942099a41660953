/*
 * Maps CreateLessonArticleV1 to and from JSON. parse walks one object's keys and passes each value
 * to parseField, which keeps result as an int and toast as a string. serialize writes result
 * always and toast only when it is set.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CreateLessonArticleV1$$JsonObjectMapper extends JsonMapper<CreateLessonArticleV1> {

  @Override
  public CreateLessonArticleV1 parse(JsonParser jsonParser) throws IOException {
    CreateLessonArticleV1 instance = new CreateLessonArticleV1();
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
  public void parseField(CreateLessonArticleV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A result that is missing, null or not numeric reads as 0.
      instance.result = jsonParser.getValueAsInt();
    } else if ("toast".equals(fieldName)) {
      // A numeric toast is kept as its text, and a JSON null leaves the field null.
      instance.toast = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CreateLessonArticleV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // result is written unconditionally, so an absent result becomes 0 on output.
    jsonGenerator.writeNumberField("result", object.result);
    if (object.toast != null) {
      jsonGenerator.writeStringField("toast", object.toast);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
