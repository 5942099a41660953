/*
 * Maps a SubmitModel with the single key secondId to and from a JSON object, ignoring every other
 * key when reading. Because serialize always writes secondId, a value that was absent or
 * unreadable on input reappears on output rather than being left out.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SubmitModel$$JsonObjectMapper extends JsonMapper<SubmitModel> {
  @Override
  public SubmitModel parse(JsonParser jsonParser) throws IOException {
    SubmitModel instance = new SubmitModel();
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
  public void parseField(SubmitModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("secondId".equals(fieldName)) {
      // getValueAsLong gives 0 for null or non-numeric text and converts a quoted "42" to 42.
      instance.secondId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(SubmitModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only secondId is written into an object the caller has
    // already begun.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("secondId", object.secondId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
