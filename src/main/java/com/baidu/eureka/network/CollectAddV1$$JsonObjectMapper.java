/*
 * Maps CollectAddV1 to and from JSON through the mapper's parse, parseField and serialize steps.
 * parse walks one object's keys and sends each value to parseField, which keeps only ret.
 * serialize always writes ret back.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CollectAddV1$$JsonObjectMapper extends JsonMapper<CollectAddV1> {

  @Override
  public CollectAddV1 parse(JsonParser jsonParser) throws IOException {
    CollectAddV1 instance = new CollectAddV1();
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
  public void parseField(CollectAddV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ret".equals(fieldName)) {
      // A missing key, a JSON null or a non-numeric value all leave ret at 0, so 0 cannot be told
      // apart from an absent result.
      instance.ret = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CollectAddV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Being an int, ret is written even when 0, so {} parsed and written again becomes {"ret":0}.
    jsonGenerator.writeNumberField("ret", object.ret);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
