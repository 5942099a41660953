package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoApplyV1$$JsonObjectMapper extends c_2<VideoApplyV1> {
  /**
   * A shared nested mapper handles the session field in both parse and serialize.
   */
  private static final c_2<Session> COM_BAIDU_EUREKA_NETWORK_SESSION__JSONOBJECTMAPPER = d_2.b(Session.class);

  /**
   * Returns null when the current token is not START_OBJECT. Unrecognised fields are ignored.
   */
  public VideoApplyV1 parse(JsonParser _parser) throws IOException {
    VideoApplyV1 instance = new VideoApplyV1();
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

  public void parseField(VideoApplyV1 instance, String fieldName,
      JsonParser _parser) throws IOException {
    if ("bucket".equals(fieldName)) {
      instance.bucket = _parser.b((String) null);
    }
    else if ("key".equals(fieldName)) {
      instance.key = _parser.b((String) null);
    }
    else if ("mediaId".equals(fieldName)) {
      instance.mediaId = _parser.b((String) null);
    }
    else if ("session".equals(fieldName)) {
      // The nested result is stored as returned, with no default to fall back on.
      instance.session = COM_BAIDU_EUREKA_NETWORK_SESSION__JSONOBJECTMAPPER.parse(_parser);
    }
    else if ("uploadId".equals(fieldName)) {
      instance.uploadId = _parser.b((String) null);
    }
  }

  public void serialize(VideoApplyV1 object, JsonGenerator _jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.u();
    }
    // Every field here is optional. Null ones, including session, are left out, so an instance
    // with nothing set writes no fields.
    if (object.bucket != null) {
      _jsonGenerator.a("bucket", object.bucket);
    }
    if (object.key != null) {
      _jsonGenerator.a("key", object.key);
    }
    if (object.mediaId != null) {
      _jsonGenerator.a("mediaId", object.mediaId);
    }
    if (object.session != null) {
      _jsonGenerator.c("session");
      COM_BAIDU_EUREKA_NETWORK_SESSION__JSONOBJECTMAPPER.serialize(object.session, _jsonGenerator, true);
    }
    if (object.uploadId != null) {
      _jsonGenerator.a("uploadId", object.uploadId);
    }
    if (writeStartAndEnd) {
      _jsonGenerator.r();
    }
  }
}
