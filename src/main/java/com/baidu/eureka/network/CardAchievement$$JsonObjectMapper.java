/*
 * Reads and writes CardAchievement: four string keys plus two arrays of strings. parse walks the
 * object and parseField fills the fields. Each array is collected element by element into a new
 * ArrayList that replaces the instance's default list. serialize writes the non-null strings and
 * writes each non-null list as a JSON array.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardAchievement$$JsonObjectMapper extends JsonMapper<CardAchievement> {
  public CardAchievement parse(JsonParser jsonParser) throws IOException {
     CardAchievement instance = new CardAchievement();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level value that is not an object gives null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(CardAchievement instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("certPicUrls".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null rather than
      // keeping the empty default; only an absent key keeps the default.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        // Each element is read as text, so ["a", 3, null] becomes ["a", "3", null]. The loop ends
        // with the parser on END_ARRAY, so the skipChildren call in parse has nothing left to
        // skip.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.certPicUrls = collection1;
      } else {
        instance.certPicUrls = null;
      }
    } else if ("certPics".equals(fieldName)) {
      // Same handling as certPicUrls: an array replaces the list, and anything else sets it to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item2;
          item2 = jsonParser.getValueAsString(null);
          collection2.add(item2);
        }
        instance.certPics = collection2;
      } else {
        instance.certPics = null;
      }
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(CardAchievement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    // An empty list still produces "certPicUrls":[], while a null list omits the key entirely.
    if (object.certPicUrls != null) {
      jsonGenerator.writeFieldName("certPicUrls");
      jsonGenerator.writeStartArray();

      for (String item : object.certPicUrls) {
        // Null elements are skipped, so ["a", null] read in is written back as ["a"].
        if (item != null) {

          jsonGenerator.writeString(item);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.certPics != null) {
      jsonGenerator.writeFieldName("certPics");
      jsonGenerator.writeStartArray();

      // Same null filtering as certPicUrls; the two arrays are written in this fixed order.
      for (String item : object.certPics) {
        if (item != null) {

          jsonGenerator.writeString(item);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
