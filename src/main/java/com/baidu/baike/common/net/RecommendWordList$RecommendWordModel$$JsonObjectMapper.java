/*
 * Converts one RecommendWordModel to and from JSON for the RecommendWordList mapper. parseField
 * sets lemmaDesc, lemmaId and lemmaTitle, and ignores other keys. serialize writes them back in
 * the same order.
 */
package com.baidu.baike.common.net;

import com.b.a.a.g_2;
import com.b.a.a.j;
import com.b.a.a.n;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class RecommendWordList$RecommendWordModel$$JsonObjectMapper extends JsonMapper<RecommendWordList.RecommendWordModel> {
  @Override
  public RecommendWordList.RecommendWordModel parse(j jsonParser) throws IOException {
    RecommendWordList.RecommendWordModel instance = new RecommendWordList.RecommendWordModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // If the START_OBJECT check fails, the caller gets null, and the list mapper stores that null
    // as an entry.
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
  public void parseField(RecommendWordList.RecommendWordModel instance, String fieldName, j jsonParser) throws IOException {
    if ("lemmaDesc".equals(fieldName)) {
      instance.lemmaDesc = jsonParser.b((String) null);
    } else if ("lemmaId".equals(fieldName)) {
      instance.lemmaId = jsonParser.S();
    } else if ("lemmaTitle".equals(fieldName)) {
      instance.lemmaTitle = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(RecommendWordList.RecommendWordModel object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    // The two strings are written only when non-null, but lemmaId is always written. A model with
    // only lemmaId 12 set serializes to just the lemmaId key.
    if (object.lemmaDesc != null) {
      jsonGenerator.a("lemmaDesc", object.lemmaDesc);
    }
    jsonGenerator.a("lemmaId", object.lemmaId);
    if (object.lemmaTitle != null) {
      jsonGenerator.a("lemmaTitle", object.lemmaTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
