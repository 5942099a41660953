package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardConsultV1$$JsonObjectMapper extends c_2<CardConsultV1> {
  public CardConsultV1 parse(JsonParser jsonParser) throws IOException {
     CardConsultV1 instance = new CardConsultV1();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    // Non-object input still returns null, which keeps it distinct from an empty object.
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
   * There are no fields to fill, so every key in the object is skipped.
   */
  public void parseField(CardConsultV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  /**
   * No fields are written. Only the writeStartAndEnd steps run.
   */
  public void serialize(CardConsultV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
