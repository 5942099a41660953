/*
 * Reads and writes UploadInfo.Session as a JSON object with three string keys and skips any other
 * key. It can be used directly or through the UploadInfo mapper, which passes in a parser already
 * on the opening brace, so parse advances only when no token is current. Null strings are left out
 * on output.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UploadInfo$Session$$JsonObjectMapper extends JsonMapper<UploadInfo.Session> {
  @Override
  public UploadInfo.Session parse(JsonParser jsonParser) throws IOException {
    UploadInfo.Session instance = new UploadInfo.Session();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A session given as null, a string or an array yields null; an array is stepped over first so
    // that the enclosing loop continues at the next key.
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
  public void parseField(UploadInfo.Session instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accessKeyId".equals(fieldName)) {
      // A numeric value is stored as its text; null, objects and arrays all give null.
      instance.accessKeyId = jsonParser.getValueAsString(null);
    } else if ("secretAccessKey".equals(fieldName)) {
      instance.secretAccessKey = jsonParser.getValueAsString(null);
    } else if ("sessionToken".equals(fieldName)) {
      instance.sessionToken = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UploadInfo.Session object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Because null keys are omitted, a session with no fields set is written as {}.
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
