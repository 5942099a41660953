/*
 * Converts LessonBaseV1 objects to and from JSON with the Jackson streaming API. Its parseField is
 * also the fallback that the lesson subclass mappers call for keys they do not match. parse walks
 * one object key by key, and parseField assigns known keys while any other key passes without
 * effect. serialize writes the fields in a fixed order, leaving out null strings and lists.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LessonBaseV1$$JsonObjectMapper extends JsonMapper<LessonBaseV1> {
  @Override
  public LessonBaseV1 parse(JsonParser jsonParser) throws IOException {
    LessonBaseV1 instance = new LessonBaseV1();
    // Steps to the first token only when none is current, so the mapper also works on a parser
    // already placed on an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null after its contents are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key's object or array value is skipped here, since parseField leaves it
      // untouched.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LessonBaseV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly and case-sensitively; an unmatched key falls off the end of the
    // chain without changing the instance.
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("isThumb".equals(fieldName)) {
      instance.isThumb = jsonParser.getValueAsInt();
    } else if ("isTop".equals(fieldName)) {
      instance.isTop = jsonParser.getValueAsInt();
    } else if ("lessonId".equals(fieldName)) {
      instance.lessonId = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // getValueAsInt also accepts numeric strings, so "2" sets status to 2; null gives 0.
      instance.status = jsonParser.getValueAsInt();
    } else if ("tags".equals(fieldName)) {
      // Only a JSON array builds a new list. Each element goes through getValueAsString(null), so
      // ["x", 5] becomes ["x", "5"].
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
    }
  }

  @Override
  public void serialize(LessonBaseV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    // isThumb, isTop, status and thumbCount are always written, with 0 for unset values.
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
        // Null tag entries are omitted, so the written array may be shorter than the list.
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
