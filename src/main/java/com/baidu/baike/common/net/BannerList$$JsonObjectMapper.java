/*
 * Maps a BannerList, whose only JSON key is list, an array of banner items. Each element is parsed
 * and serialized by the BannerItem mapper held in BANNER_ITEM_MAPPER, so this class handles only
 * the outer object and the array.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * JSON mapper for {@link BannerList}.
 */
public final class BannerList$$JsonObjectMapper extends JsonMapper<BannerList> {

  /**
   * Looked up once through LoganSquare when the class loads, and shared by parse and serialize.
   */
  private static final JsonMapper<BannerList.BannerItem> BANNER_ITEM_MAPPER = LoganSquare.mapperFor(BannerList.BannerItem.class);

  @Override
  public BannerList parse(JsonParser jsonParser) throws IOException {
    BannerList instance = new BannerList();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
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
  public void parseField(BannerList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // When o() is anything other than START_ARRAY, list becomes null instead of an empty list,
      // while an empty array gives an empty ArrayList.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        ArrayList<BannerList.BannerItem> collection1 = new ArrayList<BannerList.BannerItem>();
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          BannerList.BannerItem item1 = BANNER_ITEM_MAPPER.parse(jsonParser);
          // An element the item mapper cannot read as an object comes back as null and is still
          // added, so list may hold null entries.
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(BannerList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    java.util.List<BannerList.BannerItem> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.a("list");
      jsonGenerator.o();
      for (BannerList.BannerItem element : lslist) {
        // Null entries are skipped, so a list of three items with one null writes an array of two
        // objects.
        if (element != null) {
          BANNER_ITEM_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
