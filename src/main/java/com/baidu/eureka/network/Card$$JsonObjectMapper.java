package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Card$$JsonObjectMapper extends c_2<Card> {
  /**
   * Being static, this lookup runs once per class load, not once per parse.
   */
  private static final c_2<Tag> parentObjectMapper = d_2.b(Tag.class);

  public Card parse(JsonParser jsonParser) throws IOException {
     Card instance = new Card();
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
   * Card's keys are checked first, and only unmatched keys reach parentObjectMapper. Reordering
   * would let Tag claim shared names.
   */
  public void parseField(Card instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.b((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.b((String) null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.b((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.b((String) null);
    } else if ("iconType".equals(fieldName)) {
      instance.iconType = jsonParser.M();
    } else if ("isDefault".equals(fieldName)) {
      instance.isDefault = jsonParser.M();
    } else if ("isShot".equals(fieldName)) {
      instance.isShot = jsonParser.M();
    } else if ("tag".equals(fieldName)) {
      instance.tag = jsonParser.b((String) null);
    } else if ("tagId".equals(fieldName)) {
      instance.tagId = jsonParser.M();
    } else if ("tagType".equals(fieldName)) {
      instance.tagType = jsonParser.M();
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.M();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(Card object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
    if (object.description != null) {
      jsonGenerator.a("description", object.description);
    }
    // int fields are written even at 0. Only null strings are omitted.
    jsonGenerator.a("iconType", object.iconType);
    jsonGenerator.a("isDefault", object.isDefault);
    jsonGenerator.a("isShot", object.isShot);
    if (object.tag != null) {
      jsonGenerator.a("tag", object.tag);
    }
    jsonGenerator.a("tagId", object.tagId);
    jsonGenerator.a("tagType", object.tagType);
    jsonGenerator.a("weight", object.weight);
    // Tag's fields follow Card's inside the same object. Passing false makes the parent skip its
    // writeStartAndEnd steps, so it adds no object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
