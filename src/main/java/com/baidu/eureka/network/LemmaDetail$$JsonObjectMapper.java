package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LemmaDetail$$JsonObjectMapper extends c_2<LemmaDetail> {
  private static final c_2<Lemma> parentObjectMapper = d_2.b(Lemma.class);
  /**
   * Returns null for anything other than an object, in the same way as the Lemma mapper.
   */
  public LemmaDetail parse(JsonParser jsonParser) throws IOException {
    LemmaDetail instance = new LemmaDetail();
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
   * Each key is tried against this class's fields first. Only keys matched by none of them reach
   * parentObjectMapper.
   */
  public void parseField(LemmaDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.b((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.b((String) null);
    } else if ("lemmaDesc".equals(fieldName)) {
      instance.lemmaDesc = jsonParser.b((String) null);
    } else if ("lemmaId".equals(fieldName)) {
      instance.lemmaId = jsonParser.M();
    } else if ("lemmaTitle".equals(fieldName)) {
      instance.lemmaTitle = jsonParser.b((String) null);
    } else if ("lemmaUrl".equals(fieldName)) {
      instance.lemmaUrl = jsonParser.b((String) null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Own fields are written first. The parent mapper then adds its fields into the same object,
   * because it is called with writeStartAndEnd false, and only after that is the object closed.
   */
  public void serialize(LemmaDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (object._id != null) {
      jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.a("_type", object._type);
    }
    if (object.lemmaDesc != null) {
      jsonGenerator.a("lemmaDesc", object.lemmaDesc);
    }
    // lemmaId is always written, even when it is 0.
    jsonGenerator.a("lemmaId", object.lemmaId);
    if (object.lemmaTitle != null) {
      jsonGenerator.a("lemmaTitle", object.lemmaTitle);
    }
    if (object.lemmaUrl != null) {
      jsonGenerator.a("lemmaUrl", object.lemmaUrl);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
