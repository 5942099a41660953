/*
 * Maps CommonResult, the payload APIService declares for addPlayNum inside BaseModel, with a
 * single ret key. Its parse, parseField and serialize steps match the BrowseHistoryResult mapper
 * key for key.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapper for {@link CommonResult}.
 */
public final class CommonResult$$JsonObjectMapper extends JsonMapper<CommonResult> {

  @Override
  public CommonResult parse(JsonParser jsonParser) throws IOException {
    CommonResult instance = new CommonResult();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    // Each loop pass reads one key with r(), then calls h() before parseField and m() after it, so
    // an unknown key goes through the same calls.
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.r();
      jsonParser.h();
      parseField(instance, fieldName, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(CommonResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ret".equals(fieldName)) {
      instance.ret = jsonParser.U();
    }
  }

  @Override
  public void serialize(CommonResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    // ret is written unconditionally, whatever value was parsed.
    jsonGenerator.a("ret", object.ret);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
