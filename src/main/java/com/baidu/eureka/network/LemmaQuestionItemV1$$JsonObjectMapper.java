/*
 * Converts a LemmaQuestionItemV1 to and from JSON. parseField matches eleven names to this class's
 * own fields and hands every other name to the QuestionBaseV1 mapper. serialize writes only those
 * eleven fields, always in the same fixed order whatever order the input used. parse drives the
 * shared loop: it reads a name, steps onto the value, fills the field and skips anything left
 * open.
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

public final class LemmaQuestionItemV1$$JsonObjectMapper extends JsonMapper<LemmaQuestionItemV1> {
  /**
   * Looked up once when the class loads and shared by every parse.
   */
  private static final JsonMapper<QuestionBaseV1> parentObjectMapper = LoganSquare.mapperFor(QuestionBaseV1.class);
  public LemmaQuestionItemV1 parse(JsonParser jsonParser) throws IOException {
    LemmaQuestionItemV1 instance = new LemmaQuestionItemV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, yields null, so a null element in a questions array
    // becomes a null entry.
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

  public void parseField(LemmaQuestionItemV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("headLine".equals(fieldName)) {
      instance.headLine = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("isFavor".equals(fieldName)) {
      // isFavor, questionId and questionStatus are read as ints: a numeric string is parsed, true
      // gives 1, and a value that cannot be converted gives 0.
      instance.isFavor = jsonParser.getValueAsInt();
    } else if ("question".equals(fieldName)) {
      instance.question = jsonParser.getValueAsString(null);
    } else if ("questionId".equals(fieldName)) {
      instance.questionId = jsonParser.getValueAsInt();
    } else if ("questionStatus".equals(fieldName)) {
      instance.questionStatus = jsonParser.getValueAsInt();
    } else if ("schema".equals(fieldName)) {
      instance.schema = jsonParser.getValueAsString(null);
    } else if ("tailLine".equals(fieldName)) {
      // Only an array replaces tailLine. Any other value, JSON null included, sets it to null and
      // overrides the empty list the field starts with. When the name is absent, that empty list
      // stays.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as text, so a number such as 3 becomes "3" and a JSON null
          // element adds a null entry.
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.tailLine = collection1;
      } else {
        instance.tailLine = null;
      }
    } else {
      // Any name not matched above goes to the QuestionBaseV1 mapper. Afterwards, the skipChildren
      // call in parse passes over any object or array that is still at its opening token.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Writes the fields declared here. They hide all of QuestionBaseV1's, which parsing never fills,
   * so the parent mapper is not called.
   */
  public void serialize(LemmaQuestionItemV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.headLine != null) {
      jsonGenerator.writeStringField("headLine", object.headLine);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    // The int fields are always written, so an unset isFavor, questionId or questionStatus shows
    // as 0.
    jsonGenerator.writeNumberField("isFavor", object.isFavor);
    if (object.question != null) {
      jsonGenerator.writeStringField("question", object.question);
    }
    jsonGenerator.writeNumberField("questionId", object.questionId);
    jsonGenerator.writeNumberField("questionStatus", object.questionStatus);
    if (object.schema != null) {
      jsonGenerator.writeStringField("schema", object.schema);
    }
    List<String> collection1 = object.tailLine;
    // A null tailLine is left out, while an empty one is written as [].
    if (collection1 != null) {
      jsonGenerator.writeFieldName("tailLine");
      jsonGenerator.writeStartArray();
      for (String element1 : collection1) {
        // Null strings are dropped, so a list holding "a" and a null is written as ["a"].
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
