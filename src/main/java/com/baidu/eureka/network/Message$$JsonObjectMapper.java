/*
 * Converts a Message to and from JSON using Jackson's streaming parser and generator, and hands
 * the nested "ext" object to the MessageExtV2 mapper obtained from LoganSquare. parse walks one
 * JSON object token by token and routes each field to parseField. serialize writes the fields back
 * in alphabetical key order.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
  /**
   * Looked up once when the class loads, then shared by parse and serialize for the "ext" field.
   */
  private static final JsonMapper<MessageExtV2> MESSAGE_EXT_V2_MAPPER = LoganSquare.mapperFor(MessageExtV2.class);

  @Override
  public Message parse(JsonParser jsonParser) throws IOException {
    Message object = new Message();
    // A fresh parser has no current token, so it is advanced once; a parser already on the opening
    // brace, as when a list mapper calls in, stays where it is.
    if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
    // Any value that is not an object, JSON null included, yields null rather than an empty
    // Message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Steps over a nested object or array that parseField left unread, such as one under an
      // unknown key, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Message object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      object._id = jsonParser.getValueAsString((String) null);
    } else if ("_type".equals(fieldName)) {
      object._type = jsonParser.getValueAsString((String) null);
    } else if ("content".equals(fieldName)) {
      object.content = jsonParser.getValueAsString((String) null);
    } else if ("createTime".equals(fieldName)) {
      object.createTime = jsonParser.getValueAsInt();
    } else if ("desc".equals(fieldName)) {
      object.desc = jsonParser.getValueAsString((String) null);
    } else if ("entityId".equals(fieldName)) {
      object.entityId = jsonParser.getValueAsLong();
    } else if ("ext".equals(fieldName)) {
      // Replaces the default MessageExtV2 set when the Message is created; a JSON null here leaves
      // ext null, while a missing key keeps the default.
      object.ext = MESSAGE_EXT_V2_MAPPER.parse(jsonParser);
    } else if ("icon".equals(fieldName)) {
      object.icon = jsonParser.getValueAsString((String) null);
    } else if ("messageId".equals(fieldName)) {
      object.messageId = jsonParser.getValueAsLong();
    } else if ("messageType".equals(fieldName)) {
      object.messageType = jsonParser.getValueAsInt();
    } else if ("status".equals(fieldName)) {
      object.status = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) { jsonGenerator.writeStartObject(); }
    // Null strings are left out, but the primitive numbers are always written, so an unset
    // createTime appears as 0.
    if (object._id != null) { jsonGenerator.writeStringField("_id", object._id); }
    if (object._type != null) { jsonGenerator.writeStringField("_type", object._type); }
    if (object.content != null) { jsonGenerator.writeStringField("content", object.content); }
    jsonGenerator.writeNumberField("createTime", object.createTime);
    if (object.desc != null) { jsonGenerator.writeStringField("desc", object.desc); }
    jsonGenerator.writeNumberField("entityId", object.entityId);
    if (object.ext != null) {
      jsonGenerator.writeFieldName("ext");
      MESSAGE_EXT_V2_MAPPER.serialize(object.ext, jsonGenerator, true);
    }
    if (object.icon != null) { jsonGenerator.writeStringField("icon", object.icon); }
    jsonGenerator.writeNumberField("messageId", object.messageId);
    jsonGenerator.writeNumberField("messageType", object.messageType);
    jsonGenerator.writeNumberField("status", object.status);
    if (object.title != null) { jsonGenerator.writeStringField("title", object.title); }
    if (writeStart) { jsonGenerator.writeEndObject(); }
  }
}
