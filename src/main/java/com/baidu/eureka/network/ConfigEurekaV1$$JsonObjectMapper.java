/*
 * Maps ConfigEurekaV1 to and from JSON. parse goes through one object's keys, and parseField
 * stores expire as an int. parseField hands the klog object to the shared KLog mapper. serialize
 * writes expire always and klog only when it is set.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConfigEurekaV1$$JsonObjectMapper extends JsonMapper<ConfigEurekaV1> {
  /**
   * The KLog mapper is fetched once and shared by parse and serialize for the klog field.
   */
  private static final JsonMapper<KLog> COM_BAIDU_EUREKA_NETWORK_KLOG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KLog.class);

  @Override
  public ConfigEurekaV1 parse(JsonParser jsonParser) throws IOException {
    ConfigEurekaV1 instance = new ConfigEurekaV1();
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
      // For klog, the nested parse consumes through the object's closing brace, so the
      // skipChildren below has nothing left to skip.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ConfigEurekaV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("expire".equals(fieldName)) {
      // A missing or non-numeric expire reads as 0.
      instance.expire = jsonParser.getValueAsInt();
    } else if ("klog".equals(fieldName)) {
      // If klog holds anything but an object, such as null, the nested parse returns null and the
      // field stays null.
      instance.klog = COM_BAIDU_EUREKA_NETWORK_KLOG__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ConfigEurekaV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("expire", object.expire);
    // The field name must be written before the nested object, because the nested serialize opens
    // and closes the object itself.
    if (object.klog != null) {
      jsonGenerator.writeFieldName("klog");
      COM_BAIDU_EUREKA_NETWORK_KLOG__JSONOBJECTMAPPER.serialize(object.klog, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
