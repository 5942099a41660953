/*
 * Converts VideoApplyV1 to and from JSON: four string fields plus a nested session object handled
 * by the Session mapper that LoganSquare supplies once at class load. parse reads keys one at a
 * time through parseField. serialize writes each non-null field back under its own key.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoApplyV1$$JsonObjectMapper extends JsonMapper<VideoApplyV1> {
  private static final JsonMapper<Session> COM_BAIDU_EUREKA_NETWORK_SESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Session.class);

  public VideoApplyV1 parse(JsonParser _parser) throws IOException {
    VideoApplyV1 instance = new VideoApplyV1();
    // Advances only on a fresh parser, so the method also works when an enclosing mapper has
    // already moved onto this object.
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

  public void parseField(VideoApplyV1 instance, String fieldName,
      JsonParser _parser) throws IOException {
    if ("bucket".equals(fieldName)) {
      instance.bucket = _parser.getValueAsString(null);
    }
    else if ("key".equals(fieldName)) {
      instance.key = _parser.getValueAsString(null);
    }
    else if ("mediaId".equals(fieldName)) {
      instance.mediaId = _parser.getValueAsString(null);
    }
    else if ("session".equals(fieldName)) {
      // The whole session value goes to the Session mapper, and whatever it returns is stored,
      // replacing any earlier session.
      instance.session = COM_BAIDU_EUREKA_NETWORK_SESSION__JSONOBJECTMAPPER.parse(_parser);
    }
    else if ("uploadId".equals(fieldName)) {
      instance.uploadId = _parser.getValueAsString(null);
    }
  }

  /**
   * Every field here is a reference, so each one, session included, is omitted while null. An
   * instance with nothing set serializes as {} when writeStartAndEnd is true.
   */
  public void serialize(VideoApplyV1 object, JsonGenerator _jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    if (object.bucket != null) {
      _jsonGenerator.writeStringField("bucket", object.bucket);
    }
    if (object.key != null) {
      _jsonGenerator.writeStringField("key", object.key);
    }
    if (object.mediaId != null) {
      _jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.session != null) {
      _jsonGenerator.writeFieldName("session");
      COM_BAIDU_EUREKA_NETWORK_SESSION__JSONOBJECTMAPPER.serialize(object.session, _jsonGenerator, true);
    }
    if (object.uploadId != null) {
      _jsonGenerator.writeStringField("uploadId", object.uploadId);
    }
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
