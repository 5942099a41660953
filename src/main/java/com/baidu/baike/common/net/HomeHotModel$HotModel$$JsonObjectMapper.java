/*
 * Reads and writes one HotModel: two long values, a topic name and a nested "secondList" array
 * whose elements are handled by the SectionItem mapper. parse loops over the fields through
 * parseField and skips unknown names. serialize writes the two numbers unconditionally and the
 * name and list only when non-null, in the order secondCnt, secondList, topicId, topicName.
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

public final class HomeHotModel$HotModel$$JsonObjectMapper extends JsonMapper<HomeHotModel.HotModel> {
  private static final JsonMapper<SectionItem> COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SectionItem.class);

  @Override
  public HomeHotModel.HotModel parse(JsonParser jsonParser) throws IOException {
    HomeHotModel.HotModel instance = new HomeHotModel.HotModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object returns null, which the topics loop of the outer mapper still
      // adds to its list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields are not read by parseField, so their object or array values are skipped
      // here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeHotModel.HotModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("secondCnt".equals(fieldName)) {
      // A missing or non-numeric value leaves secondCnt at 0, as getValueAsLong returns 0 when it
      // cannot convert.
      instance.secondCnt = jsonParser.getValueAsLong();
    } else if ("secondList".equals(fieldName)) {
      // A "secondList" value that is not an array sets secondList to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SectionItem> list = new ArrayList<SectionItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Non-object elements become null entries in secondList.
          SectionItem item = COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.secondList = list;
      } else{
        instance.secondList = null;
      }
    } else if ("topicId".equals(fieldName)) {
      instance.topicId = jsonParser.getValueAsLong();
    } else if ("topicName".equals(fieldName)) {
      instance.topicName = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(HomeHotModel.HotModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // secondCnt and topicId are primitives, so they are always written, even as 0 when they were
    // absent from the input.
    jsonGenerator.writeNumberField("secondCnt", object.secondCnt);

    List<SectionItem> list = object.secondList;
    if (list != null) {
      jsonGenerator.writeFieldName("secondList");
      jsonGenerator.writeStartArray();
      for (SectionItem item : list) {
        // Null SectionItem entries are dropped from the written array.
        if (item != null) {
          COM_BAIDU_BAIKE_COMMON_NET_SECTIONITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("topicId", object.topicId);

    if (object.topicName != null) {
      jsonGenerator.writeStringField("topicName", object.topicName);
    }


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
