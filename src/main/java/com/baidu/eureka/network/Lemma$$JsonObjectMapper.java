/*
 * Converts a Lemma to and from JSON using Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks the object's fields in input order and hands each value to
 * parseField. parseField fills the matching member and leaves other names unread. serialize writes
 * the members back under the same names.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Lemma$$JsonObjectMapper extends JsonMapper<Lemma> {
  public Lemma parse(JsonParser jsonParser) throws IOException {
    Lemma instance = new Lemma();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value that is not an object, including a JSON null, gives null; skipChildren passes
      // over an array so the parser ends on its closing bracket.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over any object or array still at its opening token, such as one under an unknown
      // name; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(Lemma instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("lemmaId".equals(fieldName)) {
      // A numeric string such as "12" gives 12, and a value that cannot be converted gives 0
      // instead of an error.
      instance.lemmaId = jsonParser.getValueAsInt();
    } else if ("lemmaTitle".equals(fieldName)) {
      instance.lemmaTitle = jsonParser.getValueAsString(null);
    } else if ("lemmaUrl".equals(fieldName)) {
      instance.lemmaUrl = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(Lemma object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    // The int is always written, so an unset lemmaId appears as 0, while null strings are left
    // out.
    jsonGenerator.writeNumberField("lemmaId", object.lemmaId);
    if (object.lemmaTitle != null) {
      jsonGenerator.writeStringField("lemmaTitle", object.lemmaTitle);
    }
    if (object.lemmaUrl != null) {
      jsonGenerator.writeStringField("lemmaUrl", object.lemmaUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
