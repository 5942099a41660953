package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UploadPicV1$$JsonObjectMapper extends c_2<UploadPicV1> {
  /**
   * Returns null when the current token is not START_OBJECT. Fields that parseField does not match
   * are ignored.
   */
  public UploadPicV1 parse(JsonParser _parser) throws IOException {
    UploadPicV1 instance = new UploadPicV1();
    if (_parser.m() == null) {
      _parser.W();
    }
    if (_parser.m() != JsonToken.START_OBJECT) {
      _parser.aa();
      return null;
    }
    while (_parser.W() != JsonToken.END_OBJECT) {
      String _fieldName = _parser.l();
      _parser.W();
      parseField(instance, _fieldName, _parser);
      _parser.aa();
    }
    return instance;
  }

  public void parseField(UploadPicV1 instance, String fieldName,
      JsonParser _parser) throws IOException {
    if ("originHeight".equals(fieldName)) {
      instance.originHeight = _parser.M();
    }
    else if ("originWidth".equals(fieldName)) {
      instance.originWidth = _parser.M();
    }
    else if ("picId".equals(fieldName)) {
      instance.picId = _parser.b((String) null);
    }
    else if ("picSrc".equals(fieldName)) {
      instance.picSrc = _parser.b((String) null);
    }
    else if ("picUrl".equals(fieldName)) {
      instance.picUrl = _parser.b((String) null);
    }
    else if ("previewUrl".equals(fieldName)) {
      instance.previewUrl = _parser.b((String) null);
    }
    else if ("requestSign".equals(fieldName)) {
      instance.requestSign = _parser.b((String) null);
    }
    else if ("sensitive".equals(fieldName)) {
      instance.sensitive = _parser.M();
    }
  }

  public void serialize(UploadPicV1 object, JsonGenerator _jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.u();
    }
    // originHeight, originWidth and sensitive are always written, so a 0 here may mean the value
    // was never set.
    _jsonGenerator.a("originHeight", object.originHeight);
    _jsonGenerator.a("originWidth", object.originWidth);
    // Each string field is omitted when null rather than written as JSON null.
    if (object.picId != null) {
      _jsonGenerator.a("picId", object.picId);
    }
    if (object.picSrc != null) {
      _jsonGenerator.a("picSrc", object.picSrc);
    }
    if (object.picUrl != null) {
      _jsonGenerator.a("picUrl", object.picUrl);
    }
    if (object.previewUrl != null) {
      _jsonGenerator.a("previewUrl", object.previewUrl);
    }
    if (object.requestSign != null) {
      _jsonGenerator.a("requestSign", object.requestSign);
    }
    _jsonGenerator.a("sensitive", object.sensitive);
    if (writeStartAndEnd) {
      _jsonGenerator.r();
    }
  }
}
