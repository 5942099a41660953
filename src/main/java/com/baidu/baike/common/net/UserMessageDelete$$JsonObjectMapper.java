/*
 * Reads and writes a UserMessageDelete object whose only key is the boolean ret, skipping any
 * other key. serialize writes ret on every call, whether or not the input contained it.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserMessageDelete$$JsonObjectMapper extends JsonMapper<UserMessageDelete> {
  @Override
  public UserMessageDelete parse(JsonParser jsonParser) throws IOException {
    UserMessageDelete instance = new UserMessageDelete();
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
  public void parseField(UserMessageDelete instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ret".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, for a non-zero integer such as 1, and for the
      // string "true"; null, 0 and any other value give false.
      instance.ret = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(UserMessageDelete object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // When writeStartAndEnd is false, only this single field is added to an object the caller has
    // already opened.
    jsonGenerator.writeBooleanField("ret", object.ret);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
