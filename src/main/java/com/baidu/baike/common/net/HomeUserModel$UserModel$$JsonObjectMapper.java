/*
 * Reads and writes one HomeUserModel.UserModel as a flat JSON object with four string fields and
 * two long counters. parse steps through the fields and passes each to parseField, which matches
 * the name to one member; serialize writes the members back under the same names.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeUserModel$UserModel$$JsonObjectMapper extends JsonMapper<HomeUserModel.UserModel> {
  @Override
  public HomeUserModel.UserModel parse(JsonParser jsonParser) throws IOException {
    HomeUserModel.UserModel instance = new HomeUserModel.UserModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null; inside the users array of HomeUserModel that null is added to
    // the list as it is.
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
  public void parseField(HomeUserModel.UserModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not matched here are ignored, and parse's skipChildren then steps over their value.
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString((String) null);
    } else if ("secondNum".equals(fieldName)) {
      // getValueAsLong yields 0 when the value is JSON null or text that is not a number, e.g.
      // "abc", while the text "42" gives 42.
      instance.secondNum = jsonParser.getValueAsLong();
    } else if ("totalPlayNum".equals(fieldName)) {
      instance.totalPlayNum = jsonParser.getValueAsLong();
    } else if ("uName".equals(fieldName)) {
      instance.uName = jsonParser.getValueAsString((String) null);
    } else if ("uPic".equals(fieldName)) {
      instance.uPic = jsonParser.getValueAsString((String) null);
    } else if ("uk".equals(fieldName)) {
      instance.uk = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(HomeUserModel.UserModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out, but both long fields are always written, so a count that was
    // missing in the input comes back as 0 after a round trip.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    jsonGenerator.writeNumberField("secondNum", object.secondNum);
    jsonGenerator.writeNumberField("totalPlayNum", object.totalPlayNum);
    if (object.uName != null) {
      jsonGenerator.writeStringField("uName", object.uName);
    }
    if (object.uPic != null) {
      jsonGenerator.writeStringField("uPic", object.uPic);
    }
    if (object.uk != null) {
      jsonGenerator.writeStringField("uk", object.uk);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
