/*
 * Reads and writes MessageStatus as a JSON object that holds only the int num; parse walks the
 * fields and passes them to parseField, and serialize writes num back.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageStatus$$JsonObjectMapper extends JsonMapper<MessageStatus> {
  @Override
  public MessageStatus parse(JsonParser jsonParser) throws IOException {
    MessageStatus instance = new MessageStatus();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input returns null, so callers get no MessageStatus at all rather than one with
      // num 0.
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
  public void parseField(MessageStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("num".equals(fieldName)) {
      // Any other key is ignored; num becomes 0 for JSON null or non-numeric text, and a later
      // duplicate num key overwrites an earlier one.
      instance.num = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MessageStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so a status with num 0 still carries the field.
    jsonGenerator.writeNumberField("num", object.num);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
