/*
 * Converts one message's detail between UserMessageDetailModel and a flat JSON object of nine
 * keys, five read as longs and four as strings. parse returns null for anything but an object,
 * then dispatches each key to parseField; unmatched keys and any nested values under them are
 * stepped over. On output the five numeric keys always appear, and each string key appears only
 * when non-null.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserMessageDetailModel$$JsonObjectMapper extends JsonMapper<UserMessageDetailModel> {
  @Override
  public UserMessageDetailModel parse(JsonParser jsonParser) throws IOException {
    UserMessageDetailModel instance = new UserMessageDetailModel();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserMessageDetailModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("createTime".equals(fieldName)) {
      // getValueAsLong converts a quoted "100" to 100 and gives 0 for null or non-numeric text.
      instance.createTime = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("sendUid".equals(fieldName)) {
      instance.sendUid = jsonParser.getValueAsLong();
    } else if ("sendUname".equals(fieldName)) {
      instance.sendUname = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // status and type are read as numbers, not text, so a value given as a word such as "read"
      // ends up as 0.
      instance.status = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsLong();
    } else if ("uname".equals(fieldName)) {
      instance.uname = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserMessageDetailModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // Because numbers are always written, a detail parsed from JSON that lacked createTime is
    // written back with the new instance's value instead of dropping the key.
    jsonGenerator.writeNumberField("createTime", object.createTime);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("sendUid", object.sendUid);
    if (object.sendUname != null) {
      jsonGenerator.writeStringField("sendUname", object.sendUname);
    }
    jsonGenerator.writeNumberField("status", object.status);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("type", object.type);
    if (object.uname != null) {
      jsonGenerator.writeStringField("uname", object.uname);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
