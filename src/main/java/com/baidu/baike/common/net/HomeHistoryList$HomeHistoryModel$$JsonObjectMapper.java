/*
 * Reads and writes one HomeHistoryModel as a JSON object of four string fields. parse loops over
 * the fields and hands each one to parseField. serialize writes only the fields that are non-null.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeHistoryList$HomeHistoryModel$$JsonObjectMapper extends JsonMapper<HomeHistoryList.HomeHistoryModel> {
  @Override
  public HomeHistoryList.HomeHistoryModel parse(JsonParser jsonParser) throws IOException {
    HomeHistoryList.HomeHistoryModel instance = new HomeHistoryList.HomeHistoryModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null; an array value is consumed by skipChildren first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of unrecognised fields, which parseField leaves unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeHistoryList.HomeHistoryModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // With a null default, a JSON null, object or array gives null, while numbers and booleans
      // become text, so "year": 1990 is stored as the string "1990".
      instance.desc = jsonParser.getValueAsString((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString((String) null);
    } else if ("year".equals(fieldName)) {
      instance.year = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(HomeHistoryList.HomeHistoryModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null; parsing the output therefore
    // gives the same null values back.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }

    if (object.year != null) {
      jsonGenerator.writeStringField("year", object.year);
    }


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
