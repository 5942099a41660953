/*
 * Converts a CardLessonTag to and from JSON, reading and writing the string keys _id, _type and
 * name. parse requires an object and passes each key to parseField, which ignores unknown keys.
 * serialize leaves out null fields.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardLessonTag$$JsonObjectMapper extends JsonMapper<CardLessonTag> {
  @Override
  public CardLessonTag parse(JsonParser jsonParser) throws IOException {
    com.baidu.eureka.network.CardLessonTag instance = new com.baidu.eureka.network.CardLessonTag();
    // A parser that has not been advanced yet gets stepped onto its first token before the object
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, which a containing tag list keeps as an entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content under keys parseField ignores, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardLessonTag instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CardLessonTag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    // A null name is left out rather than written as JSON null.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
