/*
 * Converts CelebrityInfoV2 objects to and from JSON with Jackson's streaming parser and generator.
 * parse walks one JSON object key by key and passes each value to parseField. parseField fills the
 * matching field and hands nested objects to the mappers in the static fields. serialize writes
 * the fields back in a fixed order. If a key appears twice, its last value wins, and unknown keys
 * are ignored.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CelebrityInfoV2$$JsonObjectMapper extends JsonMapper<CelebrityInfoV2> {
  /**
   * These nested mappers are looked up once, when the class loads, and every parse and serialize
   * call reuses them.
   */
  private static final JsonMapper<Audit> COM_BAIDU_EUREKA_NETWORK_AUDIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Audit.class);
  private static final JsonMapper<Lemma> COM_BAIDU_EUREKA_NETWORK_LEMMA__JSONOBJECTMAPPER = LoganSquare.mapperFor(Lemma.class);
  private static final JsonMapper<Identity> COM_BAIDU_EUREKA_NETWORK_IDENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Identity.class);
  private static final JsonMapper<CelebrityDetail> COM_BAIDU_EUREKA_NETWORK_CELEBRITYDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CelebrityDetail.class);

  /**
   * Returns null when the value is not a JSON object, so a JSON null or a number here yields null;
   * {} yields an instance with null references and zero ints.
   */
  @Override
  public CelebrityInfoV2 parse(JsonParser jsonParser) throws IOException {
    CelebrityInfoV2 instance = new CelebrityInfoV2();
    // A fresh parser has no current token yet. Advancing once lets this work both at the start of
    // a stream and when a caller already sits on the value.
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
      // If parseField left an object or array unread, such as an unknown key holding {"a":1}, this
      // skips to its end so the next turn reads the next key. After a scalar value it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CelebrityInfoV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("audit".equals(fieldName)) {
      instance.audit = COM_BAIDU_EUREKA_NETWORK_AUDIT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("celebrity".equals(fieldName)) {
      instance.celebrity = COM_BAIDU_EUREKA_NETWORK_CELEBRITYDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("editProtocol".equals(fieldName)) {
      // getValueAsInt returns 0 for a value it cannot convert, such as a JSON null, so the field
      // looks the same as when the key is missing. A numeric string such as "12" gives 12.
      instance.editProtocol = jsonParser.getValueAsInt();
    } else if ("hasCard".equals(fieldName)) {
      instance.hasCard = jsonParser.getValueAsInt();
    } else if ("identity".equals(fieldName)) {
      instance.identity = COM_BAIDU_EUREKA_NETWORK_IDENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("lemma".equals(fieldName)) {
      instance.lemma = COM_BAIDU_EUREKA_NETWORK_LEMMA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msgUnreadNum".equals(fieldName)) {
      instance.msgUnreadNum = jsonParser.getValueAsInt();
    } else if ("nameType".equals(fieldName)) {
      instance.nameType = jsonParser.getValueAsInt();
    } else if ("newCardStatus".equals(fieldName)) {
      instance.newCardStatus = jsonParser.getValueAsInt();
    } else if ("tk".equals(fieldName)) {
      // A JSON null, object or array gives the null default, while a number keeps its text, so 5
      // becomes "5".
      instance.tk = jsonParser.getValueAsString(null);
    } else if ("userProtocol".equals(fieldName)) {
      instance.userProtocol = jsonParser.getValueAsInt();
    } else if ("userStatus".equals(fieldName)) {
      instance.userStatus = jsonParser.getValueAsInt();
    } else if ("whiteUser".equals(fieldName)) {
      instance.whiteUser = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CelebrityInfoV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object, and only the fields are
    // written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.audit != null) {
      jsonGenerator.writeFieldName("audit");
      COM_BAIDU_EUREKA_NETWORK_AUDIT__JSONOBJECTMAPPER.serialize(object.audit, jsonGenerator, true);
    }
    if (object.celebrity != null) {
      jsonGenerator.writeFieldName("celebrity");
      COM_BAIDU_EUREKA_NETWORK_CELEBRITYDETAIL__JSONOBJECTMAPPER.serialize(object.celebrity, jsonGenerator, true);
    }
    // Int fields are written even when 0, so a key absent from parsed input comes back out as 0.
    jsonGenerator.writeNumberField("editProtocol", object.editProtocol);
    jsonGenerator.writeNumberField("hasCard", object.hasCard);
    if (object.identity != null) {
      jsonGenerator.writeFieldName("identity");
      COM_BAIDU_EUREKA_NETWORK_IDENTITY__JSONOBJECTMAPPER.serialize(object.identity, jsonGenerator, true);
    }
    if (object.lemma != null) {
      jsonGenerator.writeFieldName("lemma");
      COM_BAIDU_EUREKA_NETWORK_LEMMA__JSONOBJECTMAPPER.serialize(object.lemma, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("msgUnreadNum", object.msgUnreadNum);
    jsonGenerator.writeNumberField("nameType", object.nameType);
    jsonGenerator.writeNumberField("newCardStatus", object.newCardStatus);
    if (object.tk != null) {
      jsonGenerator.writeStringField("tk", object.tk);
    }
    jsonGenerator.writeNumberField("userProtocol", object.userProtocol);
    jsonGenerator.writeNumberField("userStatus", object.userStatus);
    jsonGenerator.writeNumberField("whiteUser", object.whiteUser);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
