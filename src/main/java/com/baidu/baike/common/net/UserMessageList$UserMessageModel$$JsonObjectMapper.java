/*
 * Reads and writes one entry of a message list, UserMessageList.UserMessageModel, as a JSON object
 * with four keys read as longs and three as strings. It is called both directly and element by
 * element from the UserMessageList mapper, which passes a parser already on the element's opening
 * brace, so parse advances only when no token is current. Unknown keys are skipped, and null
 * strings are omitted on output.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserMessageList$UserMessageModel$$JsonObjectMapper extends JsonMapper<UserMessageList.UserMessageModel> {
  @Override
  public UserMessageList.UserMessageModel parse(JsonParser jsonParser) throws IOException {
    UserMessageList.UserMessageModel instance = new UserMessageList.UserMessageModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element in the list array ends up here and returns null without moving the parser;
    // the list mapper then adds it as a null entry.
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
  public void parseField(UserMessageList.UserMessageModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("createTime".equals(fieldName)) {
      instance.createTime = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("mid".equals(fieldName)) {
      // mid, like id, is read with getValueAsLong, so null or unreadable text becomes 0.
      instance.mid = jsonParser.getValueAsLong();
    } else if ("sendUname".equals(fieldName)) {
      instance.sendUname = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("uname".equals(fieldName)) {
      instance.uname = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserMessageList.UserMessageModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Numeric keys are written on every call. The list mapper passes writeStartAndEnd as true, so
    // each element gets its own braces inside the array.
    jsonGenerator.writeNumberField("createTime", object.createTime);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("mid", object.mid);
    if (object.sendUname != null) {
      jsonGenerator.writeStringField("sendUname", object.sendUname);
    }
    jsonGenerator.writeNumberField("status", object.status);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.uname != null) {
      jsonGenerator.writeStringField("uname", object.uname);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
