/*
 * Maps ThumbAddV1 to and from a JSON object carrying a single int under ret. parse skips any other
 * key along with the structure under it.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThumbAddV1$$JsonObjectMapper extends JsonMapper<ThumbAddV1> {
  public ThumbAddV1 parse(JsonParser _parser) throws IOException {
    ThumbAddV1 instance = new ThumbAddV1();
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
   * A missing ret keeps 0 and an unreadable value becomes 0, so both look the same as an explicit
   * 0.
   */
  public void parseField(ThumbAddV1 instance, String fieldName,
      JsonParser _parser) throws IOException {
    if ("ret".equals(fieldName)) {
      instance.ret = _parser.getValueAsInt();
    }
  }

  /**
   * ret is always written, even if it was never set.
   */
  public void serialize(ThumbAddV1 object, JsonGenerator _jsonGenerator,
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
