/*
 * Reads and writes one NetWorkImageList.NetWorkImageModel as a flat JSON object of three strings.
 * parse passes each field to parseField, which fills the matching member, and serialize writes
 * only the members that are non-null.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NetWorkImageList$NetWorkImageModel$$JsonObjectMapper extends JsonMapper<NetWorkImageList.NetWorkImageModel> {
  @Override
  public NetWorkImageList.NetWorkImageModel parse(JsonParser jsonParser) throws IOException {
    NetWorkImageList.NetWorkImageModel instance = new NetWorkImageList.NetWorkImageModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null; inside the images array that null is kept as an entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value under an unrecognised key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NetWorkImageList.NetWorkImageModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unmatched keys are ignored; getValueAsString returns null for JSON null, an object or an
    // array, and the text form of a number or boolean, e.g. true becomes "true".
    if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString((String) null);
    } else if ("objUrl".equals(fieldName)) {
      instance.objUrl = jsonParser.getValueAsString((String) null);
    } else if ("thumbnailUrl".equals(fieldName)) {
      instance.thumbnailUrl = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(NetWorkImageList.NetWorkImageModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null members are omitted rather than written as JSON null, so the key is absent from the
    // output.
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.objUrl != null) {
      jsonGenerator.writeStringField("objUrl", object.objUrl);
    }
    if (object.thumbnailUrl != null) {
      jsonGenerator.writeStringField("thumbnailUrl", object.thumbnailUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
