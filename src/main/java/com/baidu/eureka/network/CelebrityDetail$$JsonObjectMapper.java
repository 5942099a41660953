/*
 * Converts CelebrityDetail to and from JSON. parse walks one object and sends each key to
 * parseField, which sets this class's own fields and passes unmatched keys on to the
 * CelebrityBaseInfo mapper. serialize writes all nine fields itself and does not call the parent
 * mapper. Because CelebrityDetail redeclares the parent's fields, the fields set and written here
 * are the ones declared in CelebrityDetail, which hide the same-named fields of CelebrityBaseInfo.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CelebrityDetail$$JsonObjectMapper extends JsonMapper<CelebrityDetail> {
  /**
   * Handles keys this mapper does not match.
   */
  private static final JsonMapper<CelebrityBaseInfo> parentObjectMapper = LoganSquare.mapperFor(CelebrityBaseInfo.class);

  @Override
  public CelebrityDetail parse(JsonParser jsonParser) throws IOException {
    CelebrityDetail instance = new CelebrityDetail();
    // If no token has been read yet, this steps onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value returns null; the CelebrityIndexV1 and
    // CelebrityInfoV1 mappers rely on this to leave celebrity null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value left under a key that no branch consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CelebrityDetail instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("_type".equals(fieldName)) {
      instance._type = jsonParser.getValueAsString(null);
    } else if ("avator".equals(fieldName)) {
      instance.avator = jsonParser.getValueAsString(null);
    } else if ("bindLemmaId".equals(fieldName)) {
      // bindLemmaId and type also use getValueAsInt, so a JSON null or a non-numeric value becomes
      // 0.
      instance.bindLemmaId = jsonParser.getValueAsInt();
    } else if ("celebrityId".equals(fieldName)) {
      instance.celebrityId = jsonParser.getValueAsInt();
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("resume".equals(fieldName)) {
      instance.resume = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else {
      // Reached only for keys outside the chain above; the parent's parseField receives the parser
      // already positioned on the value.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CelebrityDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("_id", object._id);
    }
    if (object._type != null) {
      jsonGenerator.writeStringField("_type", object._type);
    }
    if (object.avator != null) {
      jsonGenerator.writeStringField("avator", object.avator);
    }
    // The three int fields are written without a null check, so inputs that lacked them come back
    // as 0.
    jsonGenerator.writeNumberField("bindLemmaId", object.bindLemmaId);
    jsonGenerator.writeNumberField("celebrityId", object.celebrityId);
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.resume != null) {
      jsonGenerator.writeStringField("resume", object.resume);
    }
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
