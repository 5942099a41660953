/*
 * Reads and writes CollectDelV1 as JSON. parse loops over one object's keys, parseField stores
 * only the ret value, and serialize emits ret unconditionally.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CollectDelV1$$JsonObjectMapper extends JsonMapper<CollectDelV1> {

  @Override
  public CollectDelV1 parse(JsonParser jsonParser) throws IOException {
    CollectDelV1 instance = new CollectDelV1();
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
  public void parseField(CollectDelV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ret".equals(fieldName)) {
      // getValueAsInt converts what it can, so "3" gives 3 and true gives 1. Anything it cannot
      // convert gives 0.
      instance.ret = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CollectDelV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // No null check applies here, so the output always contains ret, even if the input lacked it.
    jsonGenerator.writeNumberField("ret", object.ret);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
