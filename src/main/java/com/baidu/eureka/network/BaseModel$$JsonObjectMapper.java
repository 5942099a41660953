/*
 * Reads and writes the generic response envelope BaseModel for LoganSquare, mapping errno, errmsg,
 * data and time to errorCode, errorInfo, result and time. The data object goes to a mapper for the
 * result type, resolved once in the constructor. This lets the same class serve any payload type.
 */
package com.baidu.eureka.network;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import java.io.IOException;

public final class BaseModel$$JsonObjectMapper<T> extends JsonMapper<BaseModel<T>> {
  private final JsonMapper<T> resultJsonMapper;
  public BaseModel$$JsonObjectMapper(final ParameterizedType type, final ParameterizedType resultTypeInfo, final SimpleArrayMap<ParameterizedType, JsonMapper> typeMap) {
    // Registers itself before resolving the result mapper, so a result type that refers back to
    // this parameterized type can find this instance in typeMap instead of building another.
    typeMap.put(type, this);
    resultJsonMapper = LoganSquare.mapperFor(resultTypeInfo, typeMap);
  }

  @Override
  public BaseModel<T> parse(JsonParser jsonParser) throws IOException {
    BaseModel<T> instance = new BaseModel<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null, so a caller must handle a null envelope.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested value left unread, which is how unknown fields are ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseModel<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errno".equals(fieldName)) {
      // getValueAsInt yields 0 for a value it cannot convert, such as a JSON null.
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errmsg".equals(fieldName)) {
      instance.errorInfo = jsonParser.getValueAsString(null);
    } else if ("data".equals(fieldName)) {
      // Parsing of the payload is handed wholly to resultJsonMapper, and whatever it returns, null
      // included, becomes result.
      instance.result = resultJsonMapper.parse(jsonParser);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(BaseModel<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // errno and time are always written, even at their defaults. Null errmsg and data are
    // omitted.
    jsonGenerator.writeNumberField("errno", object.errorCode);
    if (object.errorInfo != null) {
      jsonGenerator.writeStringField("errmsg", object.errorInfo);
    }
    if (object.result != null) {
      jsonGenerator.writeFieldName("data");
      // Passing true makes the nested mapper write its own braces, since only the field name was
      // written here.
      resultJsonMapper.serialize(object.result, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("time", object.time);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
