/*
 * Converts LatestVideoUploadList to and from JSON, where the only field read or written is list,
 * an array of VideoUploadInfo objects handled by that type's mapper. parse walks the top-level
 * object and passes each field to parseField. serialize writes the array back under the same name.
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

public final class LatestVideoUploadList$$JsonObjectMapper extends JsonMapper<LatestVideoUploadList> {
  /**
   * Looked up once and reused for every element, both when parsing and when serializing.
   */
  private static final JsonMapper<LatestVideoUploadList.VideoUploadInfo> COM_BAIDU_BAIKE_COMMON_NET_LATESTVIDEOUPLOADLIST_VIDEOUPLOADINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LatestVideoUploadList.VideoUploadInfo.class);

  @Override
  public LatestVideoUploadList parse(JsonParser jsonParser) throws IOException {
    LatestVideoUploadList instance = new LatestVideoUploadList();
    // Moves a fresh parser onto its first token; a parser already on a token stays put.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object, such as an array or null, gives null rather than an empty
      // list holder.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any unread nested value, so fields this mapper ignores do not break the
      // loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LatestVideoUploadList instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other field names are not read; parse's skipChildren passes over their values.
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<LatestVideoUploadList.VideoUploadInfo> collection1 = new ArrayList<LatestVideoUploadList.VideoUploadInfo>();
        // Each nextToken lands on an element's START_OBJECT, and the element mapper reads up to
        // its END_OBJECT; e.g. [{...},{...}] gives a two-item list, and an element that is not an
        // object adds null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BAIDU_BAIKE_COMMON_NET_LATESTVIDEOUPLOADLIST_VIDEOUPLOADINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        // A list value that is not an array, such as JSON null, leaves list as null rather than
        // empty.
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(LatestVideoUploadList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<LatestVideoUploadList.VideoUploadInfo> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (LatestVideoUploadList.VideoUploadInfo element : lslocallist) {
        // Null entries are dropped, so writing [a, null, b] emits two objects and reading them
        // back gives a shorter list.
        if (element != null) {
          COM_BAIDU_BAIKE_COMMON_NET_LATESTVIDEOUPLOADLIST_VIDEOUPLOADINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
