/*
 * Converts NetWorkImageList to and from JSON, where the only field handled is images, an array of
 * NetWorkImageModel objects read and written by that type's mapper. parse walks the top-level
 * object and passes each field to parseField. serialize writes the array back under the same key.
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

public final class NetWorkImageList$$JsonObjectMapper extends JsonMapper<NetWorkImageList> {
  /**
   * Fetched once from LoganSquare and shared by parseField and serialize for every element.
   */
  private static final JsonMapper<NetWorkImageList.NetWorkImageModel> COM_BAIDU_BAIKE_COMMON_NET_NETWORKIMAGELIST_NETWORKIMAGEMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(NetWorkImageList.NetWorkImageModel.class);

  @Override
  public NetWorkImageList parse(JsonParser jsonParser) throws IOException {
    NetWorkImageList instance = new NetWorkImageList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object returns null after skipping its contents.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested value the field handler did not read, so the next token is a
      // field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NetWorkImageList instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than images are ignored.
    if ("images".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NetWorkImageList.NetWorkImageModel> collection1 = new ArrayList<NetWorkImageList.NetWorkImageModel>();
        // Each element mapper call reads one object up to its END_OBJECT; an element that is not
        // an object adds null to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BAIDU_BAIKE_COMMON_NET_NETWORKIMAGELIST_NETWORKIMAGEMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.images = collection1;
      } else {
        // A non-array value, such as JSON null, sets images to null instead of an empty list.
        instance.images = null;
      }
    }
  }

  @Override
  public void serialize(NetWorkImageList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<NetWorkImageList.NetWorkImageModel> lslocalimages = object.images;
    if (lslocalimages != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();
      for (NetWorkImageList.NetWorkImageModel element : lslocalimages) {
        // Null entries are left out, so a list with nulls comes back shorter after a round trip.
        if (element != null) {
          COM_BAIDU_BAIKE_COMMON_NET_NETWORKIMAGELIST_NETWORKIMAGEMODEL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
