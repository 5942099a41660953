package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.bluelinelabs.logansquare.d_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoFeedV1$$JsonObjectMapper extends c_2<VideoFeedV1> {

  /**
   * Looked up once when this class loads and shared by parse and serialize.
   */
  private static final c_2<Video> COM_BAIDU_EUREKA_NETWORK_VIDEO__JSONOBJECTMAPPER = d_2.b(Video.class);

  @Override
  public VideoFeedV1 parse(JsonParser jsonParser) throws IOException {
    VideoFeedV1 instance = new VideoFeedV1();
    if (jsonParser.m() == null) {
      jsonParser.W();
    }
    if (jsonParser.m() != JsonToken.START_OBJECT) {
      jsonParser.aa();
      return null;
    }
    while (jsonParser.W() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.W();
      parseField(instance, fieldName, jsonParser);
      jsonParser.aa();
    }
    return instance;
  }

  @Override
  public void parseField(VideoFeedV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base".equals(fieldName)) {
      instance.base = jsonParser.b((String) null);
    } else if ("hasMore".equals(fieldName)) {
      instance.hasMore = jsonParser.M();
    } else if ("list".equals(fieldName)) {
      // A non-array value, JSON null included, sets list to null; an empty array gives an empty
      // list.
      if (jsonParser.m() == JsonToken.START_ARRAY) {
        ArrayList<Video> collection1 = new ArrayList<Video>();
        while (jsonParser.W() != JsonToken.END_ARRAY) {
          // Whatever the element mapper returns, null included, is added, so the list may hold
          // null entries.
          Video mapped1 = COM_BAIDU_EUREKA_NETWORK_VIDEO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(VideoFeedV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.u();
    }

    if (object.base != null) {
      jsonGenerator.a("base", object.base);
    }

    // Written even when 0, unlike the string and list fields, since an int has no null state.
    jsonGenerator.a("hasMore", object.hasMore);

    List<Video> collection = object.list;
    if (collection != null) {
      jsonGenerator.c("list");
      jsonGenerator.t();
      for ( Video element : collection ) {
        // Null entries are dropped, so a list of a, null, b is written as two elements.
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_VIDEO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.q();
    }
    if (writeStartAndEnd) {
      jsonGenerator.r();
    }
  }
}
