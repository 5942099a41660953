/*
 * Converts UploadPicV1 to and from JSON. parse walks the object's keys, parseField copies eight
 * known keys into the fields of the same name, and serialize writes them back. Other keys are
 * ignored along with any nested content.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UploadPicV1$$JsonObjectMapper extends JsonMapper<UploadPicV1> {
  public UploadPicV1 parse(JsonParser _parser) throws IOException {
    UploadPicV1 instance = new UploadPicV1();
    // Only a parser with no current token is advanced. A parser already on a value starts from it.
    if (_parser.getCurrentToken() == null) {
      _parser.nextToken();
    }
    if (_parser.getCurrentToken() != JsonToken.START_OBJECT) {
      _parser.skipChildren();
      return null;
    }
    while (_parser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _parser.getCurrentName();
      _parser.nextToken();
      parseField(instance, _fieldName, _parser);
      _parser.skipChildren();
    }
    return instance;
  }

  public void parseField(UploadPicV1 instance, String fieldName,
      JsonParser _parser) throws IOException {
    // originHeight, originWidth and sensitive go through getValueAsInt, so the string "640"
    // becomes 640 and null or non-numeric text becomes 0. The string keys use
    // getValueAsString(null), which leaves null for a JSON null.
    if ("originHeight".equals(fieldName)) {
      instance.originHeight = _parser.getValueAsInt();
    }
    else if ("originWidth".equals(fieldName)) {
      instance.originWidth = _parser.getValueAsInt();
    }
    else if ("picId".equals(fieldName)) {
      instance.picId = _parser.getValueAsString(null);
    }
    else if ("picSrc".equals(fieldName)) {
      instance.picSrc = _parser.getValueAsString(null);
    }
    else if ("picUrl".equals(fieldName)) {
      instance.picUrl = _parser.getValueAsString(null);
    }
    else if ("previewUrl".equals(fieldName)) {
      instance.previewUrl = _parser.getValueAsString(null);
    }
    else if ("requestSign".equals(fieldName)) {
      instance.requestSign = _parser.getValueAsString(null);
    }
    else if ("sensitive".equals(fieldName)) {
      instance.sensitive = _parser.getValueAsInt();
    }
  }

  /**
   * The three int fields are always written and the five strings only when non-null. Pass
   * writeStartAndEnd false only when an object is already open on the generator.
   */
  public void serialize(UploadPicV1 object, JsonGenerator _jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    _jsonGenerator.writeNumberField("originHeight", object.originHeight);
    _jsonGenerator.writeNumberField("originWidth", object.originWidth);
    if (object.picId != null) {
      _jsonGenerator.writeStringField("picId", object.picId);
    }
    if (object.picSrc != null) {
      _jsonGenerator.writeStringField("picSrc", object.picSrc);
    }
    if (object.picUrl != null) {
      _jsonGenerator.writeStringField("picUrl", object.picUrl);
    }
    if (object.previewUrl != null) {
      _jsonGenerator.writeStringField("previewUrl", object.previewUrl);
    }
    if (object.requestSign != null) {
      _jsonGenerator.writeStringField("requestSign", object.requestSign);
    }
    _jsonGenerator.writeNumberField("sensitive", object.sensitive);
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
