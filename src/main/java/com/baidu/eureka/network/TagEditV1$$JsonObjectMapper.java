package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagEditV1$$JsonObjectMapper extends c_2<TagEditV1> {
  /**
   * Returns null when the current token is not START_OBJECT. Fields other than result and toast
   * are ignored.
   */
  public TagEditV1 parse(JsonParser _parser) throws IOException {
    TagEditV1 instance = new TagEditV1();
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

  public void parseField(TagEditV1 instance, String fieldName,
      JsonParser _parser) throws IOException {
    if ("result".equals(fieldName)) {
      instance.result = _parser.M();
    }
    else if ("toast".equals(fieldName)) {
      instance.toast = _parser.b((String) null);
    }
  }

  public void serialize(TagEditV1 object, JsonGenerator _jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.u();
    }
    // result is always written, even when 0. toast is written only when non-null.
    _jsonGenerator.a("result", object.result);
    if (object.toast != null) {
      _jsonGenerator.a("toast", object.toast);
    }
    if (writeStartAndEnd) {
      _jsonGenerator.r();
    }
  }
}
