/*
 * Maps a HomeHistoryList to and from a JSON object carrying one "list" array of history entries.
 * parse walks the fields and routes them through parseField, which builds the list with the
 * HomeHistoryModel mapper held in a static field and ignores any other name. serialize writes only
 * the "list" array, so any other input fields are dropped on a round trip.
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

public final class HomeHistoryList$$JsonObjectMapper extends JsonMapper<HomeHistoryList> {
  private static final JsonMapper<com.baidu.baike.common.net.HomeHistoryList.HomeHistoryModel> COM_BAIDU_BAIKE_COMMON_NET_HOMEHISTORYLIST_HOMEHISTORYMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.baidu.baike.common.net.HomeHistoryList.HomeHistoryModel.class);

  @Override
  public HomeHistoryList parse(JsonParser jsonParser) throws IOException {
    HomeHistoryList instance = new HomeHistoryList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null, not an empty list holder.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown names, so without this step a nested object or array under such
      // a name would be read by the loop as if it held field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeHistoryList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Any value for "list" that is not an array leaves list null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeHistoryList.HomeHistoryModel> list = new ArrayList<HomeHistoryList.HomeHistoryModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects parse to null and are still added, so the list keeps the
          // array's length and positions.
          HomeHistoryList.HomeHistoryModel item = COM_BAIDU_BAIKE_COMMON_NET_HOMEHISTORYLIST_HOMEHISTORYMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.list = list;
      } else{
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(HomeHistoryList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<HomeHistoryList.HomeHistoryModel> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (HomeHistoryList.HomeHistoryModel item : list) {
        // Null elements are dropped here, so a list of [null, item] is written as a one-element
        // array.
        if (item != null) {
          COM_BAIDU_BAIKE_COMMON_NET_HOMEHISTORYLIST_HOMEHISTORYMODEL__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
