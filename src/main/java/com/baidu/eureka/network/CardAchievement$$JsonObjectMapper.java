package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Unknown keys are dropped. Both picture lists accept only arrays.
 */
public final class CardAchievement$$JsonObjectMapper extends c_2<CardAchievement> {
  public CardAchievement parse(JsonParser jsonParser) throws IOException {
     CardAchievement instance = new CardAchievement();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.aa();
      return null;
    }
    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.aa();
    }
    return instance;
  }

  public void parseField(CardAchievement instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.b((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.b((String) null);
    } else if ("certPicUrls".equals(fieldName)) {
      // A non-array value sets the list to null, replacing the empty default. A missing key keeps
      // the default.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        // A fresh list replaces the field instead of appending, so a repeated key keeps only its
        // last array.
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.b((String) null);
          collection1.add(item1);
        }
        instance.certPicUrls = collection1;
      } else {
        instance.certPicUrls = null;
      }
    } else if ("certPics".equals(fieldName)) {
      // Same rules as certPicUrls: arrays replace the field, anything else makes it null.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          String item2;
          item2 = jsonParser.b((String) null);
          collection2.add(item2);
        }
        instance.certPics = collection2;
      } else {
        instance.certPics = null;
      }
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.b((String) null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.b((String) null);
    }
  }

  public void serialize(CardAchievement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (object._id != null) {
      jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.a("_type", object._type);
    }
    // Null lists are omitted, and null items are skipped. So ["a", null] is written as ["a"] and
    // comes back one item shorter.
    if (object.certPicUrls != null) {
      jsonGenerator.c("certPicUrls");
      jsonGenerator.t();

      for (String item : object.certPicUrls) {
        if (item != null) {

          jsonGenerator.j(item);
        }
      }

      jsonGenerator.q();
    }
    if (object.certPics != null) {
      jsonGenerator.c("certPics");
      jsonGenerator.t();

      for (String item : object.certPics) {
        if (item != null) {

          jsonGenerator.j(item);
        }
      }

      jsonGenerator.q();
    }
    if (object.desc != null) {
      jsonGenerator.a("desc", object.desc);
    }
    if (object.reason != null) {
      jsonGenerator.a("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
