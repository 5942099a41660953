/*
 * Reads and writes CardAvatar: twelve string keys and one integer key, videoId. parse walks a JSON
 * object and hands each value to parseField, which fills matching fields and drops unknown keys.
 * serialize writes the keys in the same alphabetical order, skipping null strings but always
 * writing videoId.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardAvatar$$JsonObjectMapper extends JsonMapper<CardAvatar> {
  public CardAvatar parse(JsonParser jsonParser) throws IOException {
     CardAvatar instance = new CardAvatar();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object returns null, after skipChildren consumes an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested object or array value, so the next nextToken reads a key rather than
      // something inside the value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Strings keep scalar values as text, so 42 becomes "42"; JSON null or a nested value leaves
   * null. A later duplicate key overwrites an earlier one.
   */
  public void parseField(CardAvatar instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("coverReason".equals(fieldName)) {
      instance.coverReason = jsonParser.getValueAsString(null);
    } else if ("horizontalSrc".equals(fieldName)) {
      instance.horizontalSrc = jsonParser.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("mp4PlayUrl".equals(fieldName)) {
      instance.mp4PlayUrl = jsonParser.getValueAsString(null);
    } else if ("squareSrc".equals(fieldName)) {
      instance.squareSrc = jsonParser.getValueAsString(null);
    } else if ("src".equals(fieldName)) {
      instance.src = jsonParser.getValueAsString(null);
    } else if ("srcUrl".equals(fieldName)) {
      instance.srcUrl = jsonParser.getValueAsString(null);
    } else if ("verticalSrc".equals(fieldName)) {
      instance.verticalSrc = jsonParser.getValueAsString(null);
    } else if ("videoId".equals(fieldName)) {
      // The one numeric field: non-numeric text or null becomes 0, and 4.5 becomes 4.
      instance.videoId = jsonParser.getValueAsInt();
    } else if ("videoReason".equals(fieldName)) {
      instance.videoReason = jsonParser.getValueAsString(null);
    } else if ("videoSrcUrl".equals(fieldName)) {
      instance.videoSrcUrl = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Passing writeStartAndEnd false writes the fields without braces, for embedding inside an
   * object the caller has already opened.
   */
  public void serialize(CardAvatar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.coverReason != null) {
      jsonGenerator.writeStringField("coverReason", object.coverReason);
    }
    if (object.horizontalSrc != null) {
      jsonGenerator.writeStringField("horizontalSrc", object.horizontalSrc);
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.mp4PlayUrl != null) {
      jsonGenerator.writeStringField("mp4PlayUrl", object.mp4PlayUrl);
    }
    if (object.squareSrc != null) {
      jsonGenerator.writeStringField("squareSrc", object.squareSrc);
    }
    if (object.src != null) {
      jsonGenerator.writeStringField("src", object.src);
    }
    if (object.srcUrl != null) {
      jsonGenerator.writeStringField("srcUrl", object.srcUrl);
    }
    if (object.verticalSrc != null) {
      jsonGenerator.writeStringField("verticalSrc", object.verticalSrc);
    }
    // Always written, so a videoId that was missing in the input appears as 0 in the output.
    jsonGenerator.writeNumberField("videoId", object.videoId);
    if (object.videoReason != null) {
      jsonGenerator.writeStringField("videoReason", object.videoReason);
    }
    if (object.videoSrcUrl != null) {
      jsonGenerator.writeStringField("videoSrcUrl", object.videoSrcUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
