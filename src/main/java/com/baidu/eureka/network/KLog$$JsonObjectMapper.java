/*
 * Converts KLog objects to and from JSON with LoganSquare's streaming Jackson API. parse checks
 * for an object, then passes each key to parseField, which reads reportAddress and the id and type
 * strings as text and the two send settings as ints. serialize writes the non-null strings and
 * writes both ints on every call. A non-object input makes parse return null.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KLog$$JsonObjectMapper extends JsonMapper<KLog> {

  @Override
  public KLog parse(JsonParser jsonParser) throws IOException {
    KLog instance = new KLog();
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
      // Keeps the loop on key boundaries by skipping nested values parseField did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KLog instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("reportAddress".equals(fieldName)) {
      instance.reportAddress = jsonParser.getValueAsString(null);
    } else if ("sendInterval".equals(fieldName)) {
      // Unconvertible values become 0, and a numeric string such as "30" gives 30.
      instance.sendInterval = jsonParser.getValueAsInt();
    } else if ("sendMaxLength".equals(fieldName)) {
      instance.sendMaxLength = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KLog object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.reportAddress != null) {
      jsonGenerator.writeStringField("reportAddress", object.reportAddress);
    }
    // Both ints are written even when 0, so a missing setting and an explicit 0 produce the same
    // JSON.
    jsonGenerator.writeNumberField("sendInterval", object.sendInterval);
    jsonGenerator.writeNumberField("sendMaxLength", object.sendMaxLength);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
