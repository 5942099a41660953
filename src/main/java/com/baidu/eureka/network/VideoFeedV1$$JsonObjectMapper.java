/*
 * Converts VideoFeedV1 to and from JSON, delegating each element of the "list" array to the Video
 * mapper. parse reads the outer object key by key, and parseField fills base, hasMore and list.
 * serialize writes them back, leaving out base and list when they are null but always writing
 * hasMore.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoFeedV1$$JsonObjectMapper extends JsonMapper<VideoFeedV1> {

  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<Video> COM_BAIDU_EUREKA_NETWORK_VIDEO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Video.class);

  @Override
  public VideoFeedV1 parse(JsonParser jsonParser) throws IOException {
    VideoFeedV1 instance = new VideoFeedV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VideoFeedV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base".equals(fieldName)) {
      instance.base = jsonParser.getValueAsString(null);
    } else if ("hasMore".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, so JSON null and a
      // missing key both leave hasMore at 0.
      instance.hasMore = jsonParser.getValueAsInt();
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Video> collection1 = new ArrayList<Video>();
        // Each step lands on the first token of one element, which the Video mapper consumes;
        // whatever it returns, null included, is added in input order.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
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
      jsonGenerator.writeStartObject();
    }

    if (object.base != null) {
      jsonGenerator.writeStringField("base", object.base);
    }

    jsonGenerator.writeNumberField("hasMore", object.hasMore);

    List<Video> collection = object.list;
    if (collection != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for ( Video element : collection ) {
        // Null entries are dropped, so [a, null, b] is written as a two-element array and reads
        // back without the null.
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_VIDEO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
