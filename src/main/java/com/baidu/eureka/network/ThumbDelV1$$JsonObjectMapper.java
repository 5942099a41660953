/*
 * Maps ThumbDelV1 to and from a JSON object holding one int under ret. Any other key is passed
 * over together with nested content.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThumbDelV1$$JsonObjectMapper extends JsonMapper<ThumbDelV1> {
  public ThumbDelV1 parse(JsonParser _parser) throws IOException {
    ThumbDelV1 instance = new ThumbDelV1();
    if (_parser.getCurrentToken() == null) {
      _parser.nextToken();
    }
    if (_parser.getCurrentToken() != JsonToken.START_OBJECT) {
      _parser.skipChildren();
      return null;
    }
    while (_parser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _parser.getCurrentName();
      _parser.nextToken();
      parseField(instance, _fieldName, _parser);
      _parser.skipChildren();
    }
    return instance;
  }

  /**
   * An absent ret leaves the default 0, and a value that cannot be read as an int also gives 0.
   */
  public void parseField(ThumbDelV1 instance, String fieldName,
      JsonParser _parser) throws IOException {
    if ("ret".equals(fieldName)) {
      instance.ret = _parser.getValueAsInt();
    }
  }

  /**
   * ret is written unconditionally, so an untouched instance serializes as {"ret":0} when
   * writeStartAndEnd is true.
   */
  public void serialize(ThumbDelV1 object, JsonGenerator _jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    _jsonGenerator.writeNumberField("ret", object.ret);
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
