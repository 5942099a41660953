/*
 * Maps UserInfoModel to and from JSON with one optional integer, canEditSecond, and four strings.
 * canEditSecond is stored as an Integer so that a JSON null stays null instead of becoming 0, and
 * a null value is left out on output just like the null strings. Unknown keys are stepped over.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserInfoModel$$JsonObjectMapper extends JsonMapper<UserInfoModel> {
  @Override
  public UserInfoModel parse(JsonParser jsonParser) throws IOException {
    UserInfoModel instance = new UserInfoModel();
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
  public void parseField(UserInfoModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("canEditSecond".equals(fieldName)) {
      // The VALUE_NULL check must come first because getValueAsInt would turn a null into 0. Any
      // other value goes through getValueAsInt, so "7" gives 7 and "yes" gives 0.
      instance.canEditSecond = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(jsonParser.getValueAsInt());
    } else if ("displayName".equals(fieldName)) {
      instance.displayName = jsonParser.getValueAsString(null);
    } else if ("portraitUrl".equals(fieldName)) {
      instance.portraitUrl = jsonParser.getValueAsString(null);
    } else if ("uk".equals(fieldName)) {
      // uk is read as plain text, so a numeric uk such as 123 is stored as "123" and written back
      // as a string.
      instance.uk = jsonParser.getValueAsString(null);
    } else if ("uname".equals(fieldName)) {
      instance.uname = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserInfoModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.canEditSecond != null) {
      // Only null suppresses this key; a value of 0 is still written, so 0 and null stay distinct
      // across a round trip.
      jsonGenerator.writeNumberField("canEditSecond", object.canEditSecond.intValue());
    }
    if (object.displayName != null) {
      jsonGenerator.writeStringField("displayName", object.displayName);
    }
    if (object.portraitUrl != null) {
      jsonGenerator.writeStringField("portraitUrl", object.portraitUrl);
    }
    if (object.uk != null) {
      jsonGenerator.writeStringField("uk", object.uk);
    }
    if (object.uname != null) {
      jsonGenerator.writeStringField("uname", object.uname);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
