/*
 * Converts a CardExpertise to and from JSON with Jackson's streaming parser and generator, reading
 * and writing the keys _id, _type, name and reason as strings. parse checks that the input is an
 * object, walks each key/value pair, and passes the value to parseField. After each pair it skips
 * any nested content that parseField left unread. serialize writes back only the fields that are
 * not null.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardExpertise$$JsonObjectMapper extends JsonMapper<CardExpertise> {
  @Override
  public CardExpertise parse(JsonParser jsonParser) throws IOException {
    com.baidu.eureka.network.CardExpertise instance = new com.baidu.eureka.network.CardExpertise();
    // A parser that has not been advanced yet has no current token, so step onto the first token
    // before checking it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object yields null, for example JSON null, a number or an array.
    // skipChildren consumes a whole array so the caller's stream stays aligned on the next token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips past an object or array value that parseField did not read, such as nested JSON
      // under an unknown key, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardExpertise instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      // A JSON null becomes a Java null, and numbers or booleans become their text.
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CardExpertise object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely rather than written as JSON null.
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
