/*
 * Reads and writes AuthSubmitV1, whose only JSON key is "result", as an integer. parse walks the
 * object and routes each value through parseField, which ignores all other keys. serialize always
 * emits "result", so a missing key read as 0 is written back as "result":0.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthSubmitV1$$JsonObjectMapper extends JsonMapper<AuthSubmitV1> {
  public AuthSubmitV1 parse(JsonParser jsonParser) throws IOException {
     AuthSubmitV1 instance = new AuthSubmitV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Loops until the object's closing brace; each pass reads a key, steps onto its value and
    // skips any nested content afterwards.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AuthSubmitV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // getValueAsInt coerces the value: the string "7" gives 7, 2.9 gives 2, and null or
      // non-numeric text gives 0.
      instance.result = jsonParser.getValueAsInt();
    }
  }

  public void serialize(AuthSubmitV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The primitive int has no null to test for, so the key is written unconditionally.
    jsonGenerator.writeNumberField("result", object.result);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
