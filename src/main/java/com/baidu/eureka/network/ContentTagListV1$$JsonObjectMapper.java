/*
 * Maps ContentTagListV1 to and from JSON. Plain string keys are copied directly. The tagList array
 * is read element by element through the shared ContentTagV1 mapper. serialize writes set strings
 * and the list, skipping null entries. A tagList key missing from the input keeps the empty list
 * the constructor made.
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

public final class ContentTagListV1$$JsonObjectMapper extends JsonMapper<ContentTagListV1> {
  private static final JsonMapper<ContentTagV1> COM_BAIDU_EUREKA_NETWORK_CONTENTTAGV1__JSONOBJECTMAPPER = LoganSquare.mapperFor(ContentTagV1.class);

  @Override
  public ContentTagListV1 parse(JsonParser jsonParser) throws IOException {
    ContentTagListV1 instance = new ContentTagListV1();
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
  public void parseField(ContentTagListV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("selectedTagName".equals(fieldName)) {
      instance.selectedTagName = jsonParser.getValueAsString(null);
    } else if ("tagList".equals(fieldName)) {
      // A tagList present but not an array, such as null or a string, sets the field to null. The
      // constructor's empty list survives only when the key is absent.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

        ArrayList<ContentTagV1> collection1 = new ArrayList<ContentTagV1>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the ContentTagV1 mapper, and an element that is not an
          // object is added as null. So [{"name":"a"},5] gives a list of one tag then null.
          collection1.add(COM_BAIDU_EUREKA_NETWORK_CONTENTTAGV1__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tagList = collection1;
      } else {
        instance.tagList = null;
      }
    }
  }

  @Override
  public void serialize(ContentTagListV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.selectedTagName != null) {
      jsonGenerator.writeStringField("selectedTagName", object.selectedTagName);
    }

    List<ContentTagV1> list1 = object.tagList;
    // A null list omits the key, while an empty list writes "tagList":[].
    if (list1 != null) {
      jsonGenerator.writeFieldName("tagList");
      jsonGenerator.writeStartArray();

      for (ContentTagV1 element1 : list1) {
        // Null entries are dropped here, so a parsed list of [tag, null] is written back as a
        // one-element array.
        if (element1 != null) {
          COM_BAIDU_EUREKA_NETWORK_CONTENTTAGV1__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
