/*
 * Maps BrowseHistoryResult, the payload APIService declares for both pushBrowseHistory and
 * delBrowseHistory, which holds one key, ret. parseField reads ret through U(), and serialize
 * writes it back.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapper for {@link BrowseHistoryResult}.
 */
public final class BrowseHistoryResult$$JsonObjectMapper extends JsonMapper<BrowseHistoryResult> {

  @Override
  public BrowseHistoryResult parse(JsonParser jsonParser) throws IOException {
    BrowseHistoryResult instance = new BrowseHistoryResult();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Input that is not START_OBJECT yields null, not an instance, after m() is called.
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
  public void parseField(BrowseHistoryResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ret".equals(fieldName)) {
      instance.ret = jsonParser.U();
    }
  }

  @Override
  public void serialize(BrowseHistoryResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, q() and r() are skipped, so only the ret pair is emitted.
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    // ret is written on every call with no null check, so the key always appears in the output.
    jsonGenerator.a("ret", object.ret);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
