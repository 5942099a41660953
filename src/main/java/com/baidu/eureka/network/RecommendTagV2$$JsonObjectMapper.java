/*
 * Reads and writes RecommendTagV2 as JSON. Its two lists hold LessonContentTag objects, and each
 * element is delegated to that type's own mapper. parse loops over the fields of one object, and
 * parseField turns recommend or used arrays into lists. serialize writes each non-null list as an
 * array of nested objects. Both directions depend on the shared LessonContentTag mapper held in a
 * static field.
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

public final class RecommendTagV2$$JsonObjectMapper extends JsonMapper<RecommendTagV2> {
  /**
   * Looked up through LoganSquare once, when the class is loaded, and reused by every parse and
   * serialize call.
   */
  private static final JsonMapper<LessonContentTag>
      COM_BAIDU_EUREKA_NETWORK_LESSONCONTENTTAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(LessonContentTag.class);
  @Override
  public RecommendTagV2 parse(JsonParser jsonParser) throws IOException {
    RecommendTagV2 instance = new RecommendTagV2();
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
  public void parseField(RecommendTagV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recommend".equals(fieldName)) {
      // A value that is not an array leaves the list null. An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<LessonContentTag> collection1 = new ArrayList<LessonContentTag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The nested mapper starts on the element's own token, because nextToken has already
          // moved to it. It has to leave the parser on that element's closing token so that the
          // next nextToken reaches the following element or END_ARRAY.
          collection1.add(COM_BAIDU_EUREKA_NETWORK_LESSONCONTENTTAG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.recommend = collection1;
      } else {
        instance.recommend = null;
      }
    } else if ("used".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<LessonContentTag> collection2 = new ArrayList<LessonContentTag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(COM_BAIDU_EUREKA_NETWORK_LESSONCONTENTTAG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.used = collection2;
      } else {
        instance.used = null;
      }
    }
  }

  @Override
  public void serialize(RecommendTagV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LessonContentTag> lslist = object.recommend;
    if (lslist != null) {
      jsonGenerator.writeFieldName("recommend");
      jsonGenerator.writeStartArray();
      for (LessonContentTag lslistElement : lslist) {
        if (lslistElement != null) {
          // true makes the nested mapper write its own braces, so each element is a separate
          // object inside the array. Null elements are dropped.
          COM_BAIDU_EUREKA_NETWORK_LESSONCONTENTTAG__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LessonContentTag> lsused = object.used;
    if (lsused != null) {
      jsonGenerator.writeFieldName("used");
      jsonGenerator.writeStartArray();
      for (LessonContentTag lsusedElement : lsused) {
        if (lsusedElement != null) {
          COM_BAIDU_EUREKA_NETWORK_LESSONCONTENTTAG__JSONOBJECTMAPPER.serialize(lsusedElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
