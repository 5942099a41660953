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
public final class ImageV1$$JsonObjectMapper extends c_2<ImageV1> {

  @Override
  public ImageV1 parse(JsonParser jsonParser) throws IOException {
    ImageV1 instance = new ImageV1();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.aa();
      // Any non-object value, including JSON null, gives the caller null instead of an ImageV1.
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
  public void parseField(ImageV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.b((String) null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.b((String) null);
    } else if ("height".equals(fieldName)) {
      instance.height = jsonParser.M();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.b((String) null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.M();
    }
  }

  @Override
  public void serialize(ImageV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }
    if (object._id != null) {
      jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.a("_type", object._type);
    }
    // The dimensions are always written, so an image parsed without a size is written back with
    // explicit 0 values.
    jsonGenerator.a("height", object.height);
    // A null url leaves out the key entirely rather than writing JSON null.
    if (object.url != null) {
      jsonGenerator.a("url", object.url);
    }
    jsonGenerator.a("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
