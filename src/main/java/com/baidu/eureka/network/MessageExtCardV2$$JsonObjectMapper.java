/*
 * Reads and writes MessageExtCardV2 as a flat JSON object with two strings and two numbers, using
 * the same token loop as the other mappers here; the MessageExtV2 mapper calls it for the
 * "tplMessageExtCardV2" key.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageExtCardV2$$JsonObjectMapper extends JsonMapper<MessageExtCardV2> {
  @Override
  public MessageExtCardV2 parse(JsonParser jsonParser) throws IOException {
    MessageExtCardV2 object = new MessageExtCardV2();
    if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
    // A value that is not an object, such as JSON null, makes parse return null, and that null
    // becomes the parent's tplMessageExtCardV2.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Discards any nested structure under an unrecognised key, so the next pass starts on a
      // field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(MessageExtCardV2 object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      object._id = jsonParser.getValueAsString((String) null);
    } else if ("_type".equals(fieldName)) {
      object._type = jsonParser.getValueAsString((String) null);
    } else if ("maxAuditId".equals(fieldName)) {
      object.maxAuditId = jsonParser.getValueAsLong();
    } else if ("status".equals(fieldName)) {
      object.status = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MessageExtCardV2 object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) { jsonGenerator.writeStartObject(); }
    if (object._id != null) { jsonGenerator.writeStringField("_id", object._id); }
    if (object._type != null) { jsonGenerator.writeStringField("_type", object._type); }
    // maxAuditId and status are written even if never set, so they serialize as 0.
    jsonGenerator.writeNumberField("maxAuditId", object.maxAuditId);
    jsonGenerator.writeNumberField("status", object.status);
    if (writeStart) { jsonGenerator.writeEndObject(); }
  }
}
