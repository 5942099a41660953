/*
 * Converts RecommendWordList objects to and from JSON. The only key handled is list, and each of
 * its elements is parsed and written by the shared RecommendWordModel mapper. parse walks the
 * top-level keys and passes each one to parseField, which ignores every key except list. serialize
 * writes list only when it is non-null, and frames the whole object only when writeStartAndEnd is
 * true.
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

public final class RecommendWordList$$JsonObjectMapper extends JsonMapper<RecommendWordList> {
  /**
   * Fetched once through LoganSquare.mapperFor and reused for every element in both directions.
   */
  private static final JsonMapper<RecommendWordList.RecommendWordModel> COM_BAIDU_BAIKE_COMMON_NET_RECOMMENDWORDLIST_RECOMMENDWORDMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendWordList.RecommendWordModel.class);

  @Override
  public RecommendWordList parse(j jsonParser) throws IOException {
    RecommendWordList instance = new RecommendWordList();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Returns null when the START_OBJECT check fails. With no list key in the input, list stays at
    // the new instance's default.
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
  public void parseField(RecommendWordList instance, String fieldName, j jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value sets list to null. Elements whose nested parse returns null are kept as
      // null entries.
      if (jsonParser.o() == n.START_ARRAY) {
        ArrayList<RecommendWordList.RecommendWordModel> collection1 = new ArrayList<RecommendWordList.RecommendWordModel>();
        while (jsonParser.h() != n.END_ARRAY) {
          RecommendWordList.RecommendWordModel mapped = COM_BAIDU_BAIKE_COMMON_NET_RECOMMENDWORDLIST_RECOMMENDWORDMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped);
        }
        instance.list = collection1;
      } else { instance.list = null; }
    }
  }

  @Override
  public void serialize(RecommendWordList object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    List<RecommendWordList.RecommendWordModel> lslist = object.list;
    // With a null list, the output contains no "list" key at all. Null items are dropped, so a
    // parsed list of three entries with one null writes back only two.
    if (lslist != null) {
      jsonGenerator.a("list");
      jsonGenerator.o();
      for (RecommendWordList.RecommendWordModel lslistItem : lslist) {
        if (lslistItem != null) {
          COM_BAIDU_BAIKE_COMMON_NET_RECOMMENDWORDLIST_RECOMMENDWORDMODEL__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
