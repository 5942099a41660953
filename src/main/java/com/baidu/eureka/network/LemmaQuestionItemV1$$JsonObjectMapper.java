package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LemmaQuestionItemV1$$JsonObjectMapper extends c_2<LemmaQuestionItemV1> {
  /**
   * Keys this class does not match are passed to the QuestionBaseV1 mapper.
   */
  private static final c_2<QuestionBaseV1> parentObjectMapper = d_2.b(QuestionBaseV1.class);
  public LemmaQuestionItemV1 parse(JsonParser jsonParser) throws IOException {
    LemmaQuestionItemV1 instance = new LemmaQuestionItemV1();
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

  /**
   * Int fields missing from the JSON stay 0. Unknown keys fall through to the parent mapper rather
   * than being dropped here.
   */
  public void parseField(LemmaQuestionItemV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.b((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.b((String) null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.b((String) null);
    } else if ("headLine".equals(fieldName)) {
      instance.headLine = jsonParser.b((String) null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.b((String) null);
    } else if ("isFavor".equals(fieldName)) {
      instance.isFavor = jsonParser.M();
    } else if ("question".equals(fieldName)) {
      instance.question = jsonParser.b((String) null);
    } else if ("questionId".equals(fieldName)) {
      instance.questionId = jsonParser.M();
    } else if ("questionStatus".equals(fieldName)) {
      instance.questionStatus = jsonParser.M();
    } else if ("schema".equals(fieldName)) {
      instance.schema = jsonParser.b((String) null);
    } else if ("tailLine".equals(fieldName)) {
      // A JSON null here overwrites the default empty list with null.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          // Elements are read as strings. Null entries are kept in the parsed list.
          collection1.add(jsonParser.b((String) null));
        }
        instance.tailLine = collection1;
      } else {
        instance.tailLine = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Own fields are written first, then the QuestionBaseV1 fields are added into the same object
   * before it is closed.
   */
  public void serialize(LemmaQuestionItemV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (object._id != null) {
      jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.a("_type", object._type);
    }
    if (object.cover != null) {
      jsonGenerator.a("cover", object.cover);
    }
    if (object.headLine != null) {
      jsonGenerator.a("headLine", object.headLine);
    }
    if (object.icon != null) {
      jsonGenerator.a("icon", object.icon);
    }
    // isFavor, questionId and questionStatus are primitives and are always written, even as 0.
    jsonGenerator.a("isFavor", object.isFavor);
    if (object.question != null) {
      jsonGenerator.a("question", object.question);
    }
    jsonGenerator.a("questionId", object.questionId);
    jsonGenerator.a("questionStatus", object.questionStatus);
    if (object.schema != null) {
      jsonGenerator.a("schema", object.schema);
    }
    List<String> collection1 = object.tailLine;
    if (collection1 != null) {
      jsonGenerator.c("tailLine");
      jsonGenerator.t();
      for (String element1 : collection1) {
        // Null strings are skipped, so ["a", null] is written as ["a"].
        if (element1 != null) {
          jsonGenerator.j(element1);
        }
      }
      jsonGenerator.q();
    }
    // writeStartAndEnd false keeps the parent from opening or closing a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
