/*
 * Converts SearchWordsList objects to and from JSON. list is the only key handled, and each
 * element goes through the shared SearchWordsModel mapper. parse walks the top-level keys and
 * passes each one to parseField. serialize writes list only when it is non-null, and frames the
 * object only when writeStartAndEnd is true.
 */
package com.baidu.baike.common.net;

import com.b.a.a.g_2;
import com.b.a.a.j;
import com.b.a.a.n;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchWordsList$$JsonObjectMapper extends JsonMapper<SearchWordsList> {
  /**
   * Looked up once with LoganSquare.mapperFor and reused for every element.
   */
  private static final JsonMapper<SearchWordsList.SearchWordsModel> COM_BAIDU_BAIKE_COMMON_NET_SEARCHWORDSLIST_SEARCHWORDSMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchWordsList.SearchWordsModel.class);

  @Override
  public SearchWordsList parse(j jsonParser) throws IOException {
    SearchWordsList instance = new SearchWordsList();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Returns null if the START_OBJECT check fails. An object without a list key leaves list at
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
  public void parseField(SearchWordsList instance, String fieldName, j jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value sets list to null. Elements that parse to null stay in the list as null
      // entries.
      if (jsonParser.o() == n.START_ARRAY) {
        ArrayList<SearchWordsList.SearchWordsModel> collection1 = new ArrayList<SearchWordsList.SearchWordsModel>();
        while (jsonParser.h() != n.END_ARRAY) {
          SearchWordsList.SearchWordsModel mapped = COM_BAIDU_BAIKE_COMMON_NET_SEARCHWORDSLIST_SEARCHWORDSMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped);
        }
        instance.list = collection1;
      } else { instance.list = null; }
    }
  }

  @Override
  public void serialize(SearchWordsList object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    List<SearchWordsList.SearchWordsModel> lslist = object.list;
    // A null list leaves the "list" key out, and null items are skipped, so a list of [a, null]
    // writes one object.
    if (lslist != null) {
      jsonGenerator.a("list");
      jsonGenerator.o();
      for (SearchWordsList.SearchWordsModel lslistItem : lslist) {
        if (lslistItem != null) {
          COM_BAIDU_BAIKE_COMMON_NET_SEARCHWORDSLIST_SEARCHWORDSMODEL__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
