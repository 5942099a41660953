/*
 * Reads and writes one guide item with the string keys index, level and title. parseField skips
 * unknown keys, and null fields are left out when writing.
 */
package com.baidu.eureka.common.web;

import com.b.a.a.g_2;
import com.b.a.a.j;
import com.b.a.a.n;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class WebGuideModel$GuideItemModel$$JsonObjectMapper extends JsonMapper<WebGuideModel.GuideItemModel> {
  @Override
  public WebGuideModel.GuideItemModel parse(j jsonParser) throws IOException {
    WebGuideModel.GuideItemModel instance = new WebGuideModel.GuideItemModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Returning null here is why WebGuideModel's list can hold null entries for array elements
    // that are not objects.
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
  public void parseField(WebGuideModel.GuideItemModel instance, String fieldName, j jsonParser) throws IOException {
    if ("index".equals(fieldName)) {
      instance.index = jsonParser.b((String) null);
    }
    else if ("level".equals(fieldName)) {
      instance.level = jsonParser.b((String) null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(WebGuideModel.GuideItemModel object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    // Each key is written only when its field is set, so an item with all three fields null writes
    // no keys.
    if (object.index != null) {
      jsonGenerator.a("index", object.index);
    }
    if (object.level != null) {
      jsonGenerator.a("level", object.level);
    }
    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
