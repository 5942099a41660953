/*
 * Reads and writes one GuideModel as a flat JSON object with a numeric channelId and three string
 * fields. parse steps through the field names and calls parseField for each; unknown names are
 * ignored and their values skipped. serialize always writes channelId and writes each string only
 * when it is non-null.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeGuideModel$GuideModel$$JsonObjectMapper extends JsonMapper<HomeGuideModel.GuideModel> {
  @Override
  public HomeGuideModel.GuideModel parse(JsonParser jsonParser) throws IOException {
    HomeGuideModel.GuideModel instance = new HomeGuideModel.GuideModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null instead of an empty GuideModel.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField does not read the values of unrecognised fields, so an object or array under
      // such a name is skipped here to keep the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeGuideModel.GuideModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelId".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be read as a number, for example a JSON null
      // or a non-numeric string.
      instance.channelId = jsonParser.getValueAsLong();
    } else if ("icon".equals(fieldName)) {
      // A JSON null, object or array yields the null default given here, while a number or boolean
      // comes back as its text.
      instance.icon = jsonParser.getValueAsString((String) null);
    } else if ("iconClick".equals(fieldName)) {
      instance.iconClick = jsonParser.getValueAsString((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(HomeGuideModel.GuideModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // channelId is a primitive, so it is always written; an input object without channelId is
    // written back out as "channelId": 0.
    jsonGenerator.writeNumberField("channelId", object.channelId);

    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }

    if (object.iconClick != null) {
      jsonGenerator.writeStringField("iconClick", object.iconClick);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
