/*
 * Reads and writes a CardInfo as JSON. The avatar and personal objects, and the elements of the
 * achievement, expertise and lesson arrays, are passed to the mappers of their own types. parse
 * follows the same token walk as the other mappers, and each array is read one element at a time
 * up to its closing bracket. serialize leaves out null strings, objects and lists, but always
 * writes the two int fields. Output can therefore differ from the input it was parsed from.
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

public final class CardInfo$$JsonObjectMapper extends JsonMapper<CardInfo> {
  /**
   * These element mappers are looked up once when the class loads and are shared by every parse
   * and serialize call.
   */
  private static final JsonMapper<CardExpertise> COM_BAIDU_EUREKA_NETWORK_CARDEXPERTISE__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardExpertise.class);
  private static final JsonMapper<CardPersonal> COM_BAIDU_EUREKA_NETWORK_CARDPERSONAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardPersonal.class);
  private static final JsonMapper<CardLesson> COM_BAIDU_EUREKA_NETWORK_CARDLESSON__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardLesson.class);
  private static final JsonMapper<CardAvatar> COM_BAIDU_EUREKA_NETWORK_CARDAVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardAvatar.class);
  private static final JsonMapper<CardAchievement> COM_BAIDU_EUREKA_NETWORK_CARDACHIEVEMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardAchievement.class);

  @Override
  public CardInfo parse(JsonParser jsonParser) throws IOException {
    com.baidu.eureka.network.CardInfo instance = new com.baidu.eureka.network.CardInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name. Unknown keys fall through parseField untouched, and
    // skipChildren then skips their nested content.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("achievement".equals(fieldName)) {
      // A value that is not an array sets the list to null, including JSON null and scalars. This
      // replaces the empty list CardInfo starts with. If the key is missing, the empty default
      // stays.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CardAchievement> collection = new ArrayList<CardAchievement>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each nextToken puts the parser on an element's first token, and the element parse
          // reads through its closing brace. A JSON null element makes parse return null, which is
          // still added, so [{"name":"a"}, null] gives a list of size 2.
          collection.add(COM_BAIDU_EUREKA_NETWORK_CARDACHIEVEMENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.achievement = collection;
      } else {
        instance.achievement = null;
      }
    } else if ("avatar".equals(fieldName)) {
      // A value that is not an object, such as JSON null, makes parse return null and so clears
      // avatar.
      instance.avatar = COM_BAIDU_EUREKA_NETWORK_CARDAVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("expertise".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CardExpertise> collection = new ArrayList<CardExpertise>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BAIDU_EUREKA_NETWORK_CARDEXPERTISE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.expertise = collection;
      } else {
        instance.expertise = null;
      }
    } else if ("lemmaTitle".equals(fieldName)) {
      instance.lemmaTitle = jsonParser.getValueAsString(null);
    } else if ("lesson".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CardLesson> collection = new ArrayList<CardLesson>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BAIDU_EUREKA_NETWORK_CARDLESSON__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.lesson = collection;
      } else {
        instance.lesson = null;
      }
    } else if ("personal".equals(fieldName)) {
      instance.personal = COM_BAIDU_EUREKA_NETWORK_CARDPERSONAL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      // getValueAsInt gives 0 for null or text that is not a number, while numeric text such as
      // "3" becomes 3.
      instance.status = jsonParser.getValueAsInt();
    } else if ("userType".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    // The list is read into a local once, then null-checked and iterated.
    List<CardAchievement> lcom_baidu_eureka_network_CardInfo_achievement = object.achievement;
    if (lcom_baidu_eureka_network_CardInfo_achievement != null) {
      jsonGenerator.writeFieldName("achievement");
      jsonGenerator.writeStartArray();
      for (CardAchievement element : lcom_baidu_eureka_network_CardInfo_achievement) {
        // Null elements are skipped when writing. A parsed list [a, null] is therefore written as
        // a one-element array.
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_CARDACHIEVEMENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      COM_BAIDU_EUREKA_NETWORK_CARDAVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    List<CardExpertise> lcom_baidu_eureka_network_CardInfo_expertise = object.expertise;
    if (lcom_baidu_eureka_network_CardInfo_expertise != null) {
      jsonGenerator.writeFieldName("expertise");
      jsonGenerator.writeStartArray();
      for (CardExpertise element : lcom_baidu_eureka_network_CardInfo_expertise) {
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_CARDEXPERTISE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.lemmaTitle != null) {
      jsonGenerator.writeStringField("lemmaTitle", object.lemmaTitle);
    }
    List<CardLesson> lcom_baidu_eureka_network_CardInfo_lesson = object.lesson;
    if (lcom_baidu_eureka_network_CardInfo_lesson != null) {
      jsonGenerator.writeFieldName("lesson");
      jsonGenerator.writeStartArray();
      for (CardLesson element : lcom_baidu_eureka_network_CardInfo_lesson) {
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_CARDLESSON__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.personal != null) {
      jsonGenerator.writeFieldName("personal");
      COM_BAIDU_EUREKA_NETWORK_CARDPERSONAL__JSONOBJECTMAPPER.serialize(object.personal, jsonGenerator, true);
    }
    // The int fields cannot be null, so they are always written. A missing status parses as 0 and
    // is written back as "status":0.
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("userType", object.userType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
