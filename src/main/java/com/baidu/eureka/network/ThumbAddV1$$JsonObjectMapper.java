package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThumbAddV1$$JsonObjectMapper extends c_2<ThumbAddV1> {
  /**
   * Returns null when the current token is not START_OBJECT. Any field other than ret is ignored.
   */
  public ThumbAddV1 parse(JsonParser _parser) throws IOException {
    ThumbAddV1 instance = new ThumbAddV1();
    if (_parser.m() == null) {
      _parser.W();
    }
    if (_parser.m() != JsonToken.START_OBJECT) {
      _parser.aa();
      return null;
    }
    while (_parser.W() != JsonToken.END_OBJECT) {
      String _fieldName = _parser.l();
      _parser.W();
      parseField(instance, _fieldName, _parser);
      _parser.aa();
    }
    return instance;
  }

  public void parseField(ThumbAddV1 instance, String fieldName,
      JsonParser _parser) throws IOException {
    if ("ret".equals(fieldName)) {
      instance.ret = _parser.M();
    }
  }

  public void serialize(ThumbAddV1 object, JsonGenerator _jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.u();
    }
    // ret is always written, even when 0.
    _jsonGenerator.a("ret", object.ret);
    if (writeStartAndEnd) {
      _jsonGenerator.r();
    }
  }
}
