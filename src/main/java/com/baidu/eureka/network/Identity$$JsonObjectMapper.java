/*
 * Converts Identity objects to and from JSON with LoganSquare's streaming Jackson API. parse loops
 * over the keys of one object and passes each value to parseField. parseField reads the strings
 * and the int directly, hands audit to the Audit mapper, and builds the materials list by running
 * the Material mapper on each array element. serialize mirrors this: it writes non-null strings,
 * objects and lists, and writes identityType on every call. The two nested mappers are static and
 * shared by all calls.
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

public final class Identity$$JsonObjectMapper extends JsonMapper<Identity> {

  private static final JsonMapper<Audit> COM_BAIDU_EUREKA_NETWORK_AUDIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Audit.class);

  private static final JsonMapper<Material> COM_BAIDU_EUREKA_NETWORK_MATERIAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(Material.class);

  @Override
  public Identity parse(JsonParser jsonParser) throws IOException {
    Identity instance = new Identity();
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
      // Skips any object or array value parseField ignored, so the loop stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Identity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("audit".equals(fieldName)) {
      // A JSON null or non-object value makes the mapper return null, which replaces the Audit the
      // constructor created.
      instance.audit = COM_BAIDU_EUREKA_NETWORK_AUDIT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("identityType".equals(fieldName)) {
      // getValueAsInt() returns 0 for values it cannot convert, such as null or "abc"; a numeric
      // string such as "3" gives 3.
      instance.identityType = jsonParser.getValueAsInt();
    } else if ("materials".equals(fieldName)) {
      // Only a JSON array builds a list. Any other value, including null, sets materials to null
      // and replaces the empty list Identity starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Material> collection1 = new ArrayList<Material>();
        // Each nextToken puts the parser on an element's first token. Non-object elements come
        // back from the Material mapper as null and are still added, so [{...}, 3] gives a
        // two-entry list whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Material item1;
          item1 = COM_BAIDU_EUREKA_NETWORK_MATERIAL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // An empty array [] gives an empty list, not null.
        instance.materials = collection1;
      } else {
        instance.materials = null;
      }
    } else if ("upgradeTooltip".equals(fieldName)) {
      instance.upgradeTooltip = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Identity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.audit != null) {
      jsonGenerator.writeFieldName("audit");
      COM_BAIDU_EUREKA_NETWORK_AUDIT__JSONOBJECTMAPPER.serialize(object.audit, jsonGenerator, true);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    // Written even when 0, because a primitive int has no absent state.
    jsonGenerator.writeNumberField("identityType", object.identityType);
    List<Material> lists1 = object.materials;
    if (lists1 != null) {
      jsonGenerator.writeFieldName("materials");
      jsonGenerator.writeStartArray();
      for (Material lists1_ : lists1) {
        // Null entries are dropped, so a list [a, null] is written as a one-element array.
        if (lists1_ != null) {
          COM_BAIDU_EUREKA_NETWORK_MATERIAL__JSONOBJECTMAPPER.serialize(lists1_, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.upgradeTooltip != null) {
      jsonGenerator.writeStringField("upgradeTooltip", object.upgradeTooltip);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
