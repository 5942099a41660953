/*
 * Converts a LemmaListV1, whose only member is a list of LemmaDetail, to and from JSON. It uses
 * one LemmaDetail mapper that is looked up once and shared by every call. Names other than list
 * are passed over by skipChildren in parse.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LemmaListV1$$JsonObjectMapper extends JsonMapper<LemmaListV1> {
  private static final JsonMapper<LemmaDetail> lemmaDetailMapper = LoganSquare.mapperFor(LemmaDetail.class);
  public LemmaListV1 parse(JsonParser jsonParser) throws IOException {
    LemmaListV1 instance = new LemmaListV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After the list has been read, the parser is on its closing bracket, so this call does
      // nothing; for an unknown object or array it skips the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(LemmaListV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value sets list to null. An array yields one entry per element, and each JSON
      // null element adds a null entry because the LemmaDetail mapper returns null for it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LemmaDetail> collection1 = new ArrayList<LemmaDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(lemmaDetailMapper.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  public void serialize(LemmaListV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LemmaDetail> collection1 = object.list;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (LemmaDetail element1 : collection1) {
        // Null entries are skipped; each other entry is written as a complete object, including
        // its braces, by the LemmaDetail mapper.
        if (element1 != null) {
          lemmaDetailMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
