package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Lemma$$JsonObjectMapper extends c_2<Lemma> {
  /**
   * Returns null, not an empty Lemma, when the current token is not START_OBJECT. Keys missing
   * from the object leave their fields at Java defaults.
   */
  public Lemma parse(JsonParser jsonParser) throws IOException {
    Lemma instance = new Lemma();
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
   * Keys must match exactly, including case. An unrecognised key assigns nothing here, so no field
   * is touched.
   */
  public void parseField(Lemma instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.b((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.b((String) null);
    } else if ("lemmaId".equals(fieldName)) {
      instance.lemmaId = jsonParser.M();
    } else if ("lemmaTitle".equals(fieldName)) {
      instance.lemmaTitle = jsonParser.b((String) null);
    } else if ("lemmaUrl".equals(fieldName)) {
      instance.lemmaUrl = jsonParser.b((String) null);
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, and the caller owns the enclosing
   * object. Null strings are left out entirely.
   */
  public void serialize(Lemma object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (object._id != null) {
      jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.a("_type", object._type);
    }
    // lemmaId is a primitive, so it is always written, including 0 when it was never set.
    jsonGenerator.a("lemmaId", object.lemmaId);
    if (object.lemmaTitle != null) {
      jsonGenerator.a("lemmaTitle", object.lemmaTitle);
    }
    if (object.lemmaUrl != null) {
      jsonGenerator.a("lemmaUrl", object.lemmaUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
