/*
 * Converts LessonArticleV1 objects to and from JSON through the Jackson streaming API. parse reads
 * one object, puts the parser on each value and lets parseField assign it to the field of the same
 * name. serialize writes the keys in a fixed order: strings and lists are left out when null, and
 * ints always appear.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes the article keys, the base keys included. Unknown keys are delegated to the
 * LessonBaseV1 mapper.
 */
public final class LessonArticleV1$$JsonObjectMapper extends JsonMapper<LessonArticleV1> {
  /**
   * Resolved once at class initialisation. Every key this mapper could fill is already matched in
   * parseField, so only unknown keys reach it.
   */
  private static final JsonMapper<LessonBaseV1> parentObjectMapper = LoganSquare.mapperFor(LessonBaseV1.class);

  @Override
  public LessonArticleV1 parse(JsonParser jsonParser) throws IOException {
    LessonArticleV1 instance = new LessonArticleV1();
    // Advances only when no token is current, so a caller already on the value can pass the parser
    // in as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, e.g. null or an array, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned: a nested value that parseField did not consume, such as an object
      // under an unknown key, is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LessonArticleV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      // getValueAsString(null) returns the text of any scalar, so a numeric _id like 12 becomes
      // "12"; JSON null gives null.
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("articleContent".equals(fieldName)) {
      instance.articleContent = jsonParser.getValueAsString(null);
    } else if ("isThumb".equals(fieldName)) {
      instance.isThumb = jsonParser.getValueAsInt();
    } else if ("isTop".equals(fieldName)) {
      instance.isTop = jsonParser.getValueAsInt();
    } else if ("lessonId".equals(fieldName)) {
      instance.lessonId = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("tags".equals(fieldName)) {
      // tags is replaced by a new list only for an array. Any other value, null included, sets it
      // to null, while an absent key keeps the initial empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<String> collection1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.tags = collection1;
      } else {
        instance.tags = null;
      }
    } else if ("thumbCount".equals(fieldName)) {
      instance.thumbCount = jsonParser.getValueAsInt();
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsString(null);
    } else if ("typeString".equals(fieldName)) {
      instance.typeString = jsonParser.getValueAsString(null);
    } else {
      // The base mapper has no branch for unknown keys, so they are ignored.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LessonArticleV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.articleContent != null) {
      jsonGenerator.writeStringField("articleContent", object.articleContent);
    }
    // Written unconditionally, so a default 0 appears in the output.
    jsonGenerator.writeNumberField("isThumb", object.isThumb);
    jsonGenerator.writeNumberField("isTop", object.isTop);
    if (object.lessonId != null) {
      jsonGenerator.writeStringField("lessonId", object.lessonId);
    }
    jsonGenerator.writeNumberField("status", object.status);
    java.util.List<String> lList1 = object.tags;
    if (lList1 != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (String element1 : lList1) {
        // Null elements are dropped, so the list ["a", null] is written as ["a"].
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("thumbCount", object.thumbCount);
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    if (object.typeString != null) {
      jsonGenerator.writeStringField("typeString", object.typeString);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
