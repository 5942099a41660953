package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardLesson$$JsonObjectMapper extends JsonMapper<CardLesson> {
  /**
   * The tag mapper is looked up once when the class loads and is reused for every element of every
   * lesson.
   */
  private static final JsonMapper<CardLessonTag> COM_BAIDU_EUREKA_NETWORK_CARDLESSONTAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardLessonTag.class);

  @Override
  public CardLesson parse(JsonParser jsonParser) throws IOException {
    com.baidu.eureka.network.CardLesson instance = new com.baidu.eureka.network.CardLesson();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, gives a null lesson. An outer list keeps that null as
    // an entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips unread nested content, such as an object under an unknown key, so the loop resumes
      // on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardLesson instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("contentTags".equals(fieldName)) {
      // A value that is not an array sets contentTags to null, overriding the empty default list.
      // A missing key keeps the default.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CardLessonTag> collection = new ArrayList<CardLessonTag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is added as a null entry, because parse returns null for it.
          collection.add(COM_BAIDU_EUREKA_NETWORK_CARDLESSONTAG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.contentTags = collection;
      } else {
        instance.contentTags = null;
      }
    } else if ("copyright".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or text that is not a number, while numeric text such
      // as "12" becomes 12.
      instance.copyright = jsonParser.getValueAsInt();
    } else if ("createTime".equals(fieldName)) {
      instance.createTime = jsonParser.getValueAsString(null);
    } else if ("entityId".equals(fieldName)) {
      instance.entityId = jsonParser.getValueAsInt();
    } else if ("entityType".equals(fieldName)) {
      instance.entityType = jsonParser.getValueAsString(null);
    } else if ("horizontalSrc".equals(fieldName)) {
      instance.horizontalSrc = jsonParser.getValueAsString(null);
    } else if ("lemmaList".equals(fieldName)) {
      instance.lemmaList = jsonParser.getValueAsString(null);
    } else if ("lessonId".equals(fieldName)) {
      instance.lessonId = jsonParser.getValueAsInt();
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("mp4PlayUrl".equals(fieldName)) {
      instance.mp4PlayUrl = jsonParser.getValueAsString(null);
    } else if ("playTime".equals(fieldName)) {
      instance.playTime = jsonParser.getValueAsString(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("squareSrc".equals(fieldName)) {
      instance.squareSrc = jsonParser.getValueAsString(null);
    } else if ("srcUrl".equals(fieldName)) {
      instance.srcUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("verticalSrc".equals(fieldName)) {
      instance.verticalSrc = jsonParser.getValueAsString(null);
    } else if ("videoDesc".equals(fieldName)) {
      instance.videoDesc = jsonParser.getValueAsString(null);
    } else if ("videoId".equals(fieldName)) {
      // Read as long, so an id above the int range, such as 3000000000, keeps its value.
      instance.videoId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(CardLesson object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    List<CardLessonTag> lcom_baidu_eureka_network_CardLesson_contentTags = object.contentTags;
    if (lcom_baidu_eureka_network_CardLesson_contentTags != null) {
      jsonGenerator.writeFieldName("contentTags");
      jsonGenerator.writeStartArray();
      for (CardLessonTag element : lcom_baidu_eureka_network_CardLesson_contentTags) {
        // Null tags are dropped on write, so a parsed list with null entries comes out shorter.
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_CARDLESSONTAG__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The numeric fields are always written. A key missing from the input parses as 0 and appears
    // in the output as 0.
    jsonGenerator.writeNumberField("copyright", object.copyright);
    if (object.createTime != null) {
      jsonGenerator.writeStringField("createTime", object.createTime);
    }
    jsonGenerator.writeNumberField("entityId", object.entityId);
    if (object.entityType != null) {
      jsonGenerator.writeStringField("entityType", object.entityType);
    }
    if (object.horizontalSrc != null) {
      jsonGenerator.writeStringField("horizontalSrc", object.horizontalSrc);
    }
    if (object.lemmaList != null) {
      jsonGenerator.writeStringField("lemmaList", object.lemmaList);
    }
    jsonGenerator.writeNumberField("lessonId", object.lessonId);
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.mp4PlayUrl != null) {
      jsonGenerator.writeStringField("mp4PlayUrl", object.mp4PlayUrl);
    }
    if (object.playTime != null) {
      jsonGenerator.writeStringField("playTime", object.playTime);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (object.squareSrc != null) {
      jsonGenerator.writeStringField("squareSrc", object.squareSrc);
    }
    if (object.srcUrl != null) {
      jsonGenerator.writeStringField("srcUrl", object.srcUrl);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.verticalSrc != null) {
      jsonGenerator.writeStringField("verticalSrc", object.verticalSrc);
    }
    if (object.videoDesc != null) {
      jsonGenerator.writeStringField("videoDesc", object.videoDesc);
    }
    // videoId is written as a long, matching getValueAsLong on the read side.
    jsonGenerator.writeNumberField("videoId", object.videoId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
