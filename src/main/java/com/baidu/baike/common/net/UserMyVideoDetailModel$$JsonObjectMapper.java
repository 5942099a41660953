/*
 * Converts UserMyVideoDetailModel to and from JSON for LoganSquare. parse checks the opening
 * token, then walks the object's keys and hands each one to parseField, which assigns the matching
 * field. The nested latestVersion and onlineVersion objects go through one shared mapper for
 * UserMyVideoDetailVersionModel. serialize writes the keys back in the same name order and leaves
 * out null strings and null nested objects.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserMyVideoDetailModel$$JsonObjectMapper extends JsonMapper<UserMyVideoDetailModel> {
  /**
   * Looked up once when the class loads and reused for both nested version objects, in parse and
   * in serialize.
   */
  private static final JsonMapper<UserMyVideoDetailVersionModel> VERSION_MAPPER = LoganSquare.mapperFor(UserMyVideoDetailVersionModel.class);

  @Override
  public UserMyVideoDetailModel parse(JsonParser jsonParser) throws IOException {
    UserMyVideoDetailModel instance = new UserMyVideoDetailModel();
    // When o() yields null, h() is called once, so the START_OBJECT check below uses what o()
    // returns after that call.
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Input that is not an object returns null instead of an empty model, so latestVersion or
    // onlineVersion can end up null when parseField calls this mapper.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    // The loop runs until h() yields END_OBJECT. Each pass reads the key with r() before calling
    // h() and parseField, then calls m(). A key that parseField does not know leaves the instance
    // untouched.
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.r();
      jsonParser.h();
      parseField(instance, fieldName, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(UserMyVideoDetailModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key comparisons are case-sensitive. A key that appears twice is assigned twice, so the later
    // value wins.
    if ("actionType".equals(fieldName)) {
      instance.actionType = jsonParser.S();
    } else if ("createTime".equals(fieldName)) {
      instance.createTime = jsonParser.S();
    } else if ("firstVersionPassTime".equals(fieldName)) {
      instance.firstVersionPassTime = jsonParser.S();
    } else if ("goodNum".equals(fieldName)) {
      instance.goodNum = jsonParser.S();
    } else if ("latestVersion".equals(fieldName)) {
      instance.latestVersion = VERSION_MAPPER.parse(jsonParser);
    } else if ("latestVersionId".equals(fieldName)) {
      instance.latestVersionId = jsonParser.S();
    } else if ("offlineReason".equals(fieldName)) {
      // getValueAsString with a null default leaves offlineReason null when the value is JSON
      // null.
      instance.offlineReason = jsonParser.getValueAsString((String) null);
    } else if ("onlineVersion".equals(fieldName)) {
      instance.onlineVersion = VERSION_MAPPER.parse(jsonParser);
    } else if ("onlineVersionId".equals(fieldName)) {
      instance.onlineVersionId = jsonParser.S();
    } else if ("playNum".equals(fieldName)) {
      instance.playNum = jsonParser.S();
    } else if ("secondId".equals(fieldName)) {
      instance.secondId = jsonParser.S();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("statusDesc".equals(fieldName)) {
      instance.statusDesc = jsonParser.getValueAsString((String) null);
    } else if ("updateTime".equals(fieldName)) {
      instance.updateTime = jsonParser.S();
    }
  }

  @Override
  public void serialize(UserMyVideoDetailModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    // Numeric fields are written unconditionally, so a key missing from the parsed input is still
    // written, using whatever value the model holds.
    jsonGenerator.writeNumberField("actionType", object.actionType);
    jsonGenerator.writeNumberField("createTime", object.createTime);
    jsonGenerator.writeNumberField("firstVersionPassTime", object.firstVersionPassTime);
    jsonGenerator.writeNumberField("goodNum", object.goodNum);
    // The key goes to a() before the nested mapper writes the object with its own braces (true). A
    // null version is left out entirely rather than written as JSON null.
    if (object.latestVersion != null) {
      jsonGenerator.a("latestVersion");
      VERSION_MAPPER.serialize(object.latestVersion, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("latestVersionId", object.latestVersionId);
    if (object.offlineReason != null) {
      jsonGenerator.writeStringField("offlineReason", object.offlineReason);
    }
    if (object.onlineVersion != null) {
      jsonGenerator.a("onlineVersion");
      VERSION_MAPPER.serialize(object.onlineVersion, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("onlineVersionId", object.onlineVersionId);
    jsonGenerator.writeNumberField("playNum", object.playNum);
    jsonGenerator.writeNumberField("secondId", object.secondId);
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.statusDesc != null) {
      jsonGenerator.writeStringField("statusDesc", object.statusDesc);
    }
    jsonGenerator.writeNumberField("updateTime", object.updateTime);
    // Pairs with the q() call at the top for the same flag. When writeStartAndEnd is false, only
    // the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
