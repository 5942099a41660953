/*
 * Maps a BannerModel with three string keys, imgUrl, title and url, to and from JSON. parse visits
 * the keys of one object and routes each through parseField, and serialize writes back only the
 * non-null fields in the fixed order imgUrl, title, url.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapper for {@link BannerModel}.
 */
public final class BannerModel$$JsonObjectMapper extends JsonMapper<BannerModel> {

  @Override
  public BannerModel parse(JsonParser jsonParser) throws IOException {
    BannerModel instance = new BannerModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // When o() is not START_OBJECT, parse calls m() and returns null, not the empty instance it
    // created.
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
  public void parseField(BannerModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these three are ignored, so extra fields in the input do not break parsing.
    if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.b((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.b((String) null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(BannerModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    if (object.imgUrl != null) {
      jsonGenerator.a("imgUrl", object.imgUrl);
    }
    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }
    if (object.url != null) {
      jsonGenerator.a("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
