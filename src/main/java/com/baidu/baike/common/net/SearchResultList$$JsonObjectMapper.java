/*
 * Converts SearchResultList objects to and from JSON. parse walks the top-level keys through
 * parseField, which sets hasMore, pn and totalNum directly. It fills list by passing each array
 * element to the shared SectionItem mapper. serialize writes the four keys in the same order,
 * leaving out list and totalNum when they are null.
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

public final class SearchResultList$$JsonObjectMapper extends JsonMapper<SearchResultList> {
  /**
   * Obtained once from LoganSquare.mapperFor and shared by every list element, both when parsing
   * and when writing.
   */
  private static final JsonMapper<SectionItem> COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SectionItem.class);

  @Override
  public SearchResultList parse(j jsonParser) throws IOException {
    SearchResultList instance = new SearchResultList();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // A value failing the START_OBJECT check returns null. Missing keys keep the new instance's
    // defaults, so an empty object gives pn 0 and hasMore false.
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
  public void parseField(SearchResultList instance, String fieldName, j jsonParser) throws IOException {
    if ("hasMore".equals(fieldName)) {
      instance.hasMore = jsonParser.U();
    } else if ("list".equals(fieldName)) {
      // Any non-array value resets list to null. A null returned by the SectionItem mapper is
      // still appended.
      if (jsonParser.o() == n.START_ARRAY) {
        ArrayList<SectionItem> collection1 = new ArrayList<SectionItem>();
        while (jsonParser.h() != n.END_ARRAY) {
          SectionItem mapped = COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped);
        }
        instance.list = collection1;
      } else { instance.list = null; }
    } else if ("pn".equals(fieldName)) {
      instance.pn = jsonParser.R();
    } else if ("totalNum".equals(fieldName)) {
      instance.totalNum = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(SearchResultList object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    jsonGenerator.a("hasMore", object.hasMore);
    List<SectionItem> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.a("list");
      jsonGenerator.o();
      for (SectionItem lslistItem : lslist) {
        // Null items are skipped, so the written array can be shorter than the list.
        if (lslistItem != null) {
          COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }

    jsonGenerator.a("pn", object.pn);
    // totalNum is a String, so it can be absent from the output; hasMore and pn are primitives and
    // always written.
    if (object.totalNum != null) {
      jsonGenerator.a("totalNum", object.totalNum);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
