/*
 * Maps SectionList, which holds hasMore, pn and a list of SectionItem objects, to and from JSON.
 * parse walks the keys through parseField, and the list key hands each element to the SectionItem
 * mapper. serialize writes hasMore, list and pn, with the same mapper handling each item.
 */
package com.baidu.baike.common.net;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SectionList$$JsonObjectMapper extends JsonMapper<SectionList> {
  /**
   * Obtained once from LoganSquare.mapperFor at class load and reused for every item.
   */
  private static final JsonMapper<SectionItem> COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SectionItem.class);

  @Override
  public SectionList parse(JsonParser jsonParser) throws IOException {
    SectionList instance = new SectionList();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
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
  public void parseField(SectionList instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("hasMore".equals(fieldName)) {
      instance.hasMore = jsonParser.U();
    } else if ("list".equals(fieldName)) {
      // Any token other than an array start, such as a JSON null, sets list to null.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        ArrayList<SectionItem> collection1 = new ArrayList<SectionItem>();
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          // Each element is parsed by the SectionItem mapper, and an element that is not an object
          // is stored as null.
          collection1.add(COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("pn".equals(fieldName)) {
      instance.pn = jsonParser.R();
    }
  }

  @Override
  public void serialize(SectionList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    jsonGenerator.a("hasMore", object.hasMore);

    List<SectionItem> llist = object.list;
    if (llist != null) {
       jsonGenerator.a("list");
       jsonGenerator.o();
       for (SectionItem llistItem : llist) {
         // Null items are dropped, so an input list [a, null, b] is written as two objects.
         // Passing true makes the item mapper call q() and r() around each item.
         if (llistItem != null) {
           COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER.serialize(llistItem, jsonGenerator, true);
         }
       }
       jsonGenerator.p();
    }

    // pn is written last, after the list, matching the alphabetical key order used in parseField.
    jsonGenerator.a("pn", object.pn);

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
