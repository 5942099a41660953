/*
 * Reads and writes a WebGuideModel whose only mapped key is list, an array of guide items handled
 * one by one by the GuideItemModel mapper. A list value that is not an array sets the list to
 * null. serialize leaves the key out entirely when the list is null.
 */
package com.baidu.eureka.common.web;

import com.b.a.a.g_2;
import com.b.a.a.j;
import com.b.a.a.n;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WebGuideModel$$JsonObjectMapper extends JsonMapper<WebGuideModel> {
  /**
   * Looked up once when the class loads, and shared by parse and serialize.
   */
  private static final JsonMapper<WebGuideModel.GuideItemModel> GUIDE_ITEM_MAPPER = LoganSquare.mapperFor(WebGuideModel.GuideItemModel.class);

  @Override
  public WebGuideModel parse(j jsonParser) throws IOException {
    WebGuideModel instance = new WebGuideModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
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
  public void parseField(WebGuideModel instance, String fieldName, j jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.o() == n.START_ARRAY) {
        ArrayList<WebGuideModel.GuideItemModel> collection1 = new ArrayList<WebGuideModel.GuideItemModel>();
        while (jsonParser.h() != n.END_ARRAY) {
          // An element for which the item mapper returns null is still added, so the list can hold
          // null entries. serialize later skips them, so they are lost on a round trip.
          WebGuideModel.GuideItemModel object1 = GUIDE_ITEM_MAPPER.parse(jsonParser);
          collection1.add(object1);
        }
        instance.list = collection1;
      }
      else {
        // Any non-array value, including JSON null, sets the list to null rather than keeping an
        // earlier one.
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(WebGuideModel object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    List<WebGuideModel.GuideItemModel> guideItems = object.list;
    if (guideItems != null) {
      jsonGenerator.a("list");
      jsonGenerator.o();

      for (WebGuideModel.GuideItemModel guideItem : guideItems) {
        if (guideItem != null) {
          // Passing true makes the item mapper make its own q() and r() calls around each item's
          // fields.
          GUIDE_ITEM_MAPPER.serialize(guideItem, jsonGenerator, true);
        }
      }

      jsonGenerator.p();
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
