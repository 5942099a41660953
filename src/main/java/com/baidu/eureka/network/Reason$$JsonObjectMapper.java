/*
 * Reads and writes Reason as JSON. The loop in parse passes each field name with its value token
 * to parseField, which fills the four string fields and the int tag, and unknown names fall
 * through untouched. serialize omits null strings and always emits tag. When writeStartAndEnd is
 * false, the caller has already opened the enclosing object and these fields are merged into it.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Reason$$JsonObjectMapper extends JsonMapper<Reason> {
  @Override
  public Reason parse(JsonParser jsonParser) throws IOException {
    Reason instance = new Reason();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Field order in the input does not matter. If a name appears twice, the later value
    // overwrites the earlier one.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Reason instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString((String) null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString((String) null);
    } else if ("frontDesc".equals(fieldName)) {
      instance.frontDesc = jsonParser.getValueAsString((String) null);
    } else if ("tag".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be converted, so tag 0 can mean either
      // absent or unreadable.
      instance.tag = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Reason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
    if (object.frontDesc != null) {
      jsonGenerator.writeStringField("frontDesc", object.frontDesc);
    }
    jsonGenerator.writeNumberField("tag", object.tag);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
