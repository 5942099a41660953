/*
 * Reads and writes QuestionStatusV1 as JSON with Jackson streaming tokens for LoganSquare. parse
 * walks the fields of one JSON object and hands each to parseField, which sets questionStatus and
 * ignores every other name. serialize writes questionStatus back.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class QuestionStatusV1$$JsonObjectMapper extends JsonMapper<QuestionStatusV1> {
  @Override
  public QuestionStatusV1 parse(JsonParser jsonParser) throws IOException {
    QuestionStatusV1 instance = new QuestionStatusV1();
    // A new parser has no current token, so it is advanced once. A parser already positioned by an
    // enclosing mapper is read from where it stands.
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
      // skipChildren steps over any object or array value that parseField left unread, so nested
      // unknown fields do not derail the loop. For example, {"questionStatus":2,"x":{"a":1}} sets
      // 2 and skips all of x.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QuestionStatusV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("questionStatus".equals(fieldName)) {
      instance.questionStatus = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(QuestionStatusV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("questionStatus", object.questionStatus);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
