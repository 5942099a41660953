/*
 * Reads and writes MessageStatusV1, whose only JSON field is the integer "ret"; parse returns null
 * when the input is not an object and ignores every other key.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageStatusV1$$JsonObjectMapper extends JsonMapper<MessageStatusV1> {
  @Override
  public MessageStatusV1 parse(JsonParser jsonParser) throws IOException {
    MessageStatusV1 object = new MessageStatusV1();
    if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(MessageStatusV1 object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ret".equals(fieldName)) {
      // getValueAsInt yields 0 when "ret" is not a number, and a missing "ret" also leaves 0, so
      // after parsing the two cases look the same.
      object.ret = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MessageStatusV1 object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) { jsonGenerator.writeStartObject(); }
    // Always written, so an unset result serializes as {"ret":0} when writeStart is true.
    jsonGenerator.writeNumberField("ret", object.ret);
    if (writeStart) { jsonGenerator.writeEndObject(); }
  }
}
