package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThumbDelV1$$JsonObjectMapper extends c_2<ThumbDelV1> {
  /**
   * Returns null when the current token is not START_OBJECT. Any field other than ret is ignored.
   */
  public ThumbDelV1 parse(JsonParser _parser) throws IOException {
    ThumbDelV1 instance = new ThumbDelV1();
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

  public void parseField(ThumbDelV1 instance, String fieldName,
      JsonParser _parser) throws IOException {
    if ("ret".equals(fieldName)) {
      instance.ret = _parser.M();
    }
  }

  public void serialize(ThumbDelV1 object, JsonGenerator _jsonGenerator,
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
