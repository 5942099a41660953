/*
 * Converts CelebrityInfoV1 to and from JSON. parse walks one object, and parseField reads
 * "celebrity" through the CelebrityDetail mapper and the two counters as ints. serialize writes
 * the celebrity as a nested object only when it is set, then writes both counters on every call.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CelebrityInfoV1$$JsonObjectMapper extends JsonMapper<CelebrityInfoV1> {
  private static final JsonMapper<CelebrityDetail> COM_BAIDU_EUREKA_NETWORK_CELEBRITYDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CelebrityDetail.class);

  @Override
  public CelebrityInfoV1 parse(JsonParser jsonParser) throws IOException {
    CelebrityInfoV1 instance = new CelebrityInfoV1();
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
      // After a nested celebrity object the parser is already on its END_OBJECT, so this only
      // skips containers under unrecognized keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CelebrityInfoV1 instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("celebrity".equals(fieldName)) {
      instance.celebrity = COM_BAIDU_EUREKA_NETWORK_CELEBRITYDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msgUnreadNum".equals(fieldName)) {
      // getValueAsInt turns JSON null or unconvertible text into 0, so "msgUnreadNum": null gives
      // 0.
      instance.msgUnreadNum = jsonParser.getValueAsInt();
    } else if ("userStatus".equals(fieldName)) {
      instance.userStatus = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CelebrityInfoV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.celebrity != null) {
      jsonGenerator.writeFieldName("celebrity");
      COM_BAIDU_EUREKA_NETWORK_CELEBRITYDETAIL__JSONOBJECTMAPPER.serialize(object.celebrity, jsonGenerator, true);
    }
    // Both ints are written without a check, so a response missing userStatus is written back as
    // "userStatus": 0.
    jsonGenerator.writeNumberField("msgUnreadNum", object.msgUnreadNum);
    jsonGenerator.writeNumberField("userStatus", object.userStatus);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
