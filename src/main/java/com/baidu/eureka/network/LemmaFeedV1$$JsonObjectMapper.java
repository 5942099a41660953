/*
 * Converts a LemmaFeedV1 to and from JSON. Its two lists of QuestionItemV1 go through one
 * QuestionItemV1 mapper that is looked up once and shared by every call, and base and hasMore are
 * read and written directly. parse walks the outer object, and parseField fills each member by
 * name and leaves unknown names to be skipped.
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

public final class LemmaFeedV1$$JsonObjectMapper extends JsonMapper<LemmaFeedV1> {
  private static final JsonMapper<QuestionItemV1> questionItemMapper = LoganSquare.mapperFor(QuestionItemV1.class);
  public LemmaFeedV1 parse(JsonParser jsonParser) throws IOException {
    LemmaFeedV1 instance = new LemmaFeedV1();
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

  public void parseField(LemmaFeedV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityList".equals(fieldName)) {
      // Only an array fills activityList; any other value, including JSON null, sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QuestionItemV1> collection1 = new ArrayList<QuestionItemV1>();
        // Each element is handed to the item mapper on its first token, so an object gives a
        // parsed item and a JSON null gives a null entry. The loop ends on the closing bracket, so
        // the skipChildren call in parse has nothing to skip.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(questionItemMapper.parse(jsonParser));
        }
        instance.activityList = collection1;
      } else {
        instance.activityList = null;
      }
    } else if ("base".equals(fieldName)) {
      instance.base = jsonParser.getValueAsString(null);
    } else if ("hasMore".equals(fieldName)) {
      // hasMore is read as an int: true gives 1, false gives 0, a numeric string is parsed and
      // anything else gives 0.
      instance.hasMore = jsonParser.getValueAsInt();
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QuestionItemV1> collection1 = new ArrayList<QuestionItemV1>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(questionItemMapper.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  public void serialize(LemmaFeedV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is left out entirely, while an empty list is written as [].
    List<QuestionItemV1> collection1 = object.activityList;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("activityList");
      jsonGenerator.writeStartArray();
      for (QuestionItemV1 element1 : collection1) {
        // Null entries are dropped, so a list holding an item and a null is written as a
        // one-element array and parses back with one entry.
        if (element1 != null) {
          questionItemMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.base != null) {
      jsonGenerator.writeStringField("base", object.base);
    }
    // hasMore is always written, even when it is 0.
    jsonGenerator.writeNumberField("hasMore", object.hasMore);
    List<QuestionItemV1> collection2 = object.list;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (QuestionItemV1 element1 : collection2) {
        if (element1 != null) {
          questionItemMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
