/*
 * Maps SecondDetailList, an expTime value plus a list of SecondDetailList.SecondDetailModel
 * entries, to and from JSON. parse loops over the object's keys and hands each one to parseField.
 * The list key is handled element by element by the nested model's mapper, which serialize also
 * uses to write each entry.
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

public final class SecondDetailList$$JsonObjectMapper extends JsonMapper<SecondDetailList> {
  /**
   * Looked up once from LoganSquare when the class loads, and shared by every parse and serialize
   * call.
   */
  private static final JsonMapper<SecondDetailList.SecondDetailModel> COM_BAIDU_BAIKE_COMMON_NET_SECONDDETAILLIST_SECONDDETAILMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SecondDetailList.SecondDetailModel.class);

  @Override
  public SecondDetailList parse(JsonParser jsonParser) throws IOException {
    SecondDetailList instance = new SecondDetailList();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Non-object input returns null, so callers of parse must accept a null result.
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
  public void parseField(SecondDetailList instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("expTime".equals(fieldName)) {
      instance.expTime = jsonParser.S();
    } else if ("list".equals(fieldName)) {
      // Only an array token produces a list. Any other token, including a JSON null, leaves list
      // null instead of an empty list.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        ArrayList<SecondDetailList.SecondDetailModel> collection1 = new ArrayList<SecondDetailList.SecondDetailModel>();
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          // The nested parse returns null for any element whose current token is not START_OBJECT,
          // so such an element becomes a null entry in the list.
          collection1.add(COM_BAIDU_BAIKE_COMMON_NET_SECONDDETAILLIST_SECONDDETAILMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(SecondDetailList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    jsonGenerator.a("expTime", object.expTime);

    List<SecondDetailList.SecondDetailModel> lslist = object.list;
    if (lslist != null) {
       jsonGenerator.a("list");
       jsonGenerator.o();
       // Null entries are skipped, so a list of three with one null writes an array of two
       // objects. Passing true makes the nested mapper open and close each entry itself.
       for (SecondDetailList.SecondDetailModel lslistItem : lslist) {
         if (lslistItem != null) {
           COM_BAIDU_BAIKE_COMMON_NET_SECONDDETAILLIST_SECONDDETAILMODEL__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
         }
       }
       jsonGenerator.p();
    }

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
