/*
 * Reads and writes QuestionTagType as JSON. parse loops over the fields of one object, parseField
 * copies _id, _type and desc as strings and type as an int, and serialize writes them back. Null
 * strings are left out of the output, but type is always written, so a missing type comes back as
 * 0.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class QuestionTagType$$JsonObjectMapper extends JsonMapper<QuestionTagType> {
  @Override
  public QuestionTagType parse(JsonParser jsonParser) throws IOException {
    QuestionTagType instance = new QuestionTagType();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object at this position gives null. skipChildren first consumes a
    // whole array or object, so the parser ends past it.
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
  public void parseField(QuestionTagType instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      // With a null default, a JSON null gives null, while numbers and booleans give their text,
      // e.g. 12 becomes "12".
      instance._id = jsonParser.getValueAsString((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString((String) null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(QuestionTagType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
