/*
 * Maps SecondVideoList.SecondVideoModel to and from JSON, with no nested objects or arrays. parse
 * feeds each key to parseField, which assigns the one matching field. serialize writes the same
 * ten keys, skipping null strings.
 */
package com.baidu.baike.common.net;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class SecondVideoList$SecondVideoModel$$JsonObjectMapper extends JsonMapper<SecondVideoList.SecondVideoModel> {

  @Override
  public SecondVideoList.SecondVideoModel parse(JsonParser jsonParser) throws IOException {
    SecondVideoList.SecondVideoModel instance = new SecondVideoList.SecondVideoModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Returns null instead of a model when the current token is not an object start, and
    // SecondVideoList's mapper then stores that null as a list entry.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    // Field order in the input does not matter: every key is matched by name, and m() follows each
    // one.
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String _terminal_attribute_name = jsonParser.r();
      jsonParser.h();
      parseField(instance, _terminal_attribute_name, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(SecondVideoList.SecondVideoModel instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Names are compared case-sensitively with equals, so a key such as "CoverPic" is ignored.
    if ("coverPic".equals(fieldName)) {
      instance.coverPic = jsonParser.b((String) null);
    } else if ("coverPicUrl".equals(fieldName)) {
      instance.coverPicUrl = jsonParser.b((String) null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.b((String) null);
    } else if ("playNum".equals(fieldName)) {
      // playNum, playTime, rank and secondId all use S(), and the remaining keys are read with
      // b((String) null).
      instance.playNum = jsonParser.S();
    } else if ("playTime".equals(fieldName)) {
      instance.playTime = jsonParser.S();
    } else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.S();
    } else if ("secondId".equals(fieldName)) {
      instance.secondId = jsonParser.S();
    } else if ("secondTitle".equals(fieldName)) {
      instance.secondTitle = jsonParser.b((String) null);
    } else if ("tag".equals(fieldName)) {
      instance.tag = jsonParser.b((String) null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(SecondVideoList.SecondVideoModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    if (object.coverPic != null) {
      jsonGenerator.a("coverPic", object.coverPic);
    }

    if (object.coverPicUrl != null) {
      jsonGenerator.a("coverPicUrl", object.coverPicUrl);
    }

    if (object.mediaId != null) {
      jsonGenerator.a("mediaId", object.mediaId);
    }

    // The four values read with S() are written with no null check, so they appear in every
    // output, while string keys drop out when null.
    jsonGenerator.a("playNum", object.playNum);

    jsonGenerator.a("playTime", object.playTime);

    jsonGenerator.a("rank", object.rank);

    jsonGenerator.a("secondId", object.secondId);

    if (object.secondTitle != null) {
      jsonGenerator.a("secondTitle", object.secondTitle);
    }

    if (object.tag != null) {
      jsonGenerator.a("tag", object.tag);
    }

    if (object.url != null) {
      jsonGenerator.a("url", object.url);
    }

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
