/*
 * Converts a LemmaQuestionV1 to and from JSON. The nested lemma object goes to a LemmaTop mapper
 * and each questions element to the LemmaQuestionItemV1 mapper; both are looked up once when the
 * class loads. parse walks the outer object, and parseField fills the four known members and
 * leaves other names for skipChildren.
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

public final class LemmaQuestionV1$$JsonObjectMapper extends JsonMapper<LemmaQuestionV1> {
  private static final JsonMapper<LemmaTop> lemmaTopMapper = LoganSquare.mapperFor(LemmaTop.class);

  private static final JsonMapper<LemmaQuestionItemV1> lemmaQuestionItemMapper = LoganSquare.mapperFor(LemmaQuestionItemV1.class);

  public LemmaQuestionV1 parse(JsonParser jsonParser) throws IOException {
    LemmaQuestionV1 instance = new LemmaQuestionV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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

  public void parseField(LemmaQuestionV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("lemma".equals(fieldName)) {
      // The LemmaTop mapper starts on the value's first token. For an object it leaves the parser
      // on that object's closing brace, and a JSON null makes it return null, replacing the
      // LemmaTop the field starts with.
      instance.lemma = lemmaTopMapper.parse(jsonParser);
    } else if ("questions".equals(fieldName)) {
      // A non-array value sets questions to null. If the name is missing, the empty list from the
      // field's initializer stays, and a JSON null element adds a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LemmaQuestionItemV1> collection1 = new ArrayList<LemmaQuestionItemV1>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(lemmaQuestionItemMapper.parse(jsonParser));
        }
        instance.questions = collection1;
      } else {
        instance.questions = null;
      }
    }
  }

  public void serialize(LemmaQuestionV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    // A null lemma leaves the name out. Otherwise the field name is written first, and the nested
    // mapper then writes the object with its own braces.
    if (object.lemma != null) {
      jsonGenerator.writeFieldName("lemma");
      lemmaTopMapper.serialize(object.lemma, jsonGenerator, true);
    }
    List<LemmaQuestionItemV1> collection1 = object.questions;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("questions");
      jsonGenerator.writeStartArray();
      for (LemmaQuestionItemV1 element1 : collection1) {
        // Null entries are dropped, so they do not survive a write and re-read.
        if (element1 != null) {
          lemmaQuestionItemMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
