/*
 * Maps SecondDetailList.SecondDetailModel to and from JSON, covering its plain keys plus a
 * lemmaList of SecondDetailLemmaModel objects. parse runs the usual key loop and relies on
 * parseField, a chain of name comparisons, to fill one field per key. lemmaList is parsed and
 * written through the SecondDetailLemmaModel mapper. serialize emits the keys in the same
 * alphabetical order in which parseField checks them.
 */
package com.baidu.baike.common.net;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SecondDetailList$SecondDetailModel$$JsonObjectMapper extends JsonMapper<SecondDetailList.SecondDetailModel> {
  /**
   * Fetched once from LoganSquare at class load and reused for every lemmaList element, in both
   * directions.
   */
  private static final JsonMapper<SecondDetailLemmaModel> COM_BAIDU_BAIKE_COMMON_NET_SECONDDETAILLEMMAMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SecondDetailLemmaModel.class);

  @Override
  public SecondDetailList.SecondDetailModel parse(JsonParser jsonParser) throws IOException {
    SecondDetailList.SecondDetailModel instance = new SecondDetailList.SecondDetailModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // Anything other than an object start yields null, and the new instance is discarded.
    if (jsonParser.o() != JsonToken.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    // Keys can arrive in any order because each is matched by name in parseField, and m() is
    // called after each one whether or not the name matched.
    while (jsonParser.h() != JsonToken.END_OBJECT) {
      String _terminal_attribute_name = jsonParser.r();
      jsonParser.h();
      parseField(instance, _terminal_attribute_name, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(SecondDetailList.SecondDetailModel instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Unknown keys fall through every branch and leave the instance unchanged. A repeated key
    // overwrites the earlier value.
    if ("coverPic".equals(fieldName)) {
      instance.coverPic = jsonParser.b((String) null);
    } else if ("coverPicUrl".equals(fieldName)) {
      instance.coverPicUrl = jsonParser.b((String) null);
    } else if ("createUpic".equals(fieldName)) {
      instance.createUpic = jsonParser.b((String) null);
    } else if ("goodNum".equals(fieldName)) {
      // goodNum, playNum, playTime and secondId are read with S(), secondKind with R(), and
      // isFavorite and isZan with U(). All other keys use b((String) null).
      instance.goodNum = jsonParser.S();
    } else if ("isFavorite".equals(fieldName)) {
      instance.isFavorite = jsonParser.U();
    } else if ("isZan".equals(fieldName)) {
      instance.isZan = jsonParser.U();
    } else if ("lemmaList".equals(fieldName)) {
      // A non-array value, such as a JSON null, sets lemmaList to null, while an empty array gives
      // an empty list, so the two cases stay distinct.
      if (jsonParser.o() == JsonToken.START_ARRAY) {
        ArrayList<SecondDetailLemmaModel> collection1 = new ArrayList<SecondDetailLemmaModel>();
        while (jsonParser.h() != JsonToken.END_ARRAY) {
          // An element that is not an object is added as null, because the nested parse returns
          // null in that case.
          collection1.add(COM_BAIDU_BAIKE_COMMON_NET_SECONDDETAILLEMMAMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.lemmaList = collection1;
      } else {
        instance.lemmaList = null;
      }
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.b((String) null);
    } else if ("nickName".equals(fieldName)) {
      instance.nickName = jsonParser.b((String) null);
    } else if ("playNum".equals(fieldName)) {
      instance.playNum = jsonParser.S();
    } else if ("playTime".equals(fieldName)) {
      instance.playTime = jsonParser.S();
    } else if ("playUrl".equals(fieldName)) {
      instance.playUrl = jsonParser.b((String) null);
    } else if ("secondId".equals(fieldName)) {
      instance.secondId = jsonParser.S();
    } else if ("secondKind".equals(fieldName)) {
      instance.secondKind = jsonParser.R();
    } else if ("shareText".equals(fieldName)) {
      instance.shareText = jsonParser.b((String) null);
    } else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = jsonParser.b((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.b((String) null);
    } else if ("uk".equals(fieldName)) {
      instance.uk = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(SecondDetailList.SecondDetailModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    // Each string key is written only when its field is non-null, so null strings are omitted from
    // the output rather than written out.
    if (object.coverPic != null) {
      jsonGenerator.a("coverPic", object.coverPic);
    }

    if (object.coverPicUrl != null) {
      jsonGenerator.a("coverPicUrl", object.coverPicUrl);
    }

    if (object.createUpic != null) {
      jsonGenerator.a("createUpic", object.createUpic);
    }

    // goodNum, isFavorite and isZan have no null check and are written every time, as are playNum,
    // playTime, secondId and secondKind below.
    jsonGenerator.a("goodNum", object.goodNum);

    jsonGenerator.a("isFavorite", object.isFavorite);

    jsonGenerator.a("isZan", object.isZan);

    List<SecondDetailLemmaModel> llemmaList = object.lemmaList;
    if (llemmaList != null) {
       jsonGenerator.a("lemmaList");
       jsonGenerator.o();
       // Null lemmaList entries are dropped, so a list of [lemma, null] is written as a
       // one-element array. Passing true gives each entry its own start and end.
       for (SecondDetailLemmaModel llemmaListItem : llemmaList) {
         if (llemmaListItem != null) {
           COM_BAIDU_BAIKE_COMMON_NET_SECONDDETAILLEMMAMODEL__JSONOBJECTMAPPER.serialize(llemmaListItem, jsonGenerator, true);
         }
       }
       // An empty lemmaList still writes the key with an empty array, unlike a null lemmaList,
       // which writes no key at all.
       jsonGenerator.p();
    }

    if (object.mediaId != null) {
      jsonGenerator.a("mediaId", object.mediaId);
    }

    if (object.nickName != null) {
      jsonGenerator.a("nickName", object.nickName);
    }

    jsonGenerator.a("playNum", object.playNum);

    jsonGenerator.a("playTime", object.playTime);

    if (object.playUrl != null) {
      jsonGenerator.a("playUrl", object.playUrl);
    }

    jsonGenerator.a("secondId", object.secondId);

    jsonGenerator.a("secondKind", object.secondKind);

    if (object.shareText != null) {
      jsonGenerator.a("shareText", object.shareText);
    }

    if (object.shareUrl != null) {
      jsonGenerator.a("shareUrl", object.shareUrl);
    }

    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }

    if (object.uk != null) {
      jsonGenerator.a("uk", object.uk);
    }

    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
