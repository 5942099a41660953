/*
 * Converts LemmaTop objects to and from JSON through the Jackson streaming API for LoganSquare.
 * parse walks one JSON object and, for each key, moves the parser onto the value and calls
 * parseField, which fills the matching field. serialize writes the same keys in a fixed order,
 * leaving out null strings and null lists, and never consults the Lemma mapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes LemmaTop's own keys. Any other key goes to the Lemma mapper.
 */
public final class LemmaTop$$JsonObjectMapper extends JsonMapper<LemmaTop> {
  /**
   * Resolved once when this class is initialised and shared by every parse; it receives each key
   * that parseField does not match.
   */
  private static final JsonMapper<Lemma> parentObjectMapper = LoganSquare.mapperFor(Lemma.class);

  @Override
  public LemmaTop parse(JsonParser jsonParser) throws IOException {
    LemmaTop instance = new LemmaTop();
    // A fresh parser has no current token yet, so this steps to the first one; a parser a caller
    // has already placed on a token is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or an array, is skipped whole, and parse returns
    // null rather than an empty LemmaTop.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the next nextToken lands
      // on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LemmaTop instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("headLine".equals(fieldName)) {
      instance.headLine = jsonParser.getValueAsString(null);
    } else if ("isFavor".equals(fieldName)) {
      // getValueAsInt yields 0 for JSON null and parses numeric text, so "3" becomes 3.
      instance.isFavor = jsonParser.getValueAsInt();
    } else if ("lemmaId".equals(fieldName)) {
      instance.lemmaId = jsonParser.getValueAsInt();
    } else if ("lemmaTitle".equals(fieldName)) {
      instance.lemmaTitle = jsonParser.getValueAsString(null);
    } else if ("lemmaUrl".equals(fieldName)) {
      instance.lemmaUrl = jsonParser.getValueAsString(null);
    } else if ("tailLine".equals(fieldName)) {
      // A non-array value such as null sets tailLine to null; an absent key keeps the empty list
      // that LemmaTop starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<String> collection1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.tailLine = collection1;
      } else {
        instance.tailLine = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LemmaTop object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.headLine != null) {
      jsonGenerator.writeStringField("headLine", object.headLine);
    }
    jsonGenerator.writeNumberField("isFavor", object.isFavor);
    jsonGenerator.writeNumberField("lemmaId", object.lemmaId);
    if (object.lemmaTitle != null) {
      jsonGenerator.writeStringField("lemmaTitle", object.lemmaTitle);
    }
    if (object.lemmaUrl != null) {
      jsonGenerator.writeStringField("lemmaUrl", object.lemmaUrl);
    }
    java.util.List<String> lList1 = object.tailLine;
    if (lList1 != null) {
      jsonGenerator.writeFieldName("tailLine");
      jsonGenerator.writeStartArray();
      for (String element1 : lList1) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
