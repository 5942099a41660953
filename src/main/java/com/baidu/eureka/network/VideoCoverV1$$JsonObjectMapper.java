package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Keys in parseField and serialize must match the JSON names exactly. Adding a field means editing
 * both methods.
 */
public final class VideoCoverV1$$JsonObjectMapper extends c_2<VideoCoverV1> {

  @Override
  public VideoCoverV1 parse(JsonParser jsonParser) throws IOException {
    // Created before the type check, and thrown away when the input is not an object.
    VideoCoverV1 instance = new VideoCoverV1();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    // Any value other than an object, such as null or an array, yields null, not an empty
    // instance.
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

  @Override
  public void parseField(VideoCoverV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("horizontalSrc".equals(fieldName)) {
      instance.horizontalSrc = jsonParser.b((String) null);
    } else if ("horizontalUrl".equals(fieldName)) {
      instance.horizontalUrl = jsonParser.b((String) null);
    } else if ("squareSrc".equals(fieldName)) {
      instance.squareSrc = jsonParser.b((String) null);
    } else if ("squareUrl".equals(fieldName)) {
      instance.squareUrl = jsonParser.b((String) null);
    } else if ("verticalSrc".equals(fieldName)) {
      instance.verticalSrc = jsonParser.b((String) null);
    } else if ("verticalUrl".equals(fieldName)) {
      instance.verticalUrl = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(VideoCoverV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }

    // Null fields are left out, so an absent key and a null field read back the same.
    if (object.horizontalSrc != null) {
      jsonGenerator.a("horizontalSrc", object.horizontalSrc);
    }

    if (object.horizontalUrl != null) {
      jsonGenerator.a("horizontalUrl", object.horizontalUrl);
    }

    if (object.squareSrc != null) {
      jsonGenerator.a("squareSrc", object.squareSrc);
    }

    if (object.squareUrl != null) {
      jsonGenerator.a("squareUrl", object.squareUrl);
    }

    if (object.verticalSrc != null) {
      jsonGenerator.a("verticalSrc", object.verticalSrc);
    }

    if (object.verticalUrl != null) {
      jsonGenerator.a("verticalUrl", object.verticalUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
