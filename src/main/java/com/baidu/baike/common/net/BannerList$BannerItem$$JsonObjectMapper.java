/*
 * Maps one banner entry, an element of BannerList.list, between JSON and a BannerItem with the
 * keys actionType, imgUrl and url. parse returns null for anything other than an object, and the
 * list mapper stores that null as it is.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapper for {@link BannerList.BannerItem}.
 */
public final class BannerList$BannerItem$$JsonObjectMapper extends JsonMapper<BannerList.BannerItem> {

  @Override
  public BannerList.BannerItem parse(JsonParser jsonParser) throws IOException {
    BannerList.BannerItem instance = new BannerList.BannerItem();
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
  public void parseField(BannerList.BannerItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, and an unknown key leaves the instance
    // unchanged.
    if ("actionType".equals(fieldName)) {
      instance.actionType = jsonParser.R();
    } else if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.b((String) null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(BannerList.BannerItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    // actionType is written on every call, while imgUrl and url are left out when null, so an item
    // parsed without a url serializes without that key.
    jsonGenerator.a("actionType", object.actionType);
    if (object.imgUrl != null) {
      jsonGenerator.a("imgUrl", object.imgUrl);
    }
    if (object.url != null) {
      jsonGenerator.a("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
