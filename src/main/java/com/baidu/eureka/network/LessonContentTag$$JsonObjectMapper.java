/*
 * Converts LessonContentTag objects to and from JSON through the Jackson streaming API, with no
 * parent mapper. parse visits each key of one object, and parseField fills _id, _type, desc, name
 * and the integer list type, ignoring other keys. serialize writes them back, leaving out null
 * strings, the list when it is null and null elements inside it.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LessonContentTag$$JsonObjectMapper extends JsonMapper<LessonContentTag> {
  @Override
  public LessonContentTag parse(JsonParser jsonParser) throws IOException {
    LessonContentTag instance = new LessonContentTag();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, e.g. null, is skipped and parse returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of ignored keys so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LessonContentTag instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets type to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<Integer> collection1 = new java.util.ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item1;
          // JSON null elements are kept as null; others go through getValueAsInt, so [1, null,
          // "3"] becomes [1, null, 3].
          item1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
          collection1.add(item1);
        }
        instance.type = collection1;
      } else {
        instance.type = null;
      }
    }
  }

  @Override
  public void serialize(LessonContentTag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    java.util.List<Integer> lList1 = object.type;
    if (lList1 != null) {
      jsonGenerator.writeFieldName("type");
      jsonGenerator.writeStartArray();
      for (Integer element1 : lList1) {
        // Null elements are skipped, so [1, null, 3] is written as [1, 3].
        if (element1 != null) {
          jsonGenerator.writeNumber(element1.intValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
