/*
 * Reads and writes SessionAudio as JSON, with the same five string fields as Session but through a
 * separate mapper. parse advances to the object's first token if needed, then passes each field to
 * parseField, which matches the name exactly and stores the value as a string. serialize emits
 * only non-null fields in a fixed order. If a key is duplicated, the last one wins.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SessionAudio$$JsonObjectMapper extends JsonMapper<SessionAudio> {
  @Override
  public SessionAudio parse(JsonParser jsonParser) throws IOException {
    SessionAudio instance = new SessionAudio();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value so that parseField reads the value token and not
      // the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField does not consume, such as an unexpected
      // nested object under accessKeyId's position or an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SessionAudio instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString((String) null);
    } else if ("accessKeyId".equals(fieldName)) {
      instance.accessKeyId = jsonParser.getValueAsString((String) null);
    } else if ("secretAccessKey".equals(fieldName)) {
      instance.secretAccessKey = jsonParser.getValueAsString((String) null);
    } else if ("sessionToken".equals(fieldName)) {
      instance.sessionToken = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(SessionAudio object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.accessKeyId != null) {
      jsonGenerator.writeStringField("accessKeyId", object.accessKeyId);
    }
    if (object.secretAccessKey != null) {
      jsonGenerator.writeStringField("secretAccessKey", object.secretAccessKey);
    }
    // Because sessionToken is optional on output, a reader of this JSON must allow any of the five
    // keys to be absent.
    if (object.sessionToken != null) {
      jsonGenerator.writeStringField("sessionToken", object.sessionToken);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
