/*
 * Maps CelebrityValidateV1 to and from JSON. parse steps through the keys of one object and passes
 * each value to parseField, which reads only validateRet and ignores every other key. serialize
 * writes the same key back.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CelebrityValidateV1$$JsonObjectMapper extends JsonMapper<CelebrityValidateV1> {

  @Override
  public CelebrityValidateV1 parse(JsonParser jsonParser) throws IOException {
    CelebrityValidateV1 instance = new CelebrityValidateV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as an array, is skipped whole and gives null,
    // not an empty instance.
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
  public void parseField(CelebrityValidateV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("validateRet".equals(fieldName)) {
      // A string value is kept as is, a number keeps its text, and JSON null or a nested object
      // leaves null.
      instance.validateRet = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CelebrityValidateV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is left out, so it parses back to null rather than to an empty string.
    if (object.validateRet != null) {
      jsonGenerator.writeStringField("validateRet", object.validateRet);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
