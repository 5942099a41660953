/*
 * Reads and writes a wrapper holding two CardInfo values under the keys auditInfo and cardInfo.
 * Both go through one shared CardInfo mapper and use the same object-check and field-walk pattern
 * as the other mappers. Either field is left out of the output when null.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardInfoV1$$JsonObjectMapper extends JsonMapper<CardInfoV1> {
  /**
   * One mapper instance serves both fields, since both hold the same type.
   */
  private static final JsonMapper<CardInfo> COM_BAIDU_EUREKA_NETWORK_CARDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardInfo.class);

  @Override
  public CardInfoV1 parse(JsonParser jsonParser) throws IOException {
    com.baidu.eureka.network.CardInfoV1 instance = new com.baidu.eureka.network.CardInfoV1();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys other than the two known ones are ignored, and skipChildren skips their nested content.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardInfoV1 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auditInfo".equals(fieldName)) {
      // A value that is not an object, such as JSON null, leaves this field null.
      instance.auditInfo = COM_BAIDU_EUREKA_NETWORK_CARDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("cardInfo".equals(fieldName)) {
      instance.cardInfo = COM_BAIDU_EUREKA_NETWORK_CARDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CardInfoV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each CardInfo is written as a complete nested object, because writeStartAndEnd is true, and
    // its field name comes first.
    if (object.auditInfo != null) {
      jsonGenerator.writeFieldName("auditInfo");
      COM_BAIDU_EUREKA_NETWORK_CARDINFO__JSONOBJECTMAPPER.serialize(object.auditInfo, jsonGenerator, true);
    }
    if (object.cardInfo != null) {
      jsonGenerator.writeFieldName("cardInfo");
      COM_BAIDU_EUREKA_NETWORK_CARDINFO__JSONOBJECTMAPPER.serialize(object.cardInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
