/*
 * Reads and writes ImageModel as a flat JSON object made of five int fields, one long picId and
 * four strings. parse moves through the object field by field and calls parseField, which assigns
 * the matching member. serialize writes the same names back in alphabetical order.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImageModel$$JsonObjectMapper extends JsonMapper<ImageModel> {
  @Override
  public ImageModel parse(JsonParser jsonParser) throws IOException {
    ImageModel instance = new ImageModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and returns null instead of an image with
    // zero sizes.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that an unknown field holds, so the next nextToken lands
      // on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ImageModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names fall through every branch and are ignored; if a key appears twice, the later
    // value wins.
    if ("height".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or text that is not a number, e.g. "abc", and parses
      // numeric text such as "120" to 120.
      instance.height = jsonParser.getValueAsInt();
    } else if ("picId".equals(fieldName)) {
      instance.picId = jsonParser.getValueAsLong();
    } else if ("picSrc".equals(fieldName)) {
      instance.picSrc = jsonParser.getValueAsString((String) null);
    } else if ("picUrl".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString((String) null);
    } else if ("previewHeight".equals(fieldName)) {
      instance.previewHeight = jsonParser.getValueAsInt();
    } else if ("previewUrl".equals(fieldName)) {
      instance.previewUrl = jsonParser.getValueAsString((String) null);
    } else if ("previewWidth".equals(fieldName)) {
      instance.previewWidth = jsonParser.getValueAsInt();
    } else if ("requestSign".equals(fieldName)) {
      instance.requestSign = jsonParser.getValueAsString((String) null);
    } else if ("sensitive".equals(fieldName)) {
      instance.sensitive = jsonParser.getValueAsInt();
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ImageModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Int and long fields are written unconditionally, so unset sizes appear as 0, while the
    // strings are written only when non-null.
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeNumberField("picId", object.picId);
    if (object.picSrc != null) {
      jsonGenerator.writeStringField("picSrc", object.picSrc);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("picUrl", object.picUrl);
    }
    jsonGenerator.writeNumberField("previewHeight", object.previewHeight);
    if (object.previewUrl != null) {
      jsonGenerator.writeStringField("previewUrl", object.previewUrl);
    }
    jsonGenerator.writeNumberField("previewWidth", object.previewWidth);
    if (object.requestSign != null) {
      jsonGenerator.writeStringField("requestSign", object.requestSign);
    }
    jsonGenerator.writeNumberField("sensitive", object.sensitive);
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
