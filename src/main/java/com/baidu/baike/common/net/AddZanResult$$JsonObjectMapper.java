/*
 * Reads and writes the goodNum count of an AddZanResult, the payload APIService.addZan declares
 * inside BaseModel. parse loops over the keys of one JSON object and passes each to parseField,
 * while serialize writes the single key back.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapper for {@link AddZanResult}.
 */
public final class AddZanResult$$JsonObjectMapper extends JsonMapper<AddZanResult> {

  @Override
  public AddZanResult parse(JsonParser jsonParser) throws IOException {
    AddZanResult instance = new AddZanResult();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // When o() is not START_OBJECT, parse returns null rather than the instance built above, so
    // callers must handle a null result.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.r();
      jsonParser.h();
      parseField(instance, fieldName, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(AddZanResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only goodNum is kept and any other key is ignored, though parse still calls m() after it.
    if ("goodNum".equals(fieldName)) {
      instance.goodNum = jsonParser.S();
    }
  }

  @Override
  public void serialize(AddZanResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    jsonGenerator.a("goodNum", object.goodNum);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
