/*
 * Reads and writes CardConsultV1, which has no fields. parse still walks a JSON object to its end,
 * so a parser shared with an enclosing document is left after the object. Every key is dropped,
 * and serialize emits at most an empty object.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardConsultV1$$JsonObjectMapper extends JsonMapper<CardConsultV1> {
  public CardConsultV1 parse(JsonParser jsonParser) throws IOException {
     CardConsultV1 instance = new CardConsultV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input gives null rather than an empty instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Because parseField consumes nothing, this skip is what moves past object and array values.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Recognises no keys, so every value is left to the skip in parse.
   */
  public void parseField(CardConsultV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  /**
   * Writes {} when writeStartAndEnd is true and nothing at all otherwise.
   */
  public void serialize(CardConsultV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
