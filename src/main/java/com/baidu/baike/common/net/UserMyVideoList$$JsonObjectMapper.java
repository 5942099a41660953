/*
 * Maps UserMyVideoList, which holds hasMore, pn, total and a list of video entries, to and from
 * JSON. parse validates the opening object and sends each key to parseField, where list entries
 * are built by a shared UserMyVideoModel mapper. serialize writes hasMore, pn and total
 * unconditionally, and writes the list only when it is non-null.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserMyVideoList$$JsonObjectMapper extends JsonMapper<UserMyVideoList> {
  /**
   * Looked up once when the class loads and reused for every list element.
   */
  private static final JsonMapper<UserMyVideoList.UserMyVideoModel> VIDEO_MAPPER = LoganSquare.mapperFor(UserMyVideoList.UserMyVideoModel.class);

  @Override
  public UserMyVideoList parse(JsonParser jsonParser) throws IOException {
    UserMyVideoList instance = new UserMyVideoList();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      // A value that is not an object returns null, so the caller receives no list object at all.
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
  public void parseField(UserMyVideoList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hasMore".equals(fieldName)) {
      instance.hasMore = jsonParser.U();
    } else if ("list".equals(fieldName)) {
      // Only a JSON array fills list; JSON null or a scalar sets it to null. Elements that the
      // video mapper cannot read as objects are kept as null entries.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        ArrayList<UserMyVideoList.UserMyVideoModel> collection1 = new ArrayList<UserMyVideoList.UserMyVideoModel>();
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          UserMyVideoList.UserMyVideoModel mapped1 = VIDEO_MAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("pn".equals(fieldName)) {
      instance.pn = jsonParser.S();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.S();
    }
  }

  @Override
  public void serialize(UserMyVideoList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    // hasMore, pn and total are written whether or not the input carried them.
    jsonGenerator.writeBooleanField("hasMore", object.hasMore);
    List<UserMyVideoList.UserMyVideoModel> collection1 = object.list;
    if (collection1 != null) {
      jsonGenerator.a("list");
      jsonGenerator.o();
      // Null entries are skipped, so a list parsed with null entries is written back shorter.
      for (UserMyVideoList.UserMyVideoModel element1 : collection1) {
        if (element1 != null) {
          VIDEO_MAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }
    jsonGenerator.writeNumberField("pn", object.pn);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
