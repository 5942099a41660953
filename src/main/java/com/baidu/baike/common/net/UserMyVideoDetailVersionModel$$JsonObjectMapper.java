/*
 * Maps UserMyVideoDetailVersionModel, the object nested in the detail model's version keys, to and
 * from JSON. parse validates the opening token and feeds each key to parseField. Most values are
 * strings read with getValueAsString or numbers from S(), while lemmaList is built element by
 * element through a shared UserMyVideoLemmaModel mapper. serialize writes the keys in the same
 * order, leaving out null strings and a null list but always writing auditTime, createTime and
 * playTime.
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

public final class UserMyVideoDetailVersionModel$$JsonObjectMapper extends JsonMapper<UserMyVideoDetailVersionModel> {
  /**
   * Shared mapper for lemma entries, used both when reading and when writing lemmaList.
   */
  private static final JsonMapper<UserMyVideoLemmaList.UserMyVideoLemmaModel> LEMMA_MAPPER = LoganSquare.mapperFor(UserMyVideoLemmaList.UserMyVideoLemmaModel.class);

  @Override
  public UserMyVideoDetailVersionModel parse(JsonParser jsonParser) throws IOException {
    UserMyVideoDetailVersionModel instance = new UserMyVideoDetailVersionModel();
    // When o() yields null, h() is called first so that the check below has a token to compare.
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // A value that is not an object, such as JSON null under the parent's latestVersion key, makes
    // this return null after m() is called.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    // Each pass reads one key and its value. Keys that match no branch in parseField assign
    // nothing.
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.r();
      jsonParser.h();
      parseField(instance, fieldName, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(UserMyVideoDetailVersionModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auditReason".equals(fieldName)) {
      // The null default means a JSON null leaves auditReason null instead of producing a string.
      instance.auditReason = jsonParser.getValueAsString((String) null);
    } else if ("auditTime".equals(fieldName)) {
      instance.auditTime = jsonParser.S();
    } else if ("copyrightInfo".equals(fieldName)) {
      instance.copyrightInfo = jsonParser.getValueAsString((String) null);
    } else if ("coverPic".equals(fieldName)) {
      instance.coverPic = jsonParser.getValueAsString((String) null);
    } else if ("coverPicUrl".equals(fieldName)) {
      instance.coverPicUrl = jsonParser.getValueAsString((String) null);
    } else if ("createTime".equals(fieldName)) {
      instance.createTime = jsonParser.S();
    } else if ("createType".equals(fieldName)) {
      instance.createType = jsonParser.getValueAsString((String) null);
    } else if ("lemmaList".equals(fieldName)) {
      // Only an array replaces the list. Any other token, JSON null included, sets lemmaList to
      // null and does not keep an earlier value.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        ArrayList<UserMyVideoLemmaList.UserMyVideoLemmaModel> collection1 = new ArrayList<UserMyVideoLemmaList.UserMyVideoLemmaModel>();
        // Each element is parsed by LEMMA_MAPPER and added even when that returns null. For
        // example, [{"lemmaId":1}, 5] yields a two-entry list whose second entry is null.
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          UserMyVideoLemmaList.UserMyVideoLemmaModel mapped1 = LEMMA_MAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.lemmaList = collection1;
      } else {
        instance.lemmaList = null;
      }
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString((String) null);
    } else if ("playTime".equals(fieldName)) {
      instance.playTime = jsonParser.S();
    } else if ("playUrl".equals(fieldName)) {
      instance.playUrl = jsonParser.getValueAsString((String) null);
    } else if ("secondTitle".equals(fieldName)) {
      instance.secondTitle = jsonParser.getValueAsString((String) null);
    } else if ("versionStatus".equals(fieldName)) {
      instance.versionStatus = jsonParser.getValueAsString((String) null);
    } else if ("versionStatusDesc".equals(fieldName)) {
      instance.versionStatusDesc = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(UserMyVideoDetailVersionModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }
    if (object.auditReason != null) {
      jsonGenerator.writeStringField("auditReason", object.auditReason);
    }
    jsonGenerator.writeNumberField("auditTime", object.auditTime);
    if (object.copyrightInfo != null) {
      jsonGenerator.writeStringField("copyrightInfo", object.copyrightInfo);
    }
    if (object.coverPic != null) {
      jsonGenerator.writeStringField("coverPic", object.coverPic);
    }
    if (object.coverPicUrl != null) {
      jsonGenerator.writeStringField("coverPicUrl", object.coverPicUrl);
    }
    jsonGenerator.writeNumberField("createTime", object.createTime);
    if (object.createType != null) {
      jsonGenerator.writeStringField("createType", object.createType);
    }
    // The list is read into a local once. A null list writes no lemmaList key, while an empty list
    // writes an empty array.
    List<UserMyVideoLemmaList.UserMyVideoLemmaModel> collection2 = object.lemmaList;
    if (collection2 != null) {
      jsonGenerator.a("lemmaList");
      jsonGenerator.o();
      // Null elements are skipped on output, so the two-entry list from the example above is
      // written back as a one-element array.
      for (UserMyVideoLemmaList.UserMyVideoLemmaModel element2 : collection2) {
        if (element2 != null) {
          LEMMA_MAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.p();
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    // Like auditTime and createTime, playTime is written even when the input never set it.
    jsonGenerator.writeNumberField("playTime", object.playTime);
    if (object.playUrl != null) {
      jsonGenerator.writeStringField("playUrl", object.playUrl);
    }
    if (object.secondTitle != null) {
      jsonGenerator.writeStringField("secondTitle", object.secondTitle);
    }
    if (object.versionStatus != null) {
      jsonGenerator.writeStringField("versionStatus", object.versionStatus);
    }
    if (object.versionStatusDesc != null) {
      jsonGenerator.writeStringField("versionStatusDesc", object.versionStatusDesc);
    }
    // Must match the q() call at the top for the same writeStartAndEnd flag.
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
