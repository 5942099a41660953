/*
 * Converts ImageV1 objects to and from JSON with LoganSquare's streaming Jackson API. parse walks
 * one object and passes each key to parseField, which reads the two strings and the URL as text
 * and the two dimensions as ints. serialize writes the strings only when they are non-null and
 * writes height and width on every call.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImageV1$$JsonObjectMapper extends JsonMapper<ImageV1> {

  @Override
  public ImageV1 parse(JsonParser jsonParser) throws IOException {
    ImageV1 instance = new ImageV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input such as JSON null yields null instead of an ImageV1.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over objects or arrays under keys parseField does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ImageV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // Values that cannot be converted to an int become 0, and a missing key leaves the default
      // 0.
      instance.height = jsonParser.getValueAsInt();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ImageV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    // Height and width are always written, so an image with no dimensions comes out as 0 and 0.
    jsonGenerator.writeNumberField("height", object.height);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
