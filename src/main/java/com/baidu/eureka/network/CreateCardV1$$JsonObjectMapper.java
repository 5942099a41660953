/*
 * Maps CreateCardV1, which has no fields, to and from JSON. parse still walks and skips every key
 * of one object, so any object gives an empty instance. serialize writes {} or, without start and
 * end, nothing.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CreateCardV1$$JsonObjectMapper extends JsonMapper<CreateCardV1> {

  @Override
  public CreateCardV1 parse(JsonParser jsonParser) throws IOException {
    CreateCardV1 instance = new CreateCardV1();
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

  /**
   * With no fields to fill, every value is left to the skipChildren call in parse.
   */
  @Override
  public void parseField(CreateCardV1 instance, String fieldName, JsonParser jsonParser) throws IOException {

  }

  @Override
  public void serialize(CreateCardV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      // With writeStartAndEnd false, nothing at all is written, because the type has no fields.
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
