/*
 * Maps HomeHotModel to and from JSON. The "topics" array becomes a list of HotModel items through
 * their own mapper, and every other field name is passed to the HomeBaseModel mapper. serialize
 * writes the topics array first and then the parent's fields inside the same object. Both helper
 * mappers are kept in static fields.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HomeHotModel$$JsonObjectMapper extends JsonMapper<HomeHotModel> {
  private static final JsonMapper<HomeBaseModel> parentObjectMapper = LoganSquare.mapperFor(HomeBaseModel.class);
  private static final JsonMapper<com.baidu.baike.common.net.HomeHotModel.HotModel> COM_BAIDU_BAIKE_COMMON_NET_HOMEHOTMODEL_HOTMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.baidu.baike.common.net.HomeHotModel.HotModel.class);

  @Override
  public HomeHotModel parse(JsonParser jsonParser) throws IOException {
    HomeHotModel instance = new HomeHotModel();
    // Pulls the first token when the parser has not started, so a top-level call and a nested call
    // both begin on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object yields null instead of a HomeHotModel.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField or the parent mapper left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeHotModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("topics".equals(fieldName)) {
      // A "topics" value that is not an array sets topics to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeHotModel.HotModel> list = new ArrayList<HomeHotModel.HotModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element comes back as null and is still added to the list.
          HomeHotModel.HotModel item = COM_BAIDU_BAIKE_COMMON_NET_HOMEHOTMODEL_HOTMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.topics = list;
      } else{
        instance.topics = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HomeHotModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<HomeHotModel.HotModel> list = object.topics;
    if (list != null) {
      jsonGenerator.writeFieldName("topics");
      jsonGenerator.writeStartArray();
      for (HomeHotModel.HotModel item : list) {
        // Null topics are skipped, so the written array can be shorter than the list.
        if (item != null) {
          COM_BAIDU_BAIKE_COMMON_NET_HOMEHOTMODEL_HOTMODEL__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false writes the parent's fields into this object without a second start or end
    // marker.
    parentObjectMapper.serialize(object, jsonGenerator, false);


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
