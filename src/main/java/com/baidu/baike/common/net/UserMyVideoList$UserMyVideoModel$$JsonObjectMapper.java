/*
 * Maps a single video entry of UserMyVideoList to and from JSON. parse checks the opening object
 * and hands each key to parseField. There, numbers are read through S(), strings through
 * getValueAsString with a null default, and lemmaList through a shared UserMyVideoLemmaModel
 * mapper. serialize follows the same key order: numeric fields are always written, while null
 * strings and a null lemmaList are dropped. Unlike the detail model, it carries coverPic,
 * coverPicUrl, isOnline, lemmaList, mediaId, playTime, playUrl and secondTitle directly instead of
 * inside nested version objects.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserMyVideoList$UserMyVideoModel$$JsonObjectMapper extends JsonMapper<UserMyVideoList.UserMyVideoModel> {
  /**
   * The same lemma mapper class that the version mapper and the lemma-list mapper use.
   */
  private static final JsonMapper<UserMyVideoLemmaList.UserMyVideoLemmaModel> LEMMA_MAPPER = LoganSquare.mapperFor(UserMyVideoLemmaList.UserMyVideoLemmaModel.class);

  @Override
  public UserMyVideoList.UserMyVideoModel parse(JsonParser jsonParser) throws IOException {
    UserMyVideoList.UserMyVideoModel instance = new UserMyVideoList.UserMyVideoModel();
    // When o() yields null, h() is called first so that the START_OBJECT check has a token to
    // compare.
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Anything other than an object returns null, and the list mapper then stores that as a null
    // entry.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    // Each key is read with r() before h() is called for its value. Keys that match no branch
    // leave the entry unchanged.
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.r();
      jsonParser.h();
      parseField(instance, fieldName, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(UserMyVideoList.UserMyVideoModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actionType".equals(fieldName)) {
      instance.actionType = jsonParser.S();
    } else if ("coverPic".equals(fieldName)) {
      instance.coverPic = jsonParser.getValueAsString((String) null);
    } else if ("coverPicUrl".equals(fieldName)) {
      instance.coverPicUrl = jsonParser.getValueAsString((String) null);
    } else if ("goodNum".equals(fieldName)) {
      instance.goodNum = jsonParser.S();
    } else if ("isOnline".equals(fieldName)) {
      // isOnline is read through S() like the other numeric fields and is written back with
      // writeNumberField, not as a boolean.
      instance.isOnline = jsonParser.S();
    } else if ("latestVersionId".equals(fieldName)) {
      instance.latestVersionId = jsonParser.S();
    } else if ("lemmaList".equals(fieldName)) {
      // Only an array fills lemmaList; JSON null sets it to null. Elements are added even when the
      // lemma mapper returns null for a non-object.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        ArrayList<UserMyVideoLemmaList.UserMyVideoLemmaModel> collection1 = new ArrayList<UserMyVideoLemmaList.UserMyVideoLemmaModel>();
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          UserMyVideoLemmaList.UserMyVideoLemmaModel mapped1 = LEMMA_MAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.lemmaList = collection1;
      } else {
        instance.lemmaList = null;
      }
    } else if ("mediaId".equals(fieldName)) {
      // mediaId stays null when the value is JSON null, because the default passed is null.
      instance.mediaId = jsonParser.getValueAsString((String) null);
    } else if ("playNum".equals(fieldName)) {
      instance.playNum = jsonParser.S();
    } else if ("playTime".equals(fieldName)) {
      instance.playTime = jsonParser.S();
    } else if ("playUrl".equals(fieldName)) {
      instance.playUrl = jsonParser.getValueAsString((String) null);
    } else if ("secondId".equals(fieldName)) {
      instance.secondId = jsonParser.S();
    } else if ("secondTitle".equals(fieldName)) {
      instance.secondTitle = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("statusDesc".equals(fieldName)) {
      instance.statusDesc = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(UserMyVideoList.UserMyVideoModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    // Numeric fields are written unconditionally, so an entry parsed from {} still writes
    // actionType, goodNum, isOnline and the others with the model's default values.
    jsonGenerator.writeNumberField("actionType", object.actionType);
    if (object.coverPic != null) {
      jsonGenerator.writeStringField("coverPic", object.coverPic);
    }
    if (object.coverPicUrl != null) {
      jsonGenerator.writeStringField("coverPicUrl", object.coverPicUrl);
    }
    jsonGenerator.writeNumberField("goodNum", object.goodNum);
    jsonGenerator.writeNumberField("isOnline", object.isOnline);
    jsonGenerator.writeNumberField("latestVersionId", object.latestVersionId);
    // A null lemmaList writes no key. Null elements inside it are skipped, so [null,
    // {"lemmaId":1}] is written as a one-element array.
    List<UserMyVideoLemmaList.UserMyVideoLemmaModel> collection1 = object.lemmaList;
    if (collection1 != null) {
      jsonGenerator.a("lemmaList");
      jsonGenerator.o();
      for (UserMyVideoLemmaList.UserMyVideoLemmaModel element1 : collection1) {
        if (element1 != null) {
          LEMMA_MAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    jsonGenerator.writeNumberField("playNum", object.playNum);
    jsonGenerator.writeNumberField("playTime", object.playTime);
    if (object.playUrl != null) {
      jsonGenerator.writeStringField("playUrl", object.playUrl);
    }
    jsonGenerator.writeNumberField("secondId", object.secondId);
    if (object.secondTitle != null) {
      jsonGenerator.writeStringField("secondTitle", object.secondTitle);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.statusDesc != null) {
      jsonGenerator.writeStringField("statusDesc", object.statusDesc);
    }
    // Pairs with the q() call at the top for the same writeStartAndEnd flag.
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
