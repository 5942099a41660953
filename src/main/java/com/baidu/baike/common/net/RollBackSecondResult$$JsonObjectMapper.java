/*
 * Converts a RollBackSecondResult to and from JSON with the single key ret. parse walks the
 * object's keys through parseField, which ignores every key except ret. serialize writes ret
 * unconditionally.
 */
package com.baidu.baike.common.net;

import com.b.a.a.g_2;
import com.b.a.a.j;
import com.b.a.a.n;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class RollBackSecondResult$$JsonObjectMapper extends JsonMapper<RollBackSecondResult> {
  @Override
  public RollBackSecondResult parse(j jsonParser) throws IOException {
    RollBackSecondResult instance = new RollBackSecondResult();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Returns null when the START_OBJECT check fails. An object without ret leaves the field at
    // its default.
    if (jsonParser.o() != n.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    while (jsonParser.h() != n.END_OBJECT) {
      String fieldName = jsonParser.r();
      jsonParser.h();
      parseField(instance, fieldName, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(RollBackSecondResult instance, String fieldName, j jsonParser) throws IOException {
    if ("ret".equals(fieldName)) {
      instance.ret = jsonParser.U();
    }
  }

  @Override
  public void serialize(RollBackSecondResult object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    // Written whether or not ret was ever set, because the field is never checked for null.
    jsonGenerator.a("ret", object.ret);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
