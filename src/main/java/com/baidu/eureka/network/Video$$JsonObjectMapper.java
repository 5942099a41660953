package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Video$$JsonObjectMapper extends c_2<Video> {
  /**
   * A shared nested mapper is used both to read and to write the celebrity object.
   */
  private static final c_2<CelebrityBaseInfo> COM_BAIDU_EUREKA_NETWORK_CELEBRITYBASEINFO__JSONOBJECTMAPPER = d_2.b(CelebrityBaseInfo.class);

  /**
   * Returns null when the current token is not START_OBJECT. Unrecognised fields are ignored.
   */
  public Video parse(JsonParser _parser) throws IOException {
    Video instance = new Video();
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

  public void parseField(Video instance, String fieldName, JsonParser _parser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = _parser.b((String) null);
    }
    else if ("_type".equals(fieldName)) {
      instance._type = _parser.b((String) null);
    }
    else if ("celebrity".equals(fieldName)) {
      // Replaces the default instance created in Video with the nested mapper's result.
      instance.celebrity = COM_BAIDU_EUREKA_NETWORK_CELEBRITYBASEINFO__JSONOBJECTMAPPER.parse(_parser);
    }
    else if ("commentCnt".equals(fieldName)) {
      instance.commentCnt = _parser.M();
    }
    else if ("cover".equals(fieldName)) {
      instance.cover = _parser.b((String) null);
    }
    else if ("isSelf".equals(fieldName)) {
      instance.isSelf = _parser.M();
    }
    else if ("playCnt".equals(fieldName)) {
      instance.playCnt = _parser.M();
    }
    else if ("playUrl".equals(fieldName)) {
      instance.playUrl = _parser.b((String) null);
    }
    else if ("rejectReason".equals(fieldName)) {
      instance.rejectReason = _parser.b((String) null);
    }
    else if ("shareCnt".equals(fieldName)) {
      instance.shareCnt = _parser.M();
    }
    else if ("smallCover".equals(fieldName)) {
      instance.smallCover = _parser.b((String) null);
    }
    else if ("thumbsUpCnt".equals(fieldName)) {
      instance.thumbsUpCnt = _parser.M();
    }
    else if ("title".equals(fieldName)) {
      instance.title = _parser.b((String) null);
    }
    else if ("videoId".equals(fieldName)) {
      instance.videoId = _parser.M();
    }
    else if ("videoStatus".equals(fieldName)) {
      instance.videoStatus = _parser.M();
    }
  }

  public void serialize(Video object, JsonGenerator _jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      _jsonGenerator.u();
    }
    if (object._id != null) {
      _jsonGenerator.a("_id", object._id);
    }
    if (object._type != null) {
      _jsonGenerator.a("_type", object._type);
    }
    // A null celebrity is skipped entirely. Reading that output back gives a fresh default
    // instance, not null.
    if (object.celebrity != null) {
      _jsonGenerator.c("celebrity");
      COM_BAIDU_EUREKA_NETWORK_CELEBRITYBASEINFO__JSONOBJECTMAPPER.serialize(object.celebrity, _jsonGenerator, true);
    }
    // The counts, isSelf, videoId and videoStatus are always written, even as 0. Strings are
    // omitted when null.
    _jsonGenerator.a("commentCnt", object.commentCnt);
    if (object.cover != null) {
      _jsonGenerator.a("cover", object.cover);
    }
    _jsonGenerator.a("isSelf", object.isSelf);
    _jsonGenerator.a("playCnt", object.playCnt);
    if (object.playUrl != null) {
      _jsonGenerator.a("playUrl", object.playUrl);
    }
    if (object.rejectReason != null) {
      _jsonGenerator.a("rejectReason", object.rejectReason);
    }
    _jsonGenerator.a("shareCnt", object.shareCnt);
    if (object.smallCover != null) {
      _jsonGenerator.a("smallCover", object.smallCover);
    }
    _jsonGenerator.a("thumbsUpCnt", object.thumbsUpCnt);
    if (object.title != null) {
      _jsonGenerator.a("title", object.title);
    }
    _jsonGenerator.a("videoId", object.videoId);
    _jsonGenerator.a("videoStatus", object.videoStatus);
    if (writeStartAndEnd) {
      _jsonGenerator.r();
    }
  }
}
