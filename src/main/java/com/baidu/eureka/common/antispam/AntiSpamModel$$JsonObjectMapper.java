/*
 * Reads and writes AntiSpamModel as JSON with Jackson's streaming parser and generator for
 * LoganSquare, handling only the encodeStr field.
 */
package com.baidu.eureka.common.antispam;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class AntiSpamModel$$JsonObjectMapper extends JsonMapper<AntiSpamModel> {
  @Override
  public AntiSpamModel parse(JsonParser jsonParser) throws IOException {
    AntiSpamModel instance = new AntiSpamModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object, such as an array or a bare value, is skipped and yields
    // null instead of a model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not consume, so unknown object or array fields
      // do not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AntiSpamModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("encodeStr".equals(fieldName)) {
      // A JSON null sets the field to null, replacing the empty-string default.
      instance.encodeStr = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AntiSpamModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null encodeStr is left out of the output rather than written as null.
    if (object.encodeStr != null) {
      jsonGenerator.writeStringField("encodeStr", object.encodeStr);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
