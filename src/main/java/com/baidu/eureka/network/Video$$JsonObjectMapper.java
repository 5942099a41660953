/*
 * Converts Video to and from JSON, including a nested celebrity object handled by the
 * CelebrityBaseInfo mapper obtained once from LoganSquare. parse moves through the keys of one
 * object and passes each value to parseField, which fills the matching field. serialize writes the
 * same keys back, nesting the celebrity object inside the video's braces. Keys not listed in
 * parseField are skipped together with any nested content.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Video$$JsonObjectMapper extends JsonMapper<Video> {
  private static final JsonMapper<CelebrityBaseInfo> COM_BAIDU_EUREKA_NETWORK_CELEBRITYBASEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CelebrityBaseInfo.class);

  public Video parse(JsonParser _parser) throws IOException {
    Video instance = new Video();
    // Advancing only when there is no current token lets this method work on a fresh parser and
    // also on a value an enclosing mapper has already reached.
    if (_parser.getCurrentToken() == null) {
      _parser.nextToken();
    }
    if (_parser.getCurrentToken() != JsonToken.START_OBJECT) {
      _parser.skipChildren();
      return null;
    }
    // skipChildren after each field does nothing for scalars, but it skips objects or arrays left
    // unread, such as values under keys parseField does not list.
    while (_parser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = _parser.getCurrentName();
      _parser.nextToken();
      parseField(instance, _fieldName, _parser);
      _parser.skipChildren();
    }
    return instance;
  }

  public void parseField(Video instance, String fieldName, JsonParser _parser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = _parser.getValueAsString(null);
    }
    else if ("_type".equals(fieldName)) {
      instance._type = _parser.getValueAsString(null);
    }
    else if ("celebrity".equals(fieldName)) {
      // The nested mapper's result replaces the fresh CelebrityBaseInfo that Video starts with,
      // even if that result is null. When the key is absent, the default instance stays.
      instance.celebrity = COM_BAIDU_EUREKA_NETWORK_CELEBRITYBASEINFO__JSONOBJECTMAPPER.parse(_parser);
    }
    else if ("commentCnt".equals(fieldName)) {
      // Counters and flags use getValueAsInt, so the string "15" still yields 15 and non-numeric
      // text yields 0. An absent key keeps the default 0.
      instance.commentCnt = _parser.getValueAsInt();
    }
    else if ("cover".equals(fieldName)) {
      instance.cover = _parser.getValueAsString(null);
    }
    else if ("isSelf".equals(fieldName)) {
      instance.isSelf = _parser.getValueAsInt();
    }
    else if ("playCnt".equals(fieldName)) {
      instance.playCnt = _parser.getValueAsInt();
    }
    else if ("playUrl".equals(fieldName)) {
      instance.playUrl = _parser.getValueAsString(null);
    }
    else if ("rejectReason".equals(fieldName)) {
      instance.rejectReason = _parser.getValueAsString(null);
    }
    else if ("shareCnt".equals(fieldName)) {
      instance.shareCnt = _parser.getValueAsInt();
    }
    else if ("smallCover".equals(fieldName)) {
      instance.smallCover = _parser.getValueAsString(null);
    }
    else if ("thumbsUpCnt".equals(fieldName)) {
      instance.thumbsUpCnt = _parser.getValueAsInt();
    }
    else if ("title".equals(fieldName)) {
      instance.title = _parser.getValueAsString(null);
    }
    else if ("videoId".equals(fieldName)) {
      instance.videoId = _parser.getValueAsInt();
    }
    else if ("videoStatus".equals(fieldName)) {
      instance.videoStatus = _parser.getValueAsInt();
    }
  }

  public void serialize(Video object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      _jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      _jsonGenerator.writeStringField("_type", object._type);
    }
    // celebrity is written only when non-null, as a field name followed by a complete object,
    // because the nested mapper is called with writeStartAndEnd true. A Video parsed from {} keeps
    // its default instance, so the key is still written.
    if (object.celebrity != null) {
      _jsonGenerator.writeFieldName("celebrity");
      COM_BAIDU_EUREKA_NETWORK_CELEBRITYBASEINFO__JSONOBJECTMAPPER.serialize(object.celebrity, _jsonGenerator, true);
    }
    // Int fields are written unconditionally, so a Video parsed from {} still serializes
    // commentCnt, playCnt and the other counts as 0.
    _jsonGenerator.writeNumberField("commentCnt", object.commentCnt);
    if (object.cover != null) {
      _jsonGenerator.writeStringField("cover", object.cover);
    }
    _jsonGenerator.writeNumberField("isSelf", object.isSelf);
    _jsonGenerator.writeNumberField("playCnt", object.playCnt);
    if (object.playUrl != null) {
      _jsonGenerator.writeStringField("playUrl", object.playUrl);
    }
    if (object.rejectReason != null) {
      _jsonGenerator.writeStringField("rejectReason", object.rejectReason);
    }
    _jsonGenerator.writeNumberField("shareCnt", object.shareCnt);
    if (object.smallCover != null) {
      _jsonGenerator.writeStringField("smallCover", object.smallCover);
    }
    _jsonGenerator.writeNumberField("thumbsUpCnt", object.thumbsUpCnt);
    if (object.title != null) {
      _jsonGenerator.writeStringField("title", object.title);
    }
    _jsonGenerator.writeNumberField("videoId", object.videoId);
    _jsonGenerator.writeNumberField("videoStatus", object.videoStatus);
    if (writeStartAndEnd) {
      _jsonGenerator.writeEndObject();
    }
  }
}
