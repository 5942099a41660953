/*
 * Converts CelebrityBaseInfo to and from JSON with Jackson's streaming API. parse walks one object
 * and passes each value to parseField, and serialize writes the fields back in a fixed order. Null
 * string fields are left out on output, while celebrityId is written on every call.
 * CelebrityDetail's mapper falls back to this parseField for keys it does not match.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CelebrityBaseInfo$$JsonObjectMapper extends JsonMapper<CelebrityBaseInfo> {

  @Override
  public CelebrityBaseInfo parse(JsonParser jsonParser) throws IOException {
    CelebrityBaseInfo instance = new CelebrityBaseInfo();
    // If no token has been read yet, this steps onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object returns null, after skipChildren steps past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that sits under an ignored key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CelebrityBaseInfo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("avator".equals(fieldName)) {
      instance.avator = jsonParser.getValueAsString(null);
    } else if ("celebrityId".equals(fieldName)) {
      // getValueAsInt yields 0 for JSON null or a value it cannot convert, so "celebrityId": null
      // gives 0.
      instance.celebrityId = jsonParser.getValueAsInt();
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("resume".equals(fieldName)) {
      instance.resume = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CelebrityBaseInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.avator != null) {
      jsonGenerator.writeStringField("avator", object.avator);
    }
    // celebrityId is a primitive with no null state, so input that lacks the key still comes out
    // as "celebrityId": 0.
    jsonGenerator.writeNumberField("celebrityId", object.celebrityId);
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.resume != null) {
      jsonGenerator.writeStringField("resume", object.resume);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
