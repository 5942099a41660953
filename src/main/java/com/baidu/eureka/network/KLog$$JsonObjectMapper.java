package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Keys are matched by exact name. Unknown keys are ignored, and a repeated key keeps its last
 * value.
 */
public final class KLog$$JsonObjectMapper extends c_2<KLog> {

  @Override
  public KLog parse(JsonParser jsonParser) throws IOException {
    KLog instance = new KLog();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.aa();
      // Any non-object value, including JSON null, gives the caller null instead of a KLog.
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

  @Override
  public void parseField(KLog instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.b((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.b((String) null);
    } else if ("reportAddress".equals(fieldName)) {
      instance.reportAddress = jsonParser.b((String) null);
    } else if ("sendInterval".equals(fieldName)) {
      // These ints stay 0 when the key is absent, so 0 cannot be told apart from a missing value.
      instance.sendInterval = jsonParser.M();
    } else if ("sendMaxLength".equals(fieldName)) {
      instance.sendMaxLength = jsonParser.M();
    }
  }

  @Override
  public void serialize(KLog object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (object._id != null) {
      jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.a("_type", object._type);
    }
    if (object.reportAddress != null) {
      jsonGenerator.a("reportAddress", object.reportAddress);
    }
    // Both counts are written even when 0. A null reportAddress, by contrast, leaves its key out.
    jsonGenerator.a("sendInterval", object.sendInterval);
    jsonGenerator.a("sendMaxLength", object.sendMaxLength);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
