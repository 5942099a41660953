/*
 * Reads and writes PersonalFavorListV1 as a JSON object of base, favorList and hasMore. parse
 * validates the opening token and loops over keys, and parseField assigns each value by name,
 * ignoring unknown keys. FavorItemV1 elements are parsed and serialized through a single mapper
 * shared across calls.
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

public final class PersonalFavorListV1$$JsonObjectMapper extends JsonMapper<PersonalFavorListV1> {
  /**
   * Resolved once at class load and reused for every favorList element in both directions.
   */
  private static final JsonMapper<FavorItemV1> COM_BAIDU_EUREKA_NETWORK_FAVORITEMV1__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavorItemV1.class);

  @Override
  public PersonalFavorListV1 parse(JsonParser jsonParser) throws IOException {
    PersonalFavorListV1 instance = new PersonalFavorListV1();
    // Advances only when nothing has been read yet, so nested calls keep the caller's position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A top-level null or scalar gives null, not a default instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unconsumed nested values under unrecognized keys are skipped here, which keeps the loop
      // aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PersonalFavorListV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base".equals(fieldName)) {
      // A string gives its text, while JSON null or an object gives null.
      instance.base = jsonParser.getValueAsString(null);
    } else if ("favorList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FavorItemV1> list = new ArrayList<FavorItemV1>();
        // Elements are read until the matching END_ARRAY; an empty array [] gives an empty list,
        // not null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_BAIDU_EUREKA_NETWORK_FAVORITEMV1__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.favorList = list;
      } else {
        // Any non-array value, null included, leaves favorList null.
        instance.favorList = null;
      }
    } else if ("hasMore".equals(fieldName)) {
      // If a key appears twice, the later value overwrites the earlier one.
      instance.hasMore = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PersonalFavorListV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the keys are emitted and the caller owns the surrounding braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.base != null) {
      jsonGenerator.writeStringField("base", object.base);
    }
    // A null list omits the key entirely, whereas an empty list writes "favorList":[].
    List<FavorItemV1> list = object.favorList;
    if (list != null) {
      jsonGenerator.writeFieldName("favorList");
      jsonGenerator.writeStartArray();
      for (FavorItemV1 element : list) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (element != null) {
          COM_BAIDU_EUREKA_NETWORK_FAVORITEMV1__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written even when 0, so output always carries hasMore.
    jsonGenerator.writeNumberField("hasMore", object.hasMore);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
