/*
 * Reads and writes RecommendTagV1 as JSON, with two string lists. parse loops over the fields of
 * one object, and parseField builds a list from a JSON array for recommend or used. serialize
 * writes each non-null list as an array. The lists do not always survive a round trip: null
 * entries are kept when reading but dropped when writing.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendTagV1$$JsonObjectMapper extends JsonMapper<RecommendTagV1> {
  @Override
  public RecommendTagV1 parse(JsonParser jsonParser) throws IOException {
    RecommendTagV1 instance = new RecommendTagV1();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendTagV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recommend".equals(fieldName)) {
      // Only an array fills the list. Any other value, including JSON null or a string, sets the
      // field to null. The outer skipChildren then steps past an object value that was not read
      // here.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        // The loop ends on END_ARRAY, so an empty array gives an empty list rather than null.
        // After the loop the parser sits on END_ARRAY, and the outer skipChildren does nothing.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is stored as null. For example, ["a",null,5] becomes "a", null and
          // "5".
          collection1.add(jsonParser.getValueAsString((String) null));
        }
        instance.recommend = collection1;
      } else {
        instance.recommend = null;
      }
    } else if ("used".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(jsonParser.getValueAsString((String) null));
        }
        instance.used = collection2;
      } else {
        instance.used = null;
      }
    }
  }

  @Override
  public void serialize(RecommendTagV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lslist = object.recommend;
    // A null list writes no key at all, while an empty list writes [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("recommend");
      jsonGenerator.writeStartArray();
      for (String lslistElement : lslist) {
        // Null entries are skipped, so "a", null turns into ["a"] on output.
        if (lslistElement != null) {
          jsonGenerator.writeString(lslistElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> lsused = object.used;
    if (lsused != null) {
      jsonGenerator.writeFieldName("used");
      jsonGenerator.writeStartArray();
      for (String lsusedElement : lsused) {
        if (lsusedElement != null) {
          jsonGenerator.writeString(lsusedElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
