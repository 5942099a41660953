/*
 * Converts one PlayModel to and from JSON, for use by the PlayModelList mapper on each list
 * element. parseField reads only mediaId and playUrl, and serialize writes those same two strings
 * back.
 */
package com.baidu.baike.common.net;

import com.b.a.a.g_2;
import com.b.a.a.j;
import com.b.a.a.n;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class PlayModelList$PlayModel$$JsonObjectMapper extends JsonMapper<PlayModelList.PlayModel> {
  @Override
  public PlayModelList.PlayModel parse(j jsonParser) throws IOException {
    PlayModelList.PlayModel instance = new PlayModelList.PlayModel();
    if (jsonParser.o() == null) {
      jsonParser.h();
    }
    // When the START_OBJECT check fails, parse returns null and the caller receives no model.
    if (jsonParser.o() != n.START_OBJECT) {
      jsonParser.m();
      return null;
    }
    while (jsonParser.h() != n.END_OBJECT) {
      String fieldName = jsonParser.r();
      jsonParser.h();
      parseField(instance, fieldName, jsonParser);
      jsonParser.m();
    }
    return instance;
  }

  @Override
  public void parseField(PlayModelList.PlayModel instance, String fieldName, j jsonParser) throws IOException {
    if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.b((String) null);
    } else if ("playUrl".equals(fieldName)) {
      instance.playUrl = jsonParser.b((String) null);
    }
  }

  @Override
  public void serialize(PlayModelList.PlayModel object, g_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.q();
    }

    // Each null string is omitted, so a PlayModel with both fields null writes no keys between the
    // framing calls.
    if (object.mediaId != null) {
      jsonGenerator.a("mediaId", object.mediaId);
    }
    if (object.playUrl != null) {
      jsonGenerator.a("playUrl", object.playUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
