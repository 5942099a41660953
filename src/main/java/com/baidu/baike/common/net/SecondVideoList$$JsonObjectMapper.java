/*
 * Maps SecondVideoList, a hasMore value plus a list of SecondVideoList.SecondVideoModel entries,
 * to and from JSON. parse hands each key to parseField, and the list key is filled one element at
 * a time by the SecondVideoModel mapper. serialize calls that same mapper for each entry.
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

public final class SecondVideoList$$JsonObjectMapper extends JsonMapper<SecondVideoList> {
  /**
   * Resolved once through LoganSquare.mapperFor when this class loads.
   */
  private static final JsonMapper<SecondVideoList.SecondVideoModel> COM_BAIDU_BAIKE_COMMON_NET_SECONDVIDEOLIST_SECONDVIDEOMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SecondVideoList.SecondVideoModel.class);

  @Override
  public SecondVideoList parse(JsonParser jsonParser) throws IOException {
    SecondVideoList instance = new SecondVideoList();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Any value other than an object, for example a top-level JSON array, makes parse return null.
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
  public void parseField(SecondVideoList instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("hasMore".equals(fieldName)) {
      instance.hasMore = jsonParser.U();
    } else if ("list".equals(fieldName)) {
      // With an array token, the list is rebuilt from scratch and replaces anything already in
      // instance.list. Any other token leaves list null.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        ArrayList<SecondVideoList.SecondVideoModel> collection1 = new ArrayList<SecondVideoList.SecondVideoModel>();
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          collection1.add(COM_BAIDU_BAIKE_COMMON_NET_SECONDVIDEOLIST_SECONDVIDEOMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(SecondVideoList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    // hasMore is always written. list is written only when non-null, and null entries inside it
    // are skipped.
    jsonGenerator.a("hasMore", object.hasMore);

    List<SecondVideoList.SecondVideoModel> llist = object.list;
    if (llist != null) {
       jsonGenerator.a("list");
       jsonGenerator.o();
       for (SecondVideoList.SecondVideoModel llistItem : llist) {
         if (llistItem != null) {
           COM_BAIDU_BAIKE_COMMON_NET_SECONDVIDEOLIST_SECONDVIDEOMODEL__JSONOBJECTMAPPER.serialize(llistItem, jsonGenerator, true);
         }
       }
       jsonGenerator.p();
    }

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
