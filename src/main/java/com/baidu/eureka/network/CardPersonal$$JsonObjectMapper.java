/*
 * Converts CardPersonal to and from JSON with Jackson's streaming parser and generator. parse
 * walks one JSON object key by key and hands each value to parseField, which fills the matching
 * public field; parse then skips whatever that value left unread. serialize writes the same six
 * keys back in a fixed order and leaves out null strings and null lists. parse accepts a parser
 * placed before or on the object's opening brace, and leaves it on the closing brace.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardPersonal$$JsonObjectMapper extends JsonMapper<CardPersonal> {

  @Override
  public CardPersonal parse(JsonParser jsonParser) throws IOException {
    CardPersonal instance = new CardPersonal();
    // A fresh parser has no current token yet, so it advances once; a parser already on
    // START_OBJECT, as in nested use, stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, yields null, and
    // skipChildren steps past an array so the caller stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so that parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key with an object or array value, this skips the whole value; after a
      // handled array the parser already sits on END_ARRAY, where skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardPersonal instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Keys not matched below are ignored; getValueAsString(null) gives null for a JSON null value.
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("certPicUrls".equals(fieldName)) {
      // Any value that is not an array, including JSON null, sets the list to null and replaces
      // the empty default list; a missing key keeps the empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          // A JSON null element is stored as a null entry in the list.
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.certPicUrls = collection1;
      }
      else {
        instance.certPicUrls = null;
      }
    } else if ("certPics".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.certPics = collection;
      }
      else {
        instance.certPics = null;
      }
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CardPersonal object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // When false, the caller has already opened the object, so these keys can be written into an
    // enclosing one.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    // A null list leaves the key out while an empty list writes []; null entries are dropped, so
    // ["a", null] read in is written back as ["a"].
    List<String> lslocalcertPicUrls = object.certPicUrls;
    if (lslocalcertPicUrls != null) {
      jsonGenerator.writeFieldName("certPicUrls");
      jsonGenerator.writeStartArray();
      for (String lssitemcertPicUrls : lslocalcertPicUrls) {
        if (lssitemcertPicUrls != null) {
          jsonGenerator.writeString(lssitemcertPicUrls);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> lslocalcertPics = object.certPics;
    if (lslocalcertPics != null) {
      jsonGenerator.writeFieldName("certPics");
      jsonGenerator.writeStartArray();
      for (String lssitemcertPics : lslocalcertPics) {
        if (lssitemcertPics != null) {
          jsonGenerator.writeString(lssitemcertPics);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
