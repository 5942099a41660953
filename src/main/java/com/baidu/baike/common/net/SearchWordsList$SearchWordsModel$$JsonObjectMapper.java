/*
 * Converts one SearchWordsModel to and from JSON for the SearchWordsList mapper. Only name is read
 * and written; type is never touched here.
 */
package com.baidu.baike.common.net;

import com.b.a.a.g_2;
import com.b.a.a.j;
import com.b.a.a.n;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class SearchWordsList$SearchWordsModel$$JsonObjectMapper extends JsonMapper<SearchWordsList.SearchWordsModel> {
  @Override
  public SearchWordsList.SearchWordsModel parse(j jsonParser) throws IOException {
    SearchWordsList.SearchWordsModel instance = new SearchWordsList.SearchWordsModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // When the START_OBJECT check fails, the caller receives null in place of a model.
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
  public void parseField(SearchWordsList.SearchWordsModel instance, String fieldName, j jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(SearchWordsList.SearchWordsModel object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    // A null name writes no keys between the framing calls.
    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
