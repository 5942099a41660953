package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps all thirteen CardAvatar fields by exact key. Keys not listed in parseField are dropped.
 */
public final class CardAvatar$$JsonObjectMapper extends c_2<CardAvatar> {
  public CardAvatar parse(JsonParser jsonParser) throws IOException {
     CardAvatar instance = new CardAvatar();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    // If the first token isn't START_OBJECT, the result is null rather than an empty instance.
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.aa();
      return null;
    }
    // Each pass handles one key. A repeated key overwrites the earlier value.
    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.aa();
    }
    return instance;
  }

  public void parseField(CardAvatar instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.b((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.b((String) null);
    } else if ("coverReason".equals(fieldName)) {
      instance.coverReason = jsonParser.b((String) null);
    } else if ("horizontalSrc".equals(fieldName)) {
      instance.horizontalSrc = jsonParser.b((String) null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.b((String) null);
    } else if ("mp4PlayUrl".equals(fieldName)) {
      instance.mp4PlayUrl = jsonParser.b((String) null);
    } else if ("squareSrc".equals(fieldName)) {
      instance.squareSrc = jsonParser.b((String) null);
    } else if ("src".equals(fieldName)) {
      instance.src = jsonParser.b((String) null);
    } else if ("srcUrl".equals(fieldName)) {
      instance.srcUrl = jsonParser.b((String) null);
    } else if ("verticalSrc".equals(fieldName)) {
      instance.verticalSrc = jsonParser.b((String) null);
    } else if ("videoId".equals(fieldName)) {
      instance.videoId = jsonParser.M();
    } else if ("videoReason".equals(fieldName)) {
      instance.videoReason = jsonParser.b((String) null);
    } else if ("videoSrcUrl".equals(fieldName)) {
      instance.videoSrcUrl = jsonParser.b((String) null);
    }
  }

  /**
   * With writeStartAndEnd false, the fields go into an object the caller has already opened.
   */
  public void serialize(CardAvatar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (object._id != null) {
      jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.a("_type", object._type);
    }
    if (object.coverReason != null) {
      jsonGenerator.a("coverReason", object.coverReason);
    }
    if (object.horizontalSrc != null) {
      jsonGenerator.a("horizontalSrc", object.horizontalSrc);
    }
    if (object.mediaId != null) {
      jsonGenerator.a("mediaId", object.mediaId);
    }
    if (object.mp4PlayUrl != null) {
      jsonGenerator.a("mp4PlayUrl", object.mp4PlayUrl);
    }
    if (object.squareSrc != null) {
      jsonGenerator.a("squareSrc", object.squareSrc);
    }
    if (object.src != null) {
      jsonGenerator.a("src", object.src);
    }
    if (object.srcUrl != null) {
      jsonGenerator.a("srcUrl", object.srcUrl);
    }
    if (object.verticalSrc != null) {
      jsonGenerator.a("verticalSrc", object.verticalSrc);
    }
    // videoId is always written, even at 0. Each string field is omitted when null, so a missing
    // key and an explicit null produce the same output.
    jsonGenerator.a("videoId", object.videoId);
    if (object.videoReason != null) {
      jsonGenerator.a("videoReason", object.videoReason);
    }
    if (object.videoSrcUrl != null) {
      jsonGenerator.a("videoSrcUrl", object.videoSrcUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
