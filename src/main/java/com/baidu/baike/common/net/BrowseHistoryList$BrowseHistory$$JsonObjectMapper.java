/*
 * Maps one browse history record, an element of BrowseHistoryList.list, holding four string keys:
 * date, id, member and title. parseField copies each recognised key into the matching field, and
 * serialize writes only the fields that are not null, so a record parsed from partial JSON
 * serializes back with the same keys present.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapper for {@link BrowseHistoryList.BrowseHistory}.
 */
public final class BrowseHistoryList$BrowseHistory$$JsonObjectMapper extends JsonMapper<BrowseHistoryList.BrowseHistory> {

  @Override
  public BrowseHistoryList.BrowseHistory parse(JsonParser jsonParser) throws IOException {
    BrowseHistoryList.BrowseHistory instance = new BrowseHistoryList.BrowseHistory();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Returns null when o() is not START_OBJECT, and BrowseHistoryList then adds that null to its
    // list.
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
  public void parseField(BrowseHistoryList.BrowseHistory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      instance.date = jsonParser.b((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.b((String) null);
    } else if ("member".equals(fieldName)) {
      // member is the same key name that APIService.delBrowseHistory posts as a form field.
      instance.member = jsonParser.b((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(BrowseHistoryList.BrowseHistory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    // Keys are written in the order date, id, member, title, whatever order they were read in.
    if (object.date != null) {
      jsonGenerator.a("date", object.date);
    }
    if (object.id != null) {
      jsonGenerator.a("id", object.id);
    }
    if (object.member != null) {
      jsonGenerator.a("member", object.member);
    }
    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
