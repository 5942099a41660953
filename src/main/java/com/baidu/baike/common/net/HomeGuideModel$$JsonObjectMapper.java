/*
 * Converts a HomeGuideModel to and from a JSON object whose "channels" array holds guide entries.
 * parse walks the object's fields and hands each one to parseField. parseField builds the channel
 * list through the GuideModel mapper and passes every other field name to the HomeBaseModel
 * mapper. serialize writes the channel array and then lets the HomeBaseModel mapper add its fields
 * into the same object. Both helper mappers are looked up once and kept in static fields.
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

public final class HomeGuideModel$$JsonObjectMapper extends JsonMapper<HomeGuideModel> {
  private static final JsonMapper<HomeBaseModel> parentObjectMapper = LoganSquare.mapperFor(HomeBaseModel.class);
  private static final JsonMapper<com.baidu.baike.common.net.HomeGuideModel.GuideModel> COM_BAIDU_BAIKE_COMMON_NET_HOMEGUIDEMODEL_GUIDEMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.baidu.baike.common.net.HomeGuideModel.GuideModel.class);

  @Override
  public HomeGuideModel parse(JsonParser jsonParser) throws IOException {
    HomeGuideModel instance = new HomeGuideModel();
    // A parser that has not read anything yet has no current token, so one is pulled first; this
    // lets top-level and nested calls both start on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a number, yields null rather than an
    // empty instance; if the value is an array, skipChildren consumes it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread; after the channel list the
      // parser already sits on END_ARRAY, so the call does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeGuideModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channels".equals(fieldName)) {
      // A "channels" value that is not an array, such as null or a string, sets channels to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeGuideModel.GuideModel> list = new ArrayList<HomeGuideModel.GuideModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object makes the nested parse return null, and that null is
          // still added, so [null, {}] gives a two-entry list whose first item is null.
          HomeGuideModel.GuideModel item = COM_BAIDU_BAIKE_COMMON_NET_HOMEGUIDEMODEL_GUIDEMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.channels = list;
      } else{
        instance.channels = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HomeGuideModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<HomeGuideModel.GuideModel> list = object.channels;
    if (list != null) {
      jsonGenerator.writeFieldName("channels");
      jsonGenerator.writeStartArray();
      for (HomeGuideModel.GuideModel item : list) {
        if (item != null) {
          COM_BAIDU_BAIKE_COMMON_NET_HOMEGUIDEMODEL_GUIDEMODEL__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent mapper from opening or closing its own object, so its fields
    // land after "channels" inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
