/*
 * Reads and writes a ShareEvent as a JSON object with the keys desc, imageUrl, isShare, title and
 * url, following the LoganSquare JsonMapper contract. parse starts from a new ShareEvent, so any
 * key missing from the input keeps the value set by ShareEvent's field initializers. It hands each
 * key to parseField, which ignores names it does not know. serialize writes only the fields that
 * are not null, and calls q() before and r() after them only when writeStartAndEnd is true.
 */
package com.baidu.eureka.common.share;

import com.b.a.a.g_2;
import com.b.a.a.j;
import com.b.a.a.n;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class ShareEvent$$JsonObjectMapper extends JsonMapper<ShareEvent> {
  @Override
  public ShareEvent parse(j jsonParser) throws IOException {
    // Created before the token check, so a non-object input returns null rather than an empty
    // event.
    ShareEvent instance = new ShareEvent();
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
  public void parseField(ShareEvent instance, String fieldName, j jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.b((String) null);
    }
    else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.b((String) null);
    }
    else if ("isShare".equals(fieldName)) {
      // A JSON null leaves isShare null instead of going through the integer read, and serialize
      // then omits the key.
      instance.isShare = jsonParser.o() != n.VALUE_NULL ? Integer.valueOf(jsonParser.R()) : null;
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.b((String) null);
    }
    else if ("url".equals(fieldName)) {
      instance.url = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(ShareEvent object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    if (object.getDesc() != null) {
      jsonGenerator.a("desc", object.getDesc());
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.a("imageUrl", object.getImageUrl());
    }
    // Reads the field directly rather than through a getter, because ShareEvent has no getter for
    // isShare.
    if (object.isShare != null) {
      jsonGenerator.a("isShare", object.isShare.intValue());
    }
    if (object.getTitle() != null) {
      jsonGenerator.a("title", object.getTitle());
    }
    if (object.getUrl() != null) {
      jsonGenerator.a("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
