/*
 * Converts LessonAudioV1 objects to and from JSON with the Jackson streaming API. parse loops over
 * the keys of one object and hands each to parseField, with the parser on its value. Keys this
 * mapper does not know go to the LessonBaseV1 mapper, which has no branch for them. serialize
 * emits the keys in a fixed order, skipping null strings and lists but always writing ints.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for audio lessons, the base keys included. pics elements use the ImageV1 mapper, and
 * unmatched keys go to the LessonBaseV1 mapper.
 */
public final class LessonAudioV1$$JsonObjectMapper extends JsonMapper<LessonAudioV1> {
  private static final JsonMapper<LessonBaseV1> parentObjectMapper = LoganSquare.mapperFor(LessonBaseV1.class);
  /**
   * Resolved once at class initialisation and used both to read and to write each pics element.
   */
  private static final JsonMapper<ImageV1> IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageV1.class);

  @Override
  public LessonAudioV1 parse(JsonParser jsonParser) throws IOException {
    LessonAudioV1 instance = new LessonAudioV1();
    // Moves to the first token only for a fresh parser; a caller already on the opening brace
    // keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value that parseField left unread. An array that parseField did read ends
      // on END_ARRAY, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LessonAudioV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("audioDuration".equals(fieldName)) {
      // getValueAsInt yields 0 for null, so a missing duration and an explicit null look the same.
      instance.audioDuration = jsonParser.getValueAsInt();
    } else if ("isThumb".equals(fieldName)) {
      instance.isThumb = jsonParser.getValueAsInt();
    } else if ("isTop".equals(fieldName)) {
      instance.isTop = jsonParser.getValueAsInt();
    } else if ("lessonId".equals(fieldName)) {
      instance.lessonId = jsonParser.getValueAsString(null);
    } else if ("pics".equals(fieldName)) {
      // A non-array value sets pics to null; an absent key keeps the empty list the class starts
      // with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<com.baidu.eureka.network.ImageV1> collection1 = new java.util.ArrayList<com.baidu.eureka.network.ImageV1>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.baidu.eureka.network.ImageV1 item1;
          // The parser sits on the element's first token, so ImageV1's parse starts there. An
          // element that is not an object, e.g. null, is skipped and added as a null entry.
          item1 = IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.pics = collection1;
      } else {
        instance.pics = null;
      }
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("tags".equals(fieldName)) {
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
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("typeString".equals(fieldName)) {
      instance.typeString = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else {
      // Only keys left unmatched above reach the base mapper, which ignores them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LessonAudioV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    // Ints are written even when 0, unlike null strings, which are left out.
    jsonGenerator.writeNumberField("audioDuration", object.audioDuration);
    jsonGenerator.writeNumberField("isThumb", object.isThumb);
    jsonGenerator.writeNumberField("isTop", object.isTop);
    if (object.lessonId != null) {
      jsonGenerator.writeStringField("lessonId", object.lessonId);
    }
    java.util.List<ImageV1> lList1 = object.pics;
    if (lList1 != null) {
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();
      for (ImageV1 element1 : lList1) {
        // Null images are dropped, so [img, null] comes out as a one-element array.
        if (element1 != null) {
          // Passing true makes the ImageV1 mapper open and close its own object for each element.
          IMAGE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("status", object.status);
    java.util.List<String> lList2 = object.tags;
    if (lList2 != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (String element2 : lList2) {
        // Null tags are dropped in the same way.
        if (element2 != null) {
          jsonGenerator.writeString(element2);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("thumbCount", object.thumbCount);
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.typeString != null) {
      jsonGenerator.writeStringField("typeString", object.typeString);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
