/*
 * Converts CelebrityIndexV1 to and from JSON and hands nested values to the mappers of Tag, Card,
 * QuestionTagType and CelebrityDetail, which are fetched from LoganSquare. parse walks one object
 * key by key. parseField turns each of the four list keys into an ArrayList by calling the element
 * mapper once per array entry, and turns "celebrity" into a CelebrityDetail. serialize mirrors
 * this: it writes each non-null list as an array of element objects and the celebrity as a nested
 * object. Both directions share the same static mapper instances.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CelebrityIndexV1$$JsonObjectMapper extends JsonMapper<CelebrityIndexV1> {
  /**
   * These mappers are fetched once when this class loads and are reused by every parse and
   * serialize call.
   */
  private static final JsonMapper<com.baidu.eureka.network.Tag> COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.baidu.eureka.network.Tag.class);
  private static final JsonMapper<com.baidu.eureka.network.Card> COM_BAIDU_EUREKA_NETWORK_CARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.baidu.eureka.network.Card.class);
  private static final JsonMapper<QuestionTagType> COM_BAIDU_EUREKA_NETWORK_QUESTIONTAGTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(QuestionTagType.class);
  private static final JsonMapper<CelebrityDetail> COM_BAIDU_EUREKA_NETWORK_CELEBRITYDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CelebrityDetail.class);

  @Override
  public CelebrityIndexV1 parse(JsonParser jsonParser) throws IOException {
    CelebrityIndexV1 instance = new CelebrityIndexV1();
    // If no token has been read yet, this steps onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object returns null, after skipChildren steps past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a list or a nested object has been consumed, the parser sits on its closing token
      // and this is a no-op; it only skips containers under unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CelebrityIndexV1 instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("areaTagList".equals(fieldName)) {
      // The loop's nextToken puts the parser on each entry's START_OBJECT before the Tag mapper
      // parses it, and that mapper must stop on the entry's END_OBJECT so that the next nextToken
      // reaches the following entry or END_ARRAY.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Tag> collection = new ArrayList<Tag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Tag item;
          item = COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.areaTagList = collection;
      }
      else {
        // Any value that is not an array, including JSON null, gives null; the field has no
        // initializer, so a missing key also leaves it null.
        instance.areaTagList = null;
      }
    } else if ("cardList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // cardList and dailyList share the Card mapper and the same element handling.
        ArrayList<Card> collection1 = new ArrayList<Card>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Card item1;
          item1 = COM_BAIDU_EUREKA_NETWORK_CARD__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.cardList = collection1;
      }
      else {
        instance.cardList = null;
      }
    } else if ("celebrity".equals(fieldName)) {
      // "celebrity": null leaves the field null, because CelebrityDetail's parse returns null for
      // any value that is not an object.
      instance.celebrity = COM_BAIDU_EUREKA_NETWORK_CELEBRITYDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("dailyList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Card> collection2 = new ArrayList<Card>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Card item2;
          item2 = COM_BAIDU_EUREKA_NETWORK_CARD__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.dailyList = collection2;
      }
      else {
        instance.dailyList = null;
      }
    } else if ("questionTagList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QuestionTagType> collection3 = new ArrayList<QuestionTagType>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          QuestionTagType item3;
          item3 = COM_BAIDU_EUREKA_NETWORK_QUESTIONTAGTYPE__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        instance.questionTagList = collection3;
      }
      else {
        instance.questionTagList = null;
      }
    }
  }

  @Override
  public void serialize(CelebrityIndexV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each list is read into a local once; a null list leaves the key out, while an empty list
    // writes "areaTagList": [].
    List<Tag> lslocalareaTagList = object.areaTagList;
    if (lslocalareaTagList != null) {
      jsonGenerator.writeFieldName("areaTagList");
      jsonGenerator.writeStartArray();
      for (Tag lssitemareaTagList : lslocalareaTagList) {
        if (lssitemareaTagList != null) {
          // Null entries are skipped, so a list holding one tag and one null writes a one-element
          // array; true makes the Tag mapper write each entry's own braces.
          COM_BAIDU_EUREKA_NETWORK_TAG__JSONOBJECTMAPPER.serialize(lssitemareaTagList, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Card> lslocalcardList = object.cardList;
    if (lslocalcardList != null) {
      jsonGenerator.writeFieldName("cardList");
      jsonGenerator.writeStartArray();
      for (Card lssitemcardList : lslocalcardList) {
        if (lssitemcardList != null) {
          COM_BAIDU_EUREKA_NETWORK_CARD__JSONOBJECTMAPPER.serialize(lssitemcardList, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.celebrity != null) {
      // The key is written first, and true makes the CelebrityDetail mapper open and close the
      // nested object.
      jsonGenerator.writeFieldName("celebrity");
      COM_BAIDU_EUREKA_NETWORK_CELEBRITYDETAIL__JSONOBJECTMAPPER.serialize(object.celebrity, jsonGenerator, true);
    }
    List<Card> lslocaldailyList = object.dailyList;
    if (lslocaldailyList != null) {
      jsonGenerator.writeFieldName("dailyList");
      jsonGenerator.writeStartArray();
      for (Card lssitemdailyList : lslocaldailyList) {
        if (lssitemdailyList != null) {
          COM_BAIDU_EUREKA_NETWORK_CARD__JSONOBJECTMAPPER.serialize(lssitemdailyList, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<QuestionTagType> lslocalquestionTagList = object.questionTagList;
    if (lslocalquestionTagList != null) {
      jsonGenerator.writeFieldName("questionTagList");
      jsonGenerator.writeStartArray();
      for (QuestionTagType lssitemquestionTagList : lslocalquestionTagList) {
        if (lssitemquestionTagList != null) {
          COM_BAIDU_EUREKA_NETWORK_QUESTIONTAGTYPE__JSONOBJECTMAPPER.serialize(lssitemquestionTagList, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
