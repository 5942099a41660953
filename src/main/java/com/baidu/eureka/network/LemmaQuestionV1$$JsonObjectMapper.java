package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LemmaQuestionV1$$JsonObjectMapper extends c_2<LemmaQuestionV1> {
  /**
   * Both nested mappers are resolved once, when the class is initialised.
   */
  private static final c_2<LemmaTop> lemmaTopMapper = d_2.b(LemmaTop.class);

  private static final c_2<LemmaQuestionItemV1> lemmaQuestionItemMapper = d_2.b(LemmaQuestionItemV1.class);

  public LemmaQuestionV1 parse(JsonParser jsonParser) throws IOException {
    LemmaQuestionV1 instance = new LemmaQuestionV1();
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

  public void parseField(LemmaQuestionV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.b((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.b((String) null);
    } else if ("lemma".equals(fieldName)) {
      // The lemma field is replaced by whatever lemmaTopMapper.parse returns, which drops the
      // default instance.
      instance.lemma = lemmaTopMapper.parse(jsonParser);
    } else if ("questions".equals(fieldName)) {
      // A non-array value sets questions to null, replacing the default empty list.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<LemmaQuestionItemV1> collection1 = new ArrayList<LemmaQuestionItemV1>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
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
      jsonGenerator.u();
    }
    if (object._id != null) {
      jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.a("_type", object._type);
    }
    // The key is written only when lemma is non-null. The nested mapper opens and closes its own
    // object.
    if (object.lemma != null) {
      jsonGenerator.c("lemma");
      lemmaTopMapper.serialize(object.lemma, jsonGenerator, true);
    }
    List<LemmaQuestionItemV1> collection1 = object.questions;
    if (collection1 != null) {
      jsonGenerator.c("questions");
      jsonGenerator.t();
      // Null items are skipped on output, so nulls read in from the JSON do not round-trip.
      for (LemmaQuestionItemV1 element1 : collection1) {
        if (element1 != null) {
          lemmaQuestionItemMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.q();
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
