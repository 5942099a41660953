/*
 * Reads and writes MessageExtDefault, whose JSON form carries only "_id" and "_type"; the
 * MessageExtV2 mapper uses it for the "tplMessageExtDefault" key.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageExtDefault$$JsonObjectMapper extends JsonMapper<MessageExtDefault> {
  @Override
  public MessageExtDefault parse(JsonParser jsonParser) throws IOException {
    MessageExtDefault object = new MessageExtDefault();
    if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Returning null here is what lets a JSON null under tplMessageExtDefault leave the parent's
      // field null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Every other key is ignored, and this call steps over its value when that value is an
      // object or array.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(MessageExtDefault object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      object._id = jsonParser.getValueAsString((String) null);
    } else if ("_type".equals(fieldName)) {
      object._type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(MessageExtDefault object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    // With writeStart true the output is wrapped in braces, so an object whose two strings are
    // null serializes as {}.
    if (writeStart) { jsonGenerator.writeStartObject(); }
    if (object._id != null) { jsonGenerator.writeStringField("_id", object._id); }
    if (object._type != null) { jsonGenerator.writeStringField("_type", object._type); }
    if (writeStart) { jsonGenerator.writeEndObject(); }
  }
}
