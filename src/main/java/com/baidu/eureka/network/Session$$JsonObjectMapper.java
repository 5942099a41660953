/*
 * Reads and writes Session as JSON. parse loops over the fields of one object and parseField
 * copies the five string fields by name, ignoring other keys. serialize writes only the fields
 * that are not null, so an all-null Session with writeStartAndEnd true becomes {}. The caller
 * chooses whether this mapper writes the enclosing braces.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Session$$JsonObjectMapper extends JsonMapper<Session> {
  @Override
  public Session parse(JsonParser jsonParser) throws IOException {
    Session instance = new Session();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object returns null, not an empty Session. skipChildren moves past
    // an array value as well.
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
  public void parseField(Session instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      // Each value is read as a string with a null default, so JSON null stays null and a number
      // is kept as its text.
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
  public void serialize(Session object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string field is tested separately. A missing value is left out rather than written as
    // null.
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
    if (object.sessionToken != null) {
      jsonGenerator.writeStringField("sessionToken", object.sessionToken);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
