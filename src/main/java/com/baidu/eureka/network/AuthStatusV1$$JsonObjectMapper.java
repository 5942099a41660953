/*
 * Converts AuthStatusV1 to and from JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse walks one JSON object key by key and hands each value to parseField, which
 * fills the four string fields it recognises and ignores every other key. serialize writes the
 * same four keys back and omits any field that is null.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthStatusV1$$JsonObjectMapper extends JsonMapper<AuthStatusV1> {
  public AuthStatusV1 parse(JsonParser jsonParser) throws IOException {
     AuthStatusV1 instance = new AuthStatusV1();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // a token is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a JSON null, yields null instead of an
    // instance; skipChildren first consumes an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When a value is an object or array, skipChildren moves past its closing token, so the next
      // nextToken lands on the following key; scalar values are unaffected.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Non-string scalars are kept as text, so 5 becomes "5"; JSON null, objects and arrays leave the
   * field null. A repeated key overwrites the earlier value.
   */
  public void parseField(AuthStatusV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("result".equals(fieldName)) {
      instance.result = jsonParser.getValueAsString(null);
    } else if ("resultDesc".equals(fieldName)) {
      instance.resultDesc = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, so the caller can place them inside
   * an object it opened itself.
   */
  public void serialize(AuthStatusV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (object.result != null) {
      jsonGenerator.writeStringField("result", object.result);
    }
    if (object.resultDesc != null) {
      jsonGenerator.writeStringField("resultDesc", object.resultDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
