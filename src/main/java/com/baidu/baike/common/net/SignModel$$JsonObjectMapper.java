/*
 * Maps SignModel, whose only key is ret, to and from JSON. parseField ignores every other key, and
 * serialize always writes ret.
 */
package com.baidu.baike.common.net;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class SignModel$$JsonObjectMapper extends JsonMapper<SignModel> {

  @Override
  public SignModel parse(JsonParser jsonParser) throws IOException {
    SignModel instance = new SignModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Any top-level value other than an object makes parse return null.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String _terminal_attribute_name = jsonParser.r();
      jsonParser.h();
      parseField(instance, _terminal_attribute_name, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(SignModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // If ret appears more than once, the last value stays in place. Other keys leave the model
    // untouched.
    if ("ret".equals(fieldName)) {
      instance.ret = jsonParser.U();
    }
  }

  @Override
  public void serialize(SignModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    // ret has no null check, so it is written even when the input had no ret key.
    jsonGenerator.a("ret", object.ret);

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
